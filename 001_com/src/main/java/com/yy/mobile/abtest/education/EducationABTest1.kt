package com.yy.mobile.abtest.education

import com.duowan.mobile.main.annotation.KindsItemTest

/**
 * Test id 2 equals the layer's default (layer = 2), so this is the control group.
 */
@KindsItemTest(id = 2)
class EducationABTest1 : EducationABTest() {
    override fun isExperimental() = false

    override val kindName: String
        get() = "对照组"
}
