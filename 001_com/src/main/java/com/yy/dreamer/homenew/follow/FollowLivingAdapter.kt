/*
 * Binds each list item to a row layout, and every item is treated as a LiveRoomEntity. convert
 * casts the item and hands it to convertLiving, which loads the icon and title. It then picks
 * between two states: live rooms show two SVGA animations and a hot icon beside the formatted
 * popularity, while other rooms hide both animations and show a fixed label.
 * onViewAttachedToWindow restarts both animations whenever a row is re-attached.
 */
package com.yy.dreamer.homenew.follow

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.yy.common.Image.ImageManager
import com.yy.core.home.bean.LiveRoomEntity
import com.yy.dreamer.R
import com.yy.dreamer.utils.loadSvga
import com.yy.mobile.plugin.homeapi.ui.home.FontUtils
import com.yy.peiwan.util.KtExtentionsUtil
import com.yy.peiwan.util.PopularityFormatter

class FollowLivingAdapter :
    BaseQuickAdapter<Any?, BaseViewHolder>
        (R.layout.w_ow_q) {
    init {
        // Registers this view id so child-click listeners fire for it in every row.
        addChildClickViewIds(R.id.w_aw_cw_r)
    }

    private fun getDrawableHot(): Drawable {
        LogInjectManager.info("Inject_FollowLivingAdapter", "getDrawableHot")
        val drawable = context
            .getResources().getDrawable(R.drawable.w_ww_0)
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have zero size.
        drawable.setBounds(
            0,
            0, drawable.minimumWidth,
            drawable.minimumHeight
        )
        return drawable
    }
    private fun isLiving(item: LiveRoomEntity): Boolean {
        LogInjectManager.info("Inject_FollowLivingAdapter", "isLiving", item)
        // Both ids must be positive; for example, sid 5 with ssid 0 counts as not live.
        return item.sid > 0 && item.ssid > 0
    }

    private fun startLiveSvga(ivLiving: SVGAImageView?, ringLiving: SVGAImageView?) {
        LogInjectManager.info("Inject_FollowLivingAdapter", "startLiveSvga", ivLiving, ringLiving)
        // Loads each animation asset by file name into its view; both views are nullable here.
        ImageManager.getInstance().loadSvga(context, "room_living_new.svga", ivLiving)
        ImageManager.getInstance().loadSvga(context, "sub_living_circle.svga", ringLiving)
    }

    /**
     * Runs for every attached row whatever its live state; non-live rows keep these views GONE
     * from convertLiving.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        LogInjectManager.info("Inject_FollowLivingAdapter", "onViewAttachedToWindow", holder)
        super.onViewAttachedToWindow(holder)
        val ivLiving = holder.getView<SVGAImageView>(R.id.w_aw_iw_8)
        val ringLiving = holder.getView<SVGAImageView>(R.id.w_aw_iw_7)
        startLiveSvga(ivLiving, ringLiving)
    }

    protected fun convertLiving(holder: BaseViewHolder, item: LiveRoomEntity) {
        LogInjectManager.info("Inject_FollowLivingAdapter", "convert", holder, item)

        val ivIcon: ImageView = holder.getView(R.id.w_aw_fw_h)
        // with brings the loadImage extension into scope for ivIcon.
        with(KtExtentionsUtil) { ivIcon.loadImage(item.icon) }
        val popularityTx: TextView = holder.getView(R.id.w_aw_ew_0)
        val ivLiving: SVGAImageView = holder.getView(R.id.w_aw_iw_8)
        val ringLiving: SVGAImageView = holder.getView(R.id.w_aw_iw_7)

        holder.setText(R.id.w_aw_fw_i, item.title)

        val isLiving = isLiving(item)

        popularityTx.setTypeface(
            FontUtils.getTypeface(
                context,
                FontUtils.FontType.YYNumber
            )
        )
        // Both branches set visibility, text and compound drawables, so a recycled row never keeps
        // a previous item's state.
        if (isLiving) {
            ivLiving.setVisibility(View.VISIBLE)
            ringLiving.setVisibility(View.VISIBLE)
            startLiveSvga(ivLiving,ringLiving )
            popularityTx.setCompoundDrawables(getDrawableHot(), null, null, null)
            // Popularity goes through toInt before formatting.
            popularityTx.setText(PopularityFormatter.format(item.popularity.toInt()))
        } else {
            ivLiving.setVisibility(View.GONE)
            ringLiving.setVisibility(View.GONE)
            popularityTx.setText("未开播")
            popularityTx.setCompoundDrawables(null, null, null, null)
        }
    }

    override fun convert(holder: BaseViewHolder, o: Any?) {
        LogInjectManager.info("Inject_FollowLivingAdapter", "convert", holder, o)
        // The cast throws for null or any item that is not a LiveRoomEntity.
        convertLiving(holder, o as LiveRoomEntity)
    }

    companion object {
        const val TAG = "FollowLivingAdapter"
    }
}
