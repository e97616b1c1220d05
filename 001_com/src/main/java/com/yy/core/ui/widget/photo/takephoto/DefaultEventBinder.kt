/*
 * Connects a PreviewVideoController to the event bus. bindEvent subscribes once, and each
 * PhotoSelectedEvent that arrives is passed to the controller's onPhotoSelectedComplete.
 */
package com.yy.core.ui.widget.photo.takephoto

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import photoevent.PhotoSelectedEvent

/**
 * Event binder of [PreviewVideoController]: delivers [PhotoSelectedEvent] on the main thread.
 */
class DefaultEventBinder : EventProxy<PreviewVideoController>() {

    override fun bindEvent(target: PreviewVideoController) {
        // compareAndSet lets only the first call subscribe and set the target. Later calls, even
        // with another controller, are ignored.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().observe(PhotoSelectedEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(event: Any) {
        if (invoke.get() && event is PhotoSelectedEvent) {
            target.onPhotoSelectedComplete(event)
        }
    }
}
