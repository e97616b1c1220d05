/*
 * Declares one injection entry point that accepts any object.
 */
package com.duowan.mobile.main.kinds

interface IKindInject {
    fun inject(`object`: Any)
}
