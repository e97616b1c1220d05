package com.yy.core.yyp.smart

/**
 * Describes one parameter of a smart-protocol call: its kind and its wire name.
 */
class ApiParam(val type: Int, val name: String)
