package com.yy.mobile.abtest.guideenterchannel

import com.duowan.mobile.main.annotation.KindsItemTest

/**
 * Test id 2 equals the layer's default (layer = 2) and reports not experimental.
 */
@KindsItemTest(id = 2)
class NoInteractionGiftABTest2:NoInteractionGiftABTest(){
    override fun isExperimental() = false

    override val kindName: String
        get() = "对照组"
}
