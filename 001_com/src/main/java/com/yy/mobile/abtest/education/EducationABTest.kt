package com.yy.mobile.abtest.education

import com.duowan.mobile.main.annotation.KindsLayer
import com.duowan.mobile.main.kinds.Kind

@KindsLayer(name = "7.44 教育用户引导优化", defaultTest = 2, layerId = "yy_andriod_744_jiaoyuyouhua")
abstract class EducationABTest : Kind {
    abstract fun isExperimental(): Boolean
}
