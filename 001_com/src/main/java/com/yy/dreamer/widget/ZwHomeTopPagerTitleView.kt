/*
 * Scales a pager indicator title between minScale and full size as its page is entered or left.
 * The indicator drives it through onEnter and onLeave with a 0–1 percentage. Entering also makes
 * the text bold, and leaving restores the normal weight once fully left.
 */
package com.yy.dreamer.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Build

import com.baidu.yy.mobile.pandora.base.LogInjectManager

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ZwHomeTopPagerTitleView(context: Context) : SimplePagerTitleView(context) {

    /**
     * Smallest scale, reached when the page is fully left; changing it affects only later
     * onEnter/onLeave calls.
     */
    var minScale = 0.8f
  get() {LogInjectManager.info("Inject_ZwHomeTopPagerTitleView", "getMinScale")
      return field
  }
      set(value) {LogInjectManager.info("Inject_ZwHomeTopPagerTitleView", "setMinScale", value)
          field = value}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {LogInjectManager.info("Inject_ZwHomeTopPagerTitleView", "onEnter", index, totalCount,
        enterPercent, leftToRight)
        // Linear step up: with minScale 0.8 and enterPercent 0.5 the scale is 0.8 + 0.2 × 0.5 =
        // 0.9, and 1 gives full size.
        scaleX = minScale + (1.0f - minScale) * enterPercent
        scaleY = minScale + (1.0f - minScale) * enterPercent
        if (enterPercent > 0) {
            // The weight-800 typeface needs API 28; older devices fall back to the plain bold
            // style.
            typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface.create(Typeface.DEFAULT, 800, false)
            } else {
                Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {LogInjectManager.info("Inject_ZwHomeTopPagerTitleView", "onLeave", index, totalCount,
        leavePercent, leftToRight)
        // Mirror of onEnter: leavePercent 0.5 gives 1 + (0.8 − 1) × 0.5 = 0.9, and 1 gives
        // minScale.
        scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        scaleY = 1.0f + (minScale - 1.0f) * leavePercent
        // The weight resets only at exactly 1f, so a partly left title stays bold.
        if (leavePercent == 1f) {
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}
