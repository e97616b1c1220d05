/*
 * Defines the attach and detach contract for room info features. The hooks for foreground and
 * application status changes are optional and do nothing unless overridden.
 */
package tv.athena.live.component.roominfo

import tv.athena.live.component.RoomInfoComponent
import tv.athena.live.status.ApplicationStatus

abstract class BaseFunc {
    abstract fun attach(roomInfoComponent: RoomInfoComponent?)
    abstract fun detach(roomInfoComponent: RoomInfoComponent?)
    open fun onForegroundChanged(isForeground:Boolean) {}
    open fun onAppStatusChanged(applicationStatus: ApplicationStatus) {}
}
