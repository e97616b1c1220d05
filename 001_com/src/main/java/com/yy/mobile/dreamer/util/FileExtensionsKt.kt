/*
 * Extension helpers that swap a file name's extension, either renaming the file on disk or
 * rewriting a path string, with Bitmap compress formats mapped to png, webp or jpg.
 */
package com.yy.mobile.dreamer.util

import android.graphics.Bitmap
import java.io.File

fun File.changeFileExtension(format: Bitmap.CompressFormat) {
    // Any format other than PNG or WEBP, including JPEG, maps to jpg.
    val newExtension = when (format) {
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.WEBP -> "webp"
        else -> "jpg"
    }
    renameWithExtension(newExtension)
}

fun File.renameWithExtension(newExtension: String) {
    val parentDirectory = parentFile
    val oldExtension = extension
    // Replaces every ".old" occurrence in the name, not only the last, and a name without a dot is
    // left unchanged.
    val newName = name.replace(".$oldExtension", ".$newExtension")
    val newFile = File(parentDirectory, newName)
    renameTo(newFile)
}

fun String.replaceFormatExtension(format: Bitmap.CompressFormat): String {
    val newExtension = when (format) {
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.WEBP -> "webp"
        else -> "jpg"
    }
    return replaceExtension(newExtension)
}

fun String.replaceExtension(newExtension: String): String {
    val name = substringAfterLast('/')
    val oldExt = name.substringAfterLast('.', "")
    // dropLast keeps the directory prefix with its slash, and a leading dot on newExtension is
    // optional, so "dir/a.jpg" with "png" gives "dir/a.png".
    return dropLast(name.length) + name.replace(".$oldExt", if (newExtension.startsWith(".")) newExtension else ".$newExtension")

}
