/*
 * Binds AnchorSubsriber rows to a list, showing each anchor's avatar, nickname and either a live
 * state or an offline label. An item counts as live only when both sid and ssid are positive. A
 * live row shows the live icon, two SVGA animations and the psu count with a hot icon; an offline
 * row hides these and shows a fixed text. The animations start in convert and start again in
 * onViewAttachedToWindow, so a row that scrolls back into view plays them again. The parsing flag
 * is only stored and handed out through isParsing and setParsing.
 */
package com.yy.dreamer.sub

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.yy.common.Image.ImageManager
import com.yy.dreamer.R
import com.yy.dreamer.sub.entity.AnchorSubsriber
import com.yy.dreamer.utils.loadSvga
import com.yy.mobile.plugin.homeapi.ui.home.FontUtils
import com.yy.peiwan.util.KtExtentionsUtil
import java.util.concurrent.atomic.AtomicBoolean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SubsctionLivingAdapter :
    BaseQuickAdapter<AnchorSubsriber, BaseViewHolder>(R.layout.w_pw_p) {

    companion object {
        const val TAG: String = "SubsctionLivingAdapter"
    }

    /**
     * Overwritten on every convert call, so it only points at the icon of the row bound last.
     */
    private var livingIcon: ImageView? = null
    /**
     * setParsing swaps the whole instance, so anyone still holding the old AtomicBoolean stops
     * seeing later changes.
     */
    private var parsing = AtomicBoolean(false)

    /**
     * Bounds are set to the minimum size because setCompoundDrawables draws with the drawable's
     * current bounds; with empty bounds the icon would not appear.
     */
    private fun getHotDrawable(): Drawable {
        LogInjectManager.info("Inject_SubsctionLivingAdapter", "getDrawableHot")
        val hotDrawable = context.resources.getDrawable(R.drawable.w_ww_0)
        hotDrawable.setBounds(
            0,
            0,
            hotDrawable.minimumWidth,
            hotDrawable.minimumHeight
        )
        return hotDrawable
    }

    /**
     * A live avatar gets a 1.5dp gradient border with four colours mirrored end to end (5, 6, 6,
     * 5); any other avatar gets 20dp rounded corners with zero margin.
     */
    private fun getRequestOptions(isLiving: Boolean): RequestOptions {
        LogInjectManager.info("Inject_SubsctionLivingAdapter", "getRequestOptions", isLiving)
        val options = RequestOptions()
        options.transform(
            if (isLiving) GradientBorderTransformation(
                context,
                KtExtentionsUtil.dpFloat(1.5f),
                intArrayOf(
                    context.resources.getColor(R.color.w_vw_5),
                    context.resources.getColor(R.color.w_vw_6),
                    context.resources.getColor(R.color.w_vw_6),
                    context.resources.getColor(R.color.w_vw_5)
                )
            ) else RoundedCornersTransformation(
                KtExtentionsUtil.dp(20).toInt(),
                0
            )
        )
        return options
    }

    /**
     * For example, sid 12 with ssid 0 is treated as offline.
     */
    private fun isLiving(item: AnchorSubsriber): Boolean {
        LogInjectManager.info("Inject_SubsctionLivingAdapter", "isLiving", item)
        // sid 大于 0 并且 ssid 大于0
        return ((item.sid > 0L) && (item.ssid > 0L))
    }

    private fun setImage(iv: ImageView, item: AnchorSubsriber) {
        LogInjectManager.info("Inject_SubsctionLivingAdapter", "setImage", iv, item)
        ImageManager.getInstance().let { imageManager ->
            imageManager.loadImage(
                item.avatar,
                iv,
                null,
                R.drawable.w_ow_c
            )
        }
    }

    /**
     * Loads the named SVGA asset into the view through the loadSvga extension on ImageManager.
     */
    private fun startLiveSvga(ivLiving: SVGAImageView, svga: String) {
        LogInjectManager.info("Inject_SubsctionLivingAdapter", "startLiveSvga", ivLiving, svga)
        ImageManager.getInstance().let {
            it.loadSvga(context, svga, ivLiving)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        LogInjectManager.info("Inject_SubsctionLivingAdapter", "onViewAttachedToWindow", holder)
        super.onViewAttachedToWindow(holder)
        // This runs for offline rows too, whose animation views stay GONE.
        startLiveSvga(holder.getView(R.id.w_aw_iw_8), "sub_living_user.svga")
        startLiveSvga(holder.getView(R.id.w_aw_iw_7), "sub_living_circle.svga")
    }

    override fun convert(holder: BaseViewHolder, item: AnchorSubsriber) {
        LogInjectManager.info("Inject_SubsctionLivingAdapter", "convert", holder, item)
        livingIcon = holder.getView(R.id.w_aw_fw_g)
        val avatar = holder.getView<ImageView>(R.id.w_aw_fw_h)

        val livingStatus = holder.getView<TextView>(R.id.w_aw_ew_0)
        val userLiving: SVGAImageView = holder.getView(R.id.w_aw_iw_8)
        val outLiving: SVGAImageView = holder.getView(R.id.w_aw_iw_7)

        holder.setText(R.id.w_aw_fw_i, item.nick)
        val living = isLiving(item)
        setImage(avatar, item)
        // The number font is applied on every bind because recycled holders may come from any row.
        livingStatus.typeface = FontUtils.getTypeface(context, FontUtils.FontType.YYNumber)
        if (living) {
            // Both branches set every visibility, because a recycled holder keeps whatever the
            // previous item left.
            livingIcon?.visibility = View.VISIBLE
            userLiving.visibility = View.VISIBLE
            outLiving.visibility = View.VISIBLE
            // The popularity count is shown as a plain number, so psu 1234 displays as "1234".
            livingStatus.text = item.psu.toString()
            startLiveSvga(userLiving, "sub_living_user.svga")
            startLiveSvga(outLiving, "sub_living_circle.svga")
            livingStatus.setCompoundDrawables(getHotDrawable(), null, null, null)
        } else {
            livingIcon?.visibility = View.GONE
            outLiving.visibility = View.GONE
            userLiving.visibility = View.GONE
            livingStatus.text = "未开播"
            // This clears the hot icon that a previous live item may have left on this recycled
            // view.
            livingStatus.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * This only logs and calls super; the SVGA animations are not stopped here.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        LogInjectManager.info("Inject_SubsctionLivingAdapter", "onViewDetachedFromWindow", holder)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Returns the live instance itself, so callers may change the flag in place.
     */
    fun isParsing(): AtomicBoolean {
        LogInjectManager.info("Inject_SubsctionLivingAdapter", "isParsing")
        return parsing
    }

    fun setParsing(ab: AtomicBoolean) {
        LogInjectManager.info("Inject_SubsctionLivingAdapter", "setParsing", ab)
        parsing = ab
    }
}
