package com.yy.dreamer.home.reddot

/**
 * A server answer carrying one data value.
 */
open class BaseDataEntity<T>(val data: T?) {
    override fun toString(): String {
        return "data=$data"
    }
}
