package tv.athena.util.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /**
     * Formats a date as "yyyy-MM-dd HH:mm:ss" in the default time zone.
     */
    @JvmStatic
    fun date2String(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
}
