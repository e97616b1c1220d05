/*
 * Declares a single self-test call that takes no arguments and returns no result.
 */
package com.yy.mobile.core

interface ICoreTest {
    fun runSelfTest()
}
