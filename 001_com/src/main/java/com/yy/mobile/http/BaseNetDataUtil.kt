package com.yy.mobile.http

import com.google.gson.Gson

/**
 * The Gson used to read BaseNetData answers.
 */
object BaseNetDataUtil {
    private val GSON = Gson()

    @JvmStatic
    fun gson(): Gson = GSON
}

/** The shared Gson of the BaseNetData parsers. */
internal val gson: Gson
    get() = BaseNetDataUtil.gson()
