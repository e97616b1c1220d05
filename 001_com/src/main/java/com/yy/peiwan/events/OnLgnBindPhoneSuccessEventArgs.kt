package com.yy.peiwan.events

/**
 * 预登录绑定手机号通知
 */
class OnLgnBindPhoneSuccessEventArgs(val data: LgnBindSuccessData?)
