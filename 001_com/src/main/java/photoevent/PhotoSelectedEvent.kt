package photoevent

import com.yy.core.ui.widget.photo.photopicker.PhotoInfo

/**
 * Posted on the app event bus when the user has confirmed the picked photos or videos.
 */
class PhotoSelectedEvent(val photos: List<PhotoInfo>)
