/*
 * Implements ICoreTest with a self-test that returns at once, doing nothing.
 */
package com.yy.mobile.core

import com.yy.android.sniper.annotation.sneak.DartsRegister

@DartsRegister(dependent = ICoreTest::class)
class CoreTest: ICoreTest {
    override fun runSelfTest() {
    }

}
