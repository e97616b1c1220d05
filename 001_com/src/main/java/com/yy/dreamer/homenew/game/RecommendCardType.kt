package com.yy.dreamer.homenew.game

/**
 * The card styles of the recommended-user list ("style" of each item the server sends).
 */
enum class RecommendCardType(val type: Int) {
    UserInfo(1),
    UserInfoPhoto(2),
    Audio(3),
    Ugc(4),
    Moment(5),
    Banner(6)
}
