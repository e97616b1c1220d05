package videolayout

/**
 * Where the live video sits in its parent: left and top offsets, then width and height, in px.
 */
data class Rect(val left: Int, val top: Int, val width: Int, val height: Int)
