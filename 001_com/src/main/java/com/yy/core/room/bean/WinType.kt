package com.yy.core.room.bean

/**
 * The window a server-sent web page opens in.
 */
enum class WinType(val type: Int) {
    Full(0),
    Center(1),
    HalfBottom(2)
}
