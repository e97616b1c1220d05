package tv.athena.util

import android.app.Application
import android.os.Build
import java.io.File

object ProcessUtil {
    /**
     * Name of the running process: from the platform on API 28+, else from /proc/self/cmdline;
     * empty when neither gives one.
     */
    @JvmStatic
    fun currentProcessName(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val name = Application.getProcessName()
            if (!name.isNullOrEmpty()) {
                return name
            }
        }
        return try {
            File("/proc/self/cmdline").readText().trim { it <= ' ' || it == '\u0000' }
        } catch (e: Exception) {
            ""
        }
    }
}
