/*
 * Experiment arm of the education layer, chosen by test id 1; it always reports experimental.
 */
package com.yy.mobile.abtest.education

import com.duowan.mobile.main.annotation.KindsItemTest

@KindsItemTest(id = 1)
class EducationABTest2 : EducationABTest() {
    override fun isExperimental() = true

    override val kindName: String
        get() = "实验组"
}
