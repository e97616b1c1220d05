/*
 * Opens the system content picker for a video and turns the chosen item into a file path for a
 * PreviewVideoController, which also supplies the page's view and handles back. A content result
 * is first copied into the cache; other schemes pass their path as it is. The callback gets a
 * one-path array on success and null on cancel or a failed copy.
 */
package com.yy.core.ui.widget.photo.takephoto

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import java.io.File
import java.io.IOException

/**
 * Picks a video clip from the device and hands the result to its [ResultCallback].
 */
class PictureTakerActivity : Activity() {

    interface ResultCallback {
        fun getContentView(): View
        fun onCancel()
        fun onResult(bmpPath: Array<String>?, requestCode: Int)
    }

    private val resultCallback: ResultCallback = PreviewVideoController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(resultCallback.getContentView())
        // Skipped when the page is recreated from saved state, so a recreation does not open the
        // picker a second time.
        if (savedInstanceState == null) {
            reselectPhoto()
        }
    }

    fun reselectPhoto() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_PICK_VIDEO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = if (resultCode == RESULT_OK) data?.data?.let { if (it.scheme == ContentResolver.SCHEME_CONTENT) copyToCache(it) else it.path } else null
        resultCallback.onResult(if (resultCode == RESULT_OK && path != null) arrayOf(path) else null, requestCode)
    }

    private fun copyToCache(uri: Uri): String? {
        return try {
            // Every pick overwrites this same cache file, so a path returned earlier now points to
            // the newest copy.
            val file = File(cacheDir, "picked_video")
            val input = contentResolver.openInputStream(uri) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file.path
        } catch (e: IOException) {
            null
        }
    }

    override fun onBackPressed() {
        resultCallback.onCancel()
    }

    companion object {
        const val REQUEST_PICK_VIDEO = 1
    }
}
