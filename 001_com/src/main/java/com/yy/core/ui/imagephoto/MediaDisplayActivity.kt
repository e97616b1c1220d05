/*
 * Plays the first item of the picked list in a full-screen VideoView; pressing back posts the
 * whole list on the event bus as a PhotoSelectedEvent and then closes the page.
 */
package com.yy.core.ui.imagephoto

import android.app.Activity
import android.os.Bundle
import android.widget.VideoView
import com.yy.core.ui.widget.photo.photopicker.PhotoInfo
import com.yy.mobile.EventBus
import photoevent.PhotoSelectedEvent

/**
 * Shows the picked media ("key_publish_photo_list"); leaving with back confirms the selection.
 */
class MediaDisplayActivity : Activity() {

    private var photos: List<PhotoInfo> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty list, so nothing plays and back posts an empty
        // selection.
        photos = intent.getParcelableArrayListExtra<PhotoInfo>("key_publish_photo_list") ?: emptyList()
        val view = VideoView(this)
        setContentView(view)
        photos.firstOrNull()?.let {
            view.setVideoPath(it.image)
            view.start()
        }
    }

    override fun onBackPressed() {
        EventBus.getDefault().post(PhotoSelectedEvent(photos))
        finish()
    }
}
