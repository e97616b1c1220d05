package com.yy.dreamer.publess

/** Which third-party sign-in buttons the login page shows ([LoginIconData.notOneKey], in order). */
class LoginIconConfig(var data: LoginIconData = LoginIconData())

class LoginIconData(var notOneKey: List<Int> = emptyList())
