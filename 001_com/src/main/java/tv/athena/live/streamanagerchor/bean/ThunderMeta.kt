/*
 * Immutable room and uid pair, kept by @Keep from being stripped or renamed by shrinkers.
 */
package tv.athena.live.streamanagerchor.bean

import androidx.annotation.Keep

@Keep
data class ThunderMeta(val thunderRoom: String, val thunderUid: String)
