/*
 * Zips one log file beside itself, first into a temporary ".tmp" file and then renaming that to
 * ".zip". Both names use the part of the source name before its first dot. compressFile opens the
 * stream and calls addToZip, which copies files and walks directories recursively. On failure, the
 * temporary file is deleted, so replaceFile finds nothing to rename. The source file is left in
 * place.
 */
package tv.athena.klog.hide.util

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import tv.athena.klog.api.KLog

internal object LogCompress {
    private const val TAG = "LogCompress"
    private const val TMP_EXTENSION = ".tmp"
    private const val BUFFER_SIZE = 1024
    const val ZIP_EXTENSION = ".zip"

    fun compress(srcFile: File) {
        val fileName = srcFile.name
        val filePath = srcFile.parent
        // The name must contain a dot, or substring(0, -1) throws; for example, "a.b.log" gives
        // "a.tmp" and later "a.zip".
        val tmpPath = filePath + File.separator +
                fileName.substring(0, fileName.indexOf(".")) + TMP_EXTENSION
        compressFile(null, srcFile, tmpPath)
        val tmpFile = File(tmpPath)
        val zipFilePath = filePath + File.separator +
                fileName.substring(0, fileName.indexOf(".")) + ZIP_EXTENSION
        // If compression failed, the temporary file is gone and any existing zip stays untouched.
        replaceFile(tmpFile, File(zipFilePath))
    }

    private fun compressFile(optOut: ZipOutputStream? = null, sourceFile: File, optOutFilePath: String) {
        val out = optOut ?: ZipOutputStream(FileOutputStream(File(optOutFilePath)))
        var failed = false
        try {
            addToZip(sourceFile, out, sourceFile.name)
        } catch (e: Exception) {
            KLog.e(TAG, "compressFile", e)
            failed = true
        } finally {
            // The stream is closed even after an error, so the partial temporary file can then be
            // deleted.
            out.flush()
            out.close()
        }
        if (failed) {
            File(optOutFilePath).delete()
        }
    }

    private fun addToZip(sourceFile: File, out: ZipOutputStream, fileName: String) {
        if (sourceFile.isFile) {
            out.putNextEntry(ZipEntry(fileName))
            val bin = BufferedInputStream(FileInputStream(sourceFile))
            try {
                val buf = ByteArray(BUFFER_SIZE)
                var len = 0
                // apply stores each read count in len before comparing it with -1, which marks the
                // end of the stream.
                while (bin.read(buf, 0, BUFFER_SIZE).apply { len = this } != -1) {
                    out.write(buf, 0, len)
                }
            } finally {
                bin.close()
            }
            out.closeEntry()
        } else {
            val files = sourceFile.listFiles()
            if (files == null || files.isEmpty()) {
                // An empty or unlistable directory still gets an entry, written as its path with a
                // trailing separator.
                out.putNextEntry(ZipEntry("$fileName${File.separator}"))
                out.closeEntry()
            } else {
                files.forEach {
                    // Entry names build up the relative path from the top-level name downward.
                    addToZip(it, out, fileName + File.separator + it.name)
                }
            }
        }
    }

    private fun replaceFile(sourceFile: File, targetFile: File) {
        if (sourceFile.exists()) {
            if (targetFile.exists()) {
                // The old zip is removed before the rename, so the new archive replaces it.
                targetFile.delete()
            }
            sourceFile.renameTo(targetFile)
        }
    }
}
