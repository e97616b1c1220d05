package tv.athena.util.common

import android.content.res.Resources

object SizeUtils {
    /**
     * Converts dp to whole pixels with the screen density, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
