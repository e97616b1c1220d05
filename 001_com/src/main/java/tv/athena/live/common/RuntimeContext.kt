/*
 * A process-wide mutable Android Context, which stays null until something assigns it.
 */
package tv.athena.live.common

import android.content.Context

object RuntimeContext {
    var context: Context? = null
}
