package com.yy.mobile.abtest.guideenterchannel

import com.duowan.mobile.main.annotation.KindsItemTest

/**
 * Test id 1 is the experiment arm; it differs from the layer's default (layer = 2).
 */
@KindsItemTest(id = 1)
class NoInteractionGiftABTest1:NoInteractionGiftABTest(){
    override fun isExperimental() = true

    override val kindName: String
        get() = "实验组1"
}
