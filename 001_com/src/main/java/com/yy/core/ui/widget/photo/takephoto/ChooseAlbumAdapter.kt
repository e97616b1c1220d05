/*
 * Binds album folders into a list. Each row shows text formatted with the folder name and item
 * count, shows a cover image, and hands its album to onClickItem when tapped. The first row gets
 * its own background colour. albums is passed to the base adapter as its data, and the format
 * string is read once from choosePhotoComponent.
 */
package com.yy.core.ui.widget.photo.takephoto

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yy.common.Image.ImageManager
import com.yy.common.Image.ImageOptions
import com.yy.core.ui.widget.photo.photopicker.AlbumInfo
import com.yy.dreamer.R
import com.yy.mobile.util.StringUtils
import com.yy.peiwan.util.RecycleQuickAdapter
import com.yy.peiwan.util.getColor

class ChooseAlbumAdapter(
    val choosePhotoComponent: ChoosePhotoComponent,
    var albums: MutableList<AlbumInfo>? = null,
    var onClickItem: ((AlbumInfo) -> Unit)? = null,
) : RecycleQuickAdapter<AlbumInfo, BaseViewHolder>(
    R.layout.w_lw_r,
    albums
) {
    companion object {
        /**
         * Shared by every instance of this adapter. It stays empty until the first bind fills it,
         * and is then reused.
         */
        var albumDescFormat = ""
    }

    override fun convert(holder: BaseViewHolder, entity: AlbumInfo) {
        // 目录
        val albumItem = holder.getViewOrNull<ViewGroup>(R.id.w_aw_0w_1)
        // Both branches set a colour, so a recycled view never keeps the first-row colour.
        if (holder.adapterPosition == 0) {
            albumItem?.setBackgroundColor(getColor(com.yy.dreamer.R.color.w_gw_7))
        } else {
            albumItem?.setBackgroundColor(getColor(com.yy.dreamer.R.color.w_fw_3))
        }

        if (TextUtils.isEmpty(albumDescFormat)) {
            albumDescFormat = choosePhotoComponent.content.getString(R.string.w_mw_v)
        }

        // 文件夹条目点击回调
        holder.itemView.setOnClickListener {
            onClickItem?.invoke(entity)
        }

        val imageView = holder.getViewOrNull<ImageView>(R.id.w_ow_i)
        val nameView = holder.getViewOrNull<TextView>(R.id.w_aw_6w_j)
        // Arguments go in the order folder, then count, and must match the placeholders in the
        // string resource.
        nameView?.text =
            String.format(albumDescFormat, entity.folder, entity.count)

        // An empty thumbnail falls back to the full image path.
        val cover = if (StringUtils.isEmpty(entity.thumb)) entity.image
        else entity.thumb

        ImageManager.getInstance().loadImage(
            cover,
            imageView,
            ImageOptions.create(),
            com.yy.dreamer.R.drawable.w_xw_k
        )
    }
}
