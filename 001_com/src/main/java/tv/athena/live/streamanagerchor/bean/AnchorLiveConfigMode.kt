/*
 * Fixed set of three anchor live scenario modes, compared by identity.
 */
package tv.athena.live.streamanagerchor.bean

enum class AnchorLiveConfigMode {

    /**
     * 普通直播场景
     */
    NORMAL,

    /**
     * 游戏录屏场景
     */
    GAME_LUPING,

    /**
     * 游戏投屏场景
     */
    GAME_TOUPING
}
