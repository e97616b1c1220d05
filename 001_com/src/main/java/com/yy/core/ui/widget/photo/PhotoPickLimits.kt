/*
 * Checks picked media against adjustable video limits, and offers small helpers that count videos
 * and collect image paths. The limits are mutable properties of one shared object, so a caller
 * that changes them changes every later check.
 */
package com.yy.core.ui.widget.photo

import com.yy.core.ui.widget.photo.photopicker.PhotoInfo
import com.yy.peiwan.baseui.widget.toast.ToastUtil

/**
 * 自定义图片选择限制
 */
object PhotoPickLimits {
    /**
     * 视频叫最小多少秒
     */
    var minVideoSeconds = 1

    /**
     * 视频最大多少秒
     */
    var maxVideoSeconds = 15

    /**
     * 视频大小
     */
    var maxVideoSizeMb = 100



    /**
     * 判断是否可选
     */
    fun checkPhoto(photoInfo: PhotoInfo?): Boolean {
        photoInfo ?: return false
        if (photoInfo.isVideo) {
            val videoTime = photoInfo.time

            // 视频时长
            if (videoTime > maxVideoSeconds * 1000) {
                ToastUtil.show("视频时长不能超过${maxVideoSeconds}秒")
                return false
            }
            if (videoTime < minVideoSeconds * 1000) {
                ToastUtil.show("视频时长需超过${minVideoSeconds}秒")
                return false
            }
            val videoSize = photoInfo.size
            // Size is compared as bytes. The default of 100 becomes 104857600.
            if (videoSize > maxVideoSizeMb * 1024 * 1024) {
                ToastUtil.show("视频不能超过${maxVideoSizeMb}M")
                return false
            }
        }
        // Non-video items always pass. For a video, only the first failing rule shows a toast.
        return true
    }

    /**
     * 统计视频个数
     */
    fun countVideos(list: List<PhotoInfo>?): Int {
        list ?: return 0
        return list.filter { it.isVideo }.size
    }

    /**
     * 统计视频个数
     */
    fun countVideoPaths(list: MutableList<String>?): Int {
        list ?: return 0
        return list.filter { MediaPathUtils.isVideoPath(it) }.size
    }

    /**
     * 提取出图片
     */
    fun getImagePaths(list: List<PhotoInfo>): ArrayList<String> {
        val result = arrayListOf<String>()
        list.forEach {
            result.add(it.image)
        }
        return result
    }

}
