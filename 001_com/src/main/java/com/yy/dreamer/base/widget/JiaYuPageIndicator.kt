/*
 * A tab indicator for the MagicIndicator common navigator that draws an SVGA animation in a
 * FrameLayout under the current tab. The navigator hands over tab positions through
 * onPositionDataProvide, and onPageScrolled uses them to place and size the animation view. While
 * the pager scrolls, the image is cleared; when it goes idle, the animation plays once and stays
 * on its last frame. The animation file is decoded from assets without blocking at construction,
 * so playAnimation does nothing until decoding has finished.
 */
package com.yy.dreamer.base.widget

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.util.KtExtentionsUtil.dpToPixel
import net.lucode.hackware.magicindicator.FragmentContainerHelper

@SuppressLint("ViewConstructor")
class JiaYuPageIndicator(context: Context) : FrameLayout(context), IPagerIndicator {

    companion object {
        private const val logTag = "JiaYuPageIndicator"
    }

    /**
     * Null until the navigator calls onPositionDataProvide; onPageScrolled reads it on every
     * scroll callback.
     */
    private var indicatorData: MutableList<PositionData>? = null
    private var bottomOffset: Int = 0

    private val svgaImageView: SVGAImageView = SVGAImageView(context)
    /**
     * Set only after decoding succeeds; it stays null after onError, so scrolling then only clears
     * the view.
     */
    private var svgaVideoEntity: SVGAVideoEntity? = null

    /**
     * These sizes also drive the centering math in onPageScrolled, where indicatorWidth is
     * subtracted from the tab width.
     */
    private var indicatorWidth: Int = 40.dpToPixel().toInt()
    private var indicatorHeight: Int = 12.dpToPixel().toInt()

    init {
        addView(svgaImageView, LayoutParams(indicatorWidth, indicatorHeight))
        // Decoding starts as soon as the view is built, before any page callback can ask to play.
        loadSvgaAnimation()
    }

    private fun loadSvgaAnimation() {

        SVGAParser.shareParser().decodeFromAssets(
            "home_top_tab_switch.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    Logger.info(
                        logTag,
                        "loadSvgaAnimation: onComplete, frames=${videoItem.frames}"
                    )
                    svgaVideoEntity = videoItem
                    // 显示 svgaImageView 并设置最后一帧
                    val drawable = SVGADrawable(videoItem)
                    svgaImageView.setImageDrawable(drawable)
                    // frames - 1 is the last frame index, and false shows it without playing, so
                    // the indicator is visible before any scroll.
                    svgaImageView.stepToFrame(videoItem.frames - 1, false)
                }

                override fun onError() {
                    Logger.error(logTag, "loadSvgaAnimation: onError, failed to load svga")
                }
            }
        )
    }

    private fun playAnimation() {
        Logger.debug(logTag, "playAnimation: svgaVideoEntity=${svgaVideoEntity != null}")

        svgaVideoEntity?.let { entity ->

            val drawable = SVGADrawable(entity)
            // A fresh drawable is set because onPageScrollStateChanged replaced it with null when
            // scrolling began.
            svgaImageView.setImageDrawable(drawable)
            // Keeps the final frame on screen after the single loop ends instead of clearing the
            // view.
            svgaImageView.clearsAfterStop = false
            svgaImageView.loops = 1
            svgaImageView.startAnimation()
            Logger.info(logTag, "playAnimation: animation started")
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Both dragging and settling count as not idle, so the image stays blank until the pager
        // fully stops.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // 停止滚动时：播放动画
            playAnimation()
        } else {
            // 开始滚动时：清空 SVGAImageView 显示
            svgaImageView.setImageDrawable(null)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only position is used, so the indicator jumps to each tab rather than sliding with
        // positionOffset. Example: a tab at left 100 with width 80 and an indicatorWidth of 40 px
        // gives baseLeft = 100 + 20 = 120 and baseRight = 100 + 60 = 160.
        val itemData = FragmentContainerHelper.getImitativePositionData(indicatorData, position)
        // 计算基础 indicator 的位置
        val baseLeft = itemData.left + (itemData.width() - indicatorWidth) / 2
        val baseRight = itemData.left + (itemData.width() + indicatorWidth) / 2

        val height = height
        // Places the view indicatorHeight plus bottomOffset above this view's bottom edge.
        val top = height - indicatorHeight - bottomOffset

        val params = svgaImageView.layoutParams as LayoutParams
        // The centered left edge is moved right by 8 dp on the first tab and by 10 dp on the
        // others.
        val horizontalNudge = if (position == 0) 8 else 10
        params.leftMargin = baseLeft + horizontalNudge.dpToPixel().toInt()
        params.topMargin = top
        params.width = baseRight - baseLeft
        // This equals indicatorHeight + bottomOffset, so the view reaches down to the bottom edge.
        params.height = height - top
        svgaImageView.layoutParams = params
    }

    override fun onPageSelected(position: Int) {
        // Selection needs no handling, because all movement comes from the scroll callbacks.
        return
    }

    override fun onPositionDataProvide(dataList: MutableList<PositionData>) {
        indicatorData = dataList
    }
}
