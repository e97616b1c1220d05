package thirdscheme

import android.net.Uri

/**
 * The last links handed from a web page to another app.
 */
object SchemeUriRecorder {
    private const val MAX = 20
    private val records = ArrayDeque<Uri>()

    @Synchronized
    fun record(uri: Uri) {
        if (records.size >= MAX) records.removeFirst()
        records.addLast(uri)
    }

    @Synchronized
    fun lastRecord(): Uri? = records.lastOrNull()
}
