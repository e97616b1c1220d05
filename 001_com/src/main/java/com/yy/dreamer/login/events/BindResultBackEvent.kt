package com.yy.dreamer.login.events

/**
 * Posted when the bound-phone check after a login has answered.
 */
class BindResultBackEvent
