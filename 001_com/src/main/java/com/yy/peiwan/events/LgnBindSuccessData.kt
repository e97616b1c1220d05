/*
 * Carries yyuid, credit and LgnThirdData, each nullable; @Keep protects it from shrinking.
 */
package com.yy.peiwan.events

import androidx.annotation.Keep

@Keep
class LgnBindSuccessData (val yyuid:String?,val credit:String?,val thirdData: LgnThirdData?)
