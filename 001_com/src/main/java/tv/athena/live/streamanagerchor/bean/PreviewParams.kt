/*
 * Holds render and mirror mode values; only same-module code can construct one.
 */
package tv.athena.live.streamanagerchor.bean

data class PreviewParams internal constructor(val renderMode: Int, val videoMirrorMode: Int)
