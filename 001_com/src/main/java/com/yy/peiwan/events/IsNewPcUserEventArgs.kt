package com.yy.peiwan.events

/**
 * 是否是新的PC 用户的事件
 */
class IsNewPcUserEventArgs(var isNewPcUser: Boolean)
