/*
 * Abstract A/B test layer keyed by its annotation; each arm reports whether it is experimental.
 */
package com.yy.mobile.abtest.education

import com.duowan.mobile.main.annotation.KindsLayer
import com.duowan.mobile.main.kinds.Kind

@KindsLayer(key = "yy_andriod_744_jiaoyuyouhua", title = "7.44 教育用户引导优化", layer = 2)
abstract class EducationABTest : Kind {
    abstract fun isExperimental(): Boolean
}
