/*
 * Hashes bytes or a file to MD5 text through the shared util library; an unreadable file raises
 * IOException.
 */
package com.duowan.appupdatelib.utils

import java.io.File
import java.io.IOException

object MD5Utils {
    fun md5(bytes: ByteArray): String = com.yy.mobile.util.MD5Utils.getMD5String(bytes)

    @JvmStatic
    @Throws(IOException::class)
    fun getFileMD5String(file: File): String =
        com.yy.mobile.util.MD5Utils.getFileMd5(file) ?: throw IOException("cannot read $file")
}
