package com.yy.core.ui.widget.photo.photopicker

/**
 * One album folder of the picker: its name, how many items it has, its thumbnail and first image.
 */
data class AlbumInfo(
    var folder: String = "",
    var count: Int = 0,
    var thumb: String? = null,
    var image: String = ""
)
