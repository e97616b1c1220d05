package com.yy.mobile.abtest.guideenterchannel

import com.duowan.mobile.main.annotation.KindsItemTest

/**
 * Test id 1 is the experiment arm; it differs from defaultTest.
 */
@KindsItemTest(1)
class NoInteractionGiftABTest1:NoInteractionGiftABTest(){
    override fun isExperimental() = true

    override val name: String
        get() = "实验组1"
}
