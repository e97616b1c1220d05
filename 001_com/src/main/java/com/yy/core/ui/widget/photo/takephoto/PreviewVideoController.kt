/*
 * Serves as the result callback of PictureTakerActivity when a video is picked, and returns a
 * cached copy of the chosen file to the caller. onResult checks the duration of the first returned
 * path. If it passes, onResult opens MediaDisplayActivity to preview the video and then binds this
 * controller to the event bus. A later PhotoSelectedEvent unbinds the controller, copies the first
 * selected file into a cache location and returns that path under "portrait_clip_key" before
 * finishing the activity. A null result or onCancel finishes with RESULT_CANCELED instead.
 */
package com.yy.core.ui.widget.photo.takephoto

import launcher.ActivityLauncher
import photoevent.PhotoSelectedEvent

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.FrameLayout

import com.yanzhenjie.permission.AndPermission
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.common.util.AppEnv
import com.yy.core.ui.imagephoto.MediaDisplayActivity
import com.yy.core.ui.widget.photo.photopicker.PhotoInfo
import com.yy.mobile.util.YYFileUtils
import com.yy.mobile.util.UniqueIdUtil
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.baseui.widget.toast.ToastUtil
import com.yy.peiwan.util.StringUtil2

import java.io.File

class PreviewVideoController(private val activity: PictureTakerActivity) :
    PictureTakerActivity.ResultCallback, EventCompat {

    companion object {
        private const val TAG = "PreviewVideoController"
    }

    private var eventBinder: EventBinder<PreviewVideoController>? = null

    /**
     * Returns false and shows a toast for a blank path, a zero or unreadable duration, or a
     * duration over 15000 ms, because METADATA_KEY_DURATION is in milliseconds; 15000 passes and
     * 15001 fails.
     */
    private fun checkVideoValid(videoPath: String?): Boolean {
        if (videoPath.isNullOrBlank()) {
            ToastUtil.show("视频异常，请重新选择")
            return false
        }

        // Any failure while reading metadata is turned into 0 so that it is rejected the same way
        // as a zero duration.
        val duration = try {
            getMediaFileDuration(videoPath)
        } catch (e: Exception) {
            Logger.error(TAG, "getMediaFileDuration $e")
            0L
        }

        if (duration == 0L) {
            ToastUtil.show("视频异常，请重新选择")
            return false
        }


        if (duration > 15000) {
            ToastUtil.show("视频时长不能超过15秒")
            return false
        }


        return true
    }

    /**
     * The retriever is released in finally even if setDataSource throws, and that exception still
     * reaches checkVideoValid; the possibly null metadata string is parsed by
     * StringUtil2.safeParseLong.
     */
    private fun getMediaFileDuration(mediaPath: String): Long {
        val mmr = MediaMetadataRetriever()
        val mediaDuration = try {
            mmr.setDataSource(mediaPath)
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            mmr.release()
        }
        Logger.info(TAG, "mediaDuration: $mediaDuration")
        return StringUtil2.safeParseLong(mediaDuration)
    }

    /**
     * maxOf(dotIndex, slashIndex + 1) keeps the extension only when the dot is in the last path
     * segment; for example "/x/clip.mov" gives "video_<id>_.mov", while "/a/b.dir/clip" has dot 4
     * and slash+1 9, so it gives "clip" and then gets ".mp4" appended.
     */
    private fun createVideoCacheFile(context: Context, originPath: String): File {
        val dotIndex = originPath.lastIndexOf(".")
        val slashIndex = originPath.lastIndexOf(File.separator)
        val fileName = originPath.substring(maxOf(dotIndex, slashIndex + 1))
        val uniqueId = UniqueIdUtil.nextId()
        var fileName1 = "video_${uniqueId}_$fileName"
        if (fileName1.indexOf(".") == -1) {
            fileName1 = "$fileName1.mp4"
        }
        // The target location depends on READ_EXTERNAL_STORAGE: with it the file comes from
        // YYFileUtils.getTempFile, and without it the file goes in a "temp" folder under the app
        // cache directory.
        return if (AndPermission.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            YYFileUtils.getTempFile(activity, fileName1)
        } else {
            File(File(AppEnv.getInstance().context.cacheDir, "temp"), fileName1)
        }
    }

    /**
     * Returns null for a blank input or a failed copy; the parent folder is created first because
     * the "temp" folder may not exist yet.
     */
    private fun copyToCache(originPath: String?): String? {
        if (originPath.isNullOrBlank()) {
            return null
        }
        val context = AppEnv.getInstance().context
        val cacheFile = createVideoCacheFile(context, originPath)
        val parentFile = cacheFile.parentFile
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs()
        }
        val path = cacheFile.absolutePath
        return if (YYFileUtils.copyFileSafe(originPath, path)) {
            path
        } else {
            null
        }
    }


    /**
     * Unbinds before doing any work so that a repeated event is not handled again; only the first
     * photo is used, and a null copy result (no photos, blank path or failed copy) ends with
     * RESULT_CANCELED.
     */
    @BusEvent(scheduler = 2)
    fun onPhotoSelectedComplete(args: PhotoSelectedEvent) {
        onEventUnBind()
        Logger.info(TAG, "onSelectedPhotoCompleteEvent ${args.photos}")
        val result = copyToCache(args.photos.firstOrNull()?.image)
        if (result == null) {
            activity.setResult(Activity.RESULT_CANCELED)
        } else {
            val intent = Intent()
            intent.putExtra("portrait_clip_key", result)
            activity.setResult(Activity.RESULT_OK, intent)
        }
        activity.finish()
    }


    /**
     * The controller has no UI of its own, so it supplies an empty FrameLayout.
     */
    override fun getContentView(): View {
        return FrameLayout(activity)
    }

    override fun onCancel() {
        onEventUnBind()
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    /**
     * The binder is created once and reused on each later bind.
     */
    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = DefaultEventBinder()
        }
        eventBinder?.bindEvent(this)
        Logger.info(TAG, "onEventBind")
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
        Logger.info(TAG, "onEventUnBind")
    }

    /**
     * Only the first path is validated; an invalid one makes the activity reselect. Every path is
     * wrapped as a PhotoInfo with the "video/mp4" mime type whatever its real format is.
     */
    override fun onResult(bmpPath: Array<String>?, requestCode: Int) {
        Logger.info(TAG, "onResult $requestCode")
        if (bmpPath == null) {
            onCancel()
            return
        }
        if (!checkVideoValid(bmpPath.firstOrNull())) {
            activity.reselectPhoto()
            return
        }
        val intent = Intent(activity, MediaDisplayActivity::class.java)
        intent.putExtra("key_is_show_all_image", false)
        intent.putExtra("key_show_crop", false) // 不需要裁剪动作
        intent.putExtra("key_selectable", false)
        intent.putExtra("key_max_select_count", 1)
        val photos = bmpPath.map {
            val photo = PhotoInfo()
            photo.image = it
            photo.mimeType = "video/mp4"
            photo
        }
        val selectedPhotos = ArrayList<PhotoInfo>()
        selectedPhotos.addAll(photos)
        intent.putParcelableArrayListExtra("key_publish_photo_list", selectedPhotos)
        intent.putExtra("key_max_video_select_count", 1)
        ActivityLauncher.startActivity(activity, intent)
        // Binding happens after the preview is launched so that the selection confirmed there
        // reaches onPhotoSelectedComplete.
        onEventBind()
    }

}
