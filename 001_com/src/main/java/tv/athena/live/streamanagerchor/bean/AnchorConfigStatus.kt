/*
 * Immutable value wrapping a list of prefix strings, compared by content.
 */
package tv.athena.live.streamanagerchor.bean

data class AnchorConfigStatus(val prefix: List<String>)
