package tv.athena.live.streamanagerchor.bean

/**
 * @param commutMode 0-media , 1-comuun
 * @param scenarioMode 1-kSceneAnchor, 2-kSceneLianmai, 3- kSceneShow
 */
data class AudioConfigExtra(val commutMode: Int, val scenarioMode: Int)
