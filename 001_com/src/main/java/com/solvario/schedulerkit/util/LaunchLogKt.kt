/*
 * Formats the string with its arguments, returning it unchanged when none are given or when
 * formatting throws.
 */
@file:JvmName("LaunchLogKt")

package com.solvario.schedulerkit.util

fun String.formatCompat(vararg os: Any): String {
    var temp = this
    try {
        if (os.isNotEmpty()){
            temp = String.format(temp, *os)
        }
    }catch (e:Exception){
    }
    return temp
}
