package home.recommend

/**
 * @description: 预设麦推荐信息
 */
interface PresetMicListener {

    /**
     * 预设位主播推荐
     */
    fun onPresetCompereMicInfo(gameType: Int, compereUid: Long)

    /**
     * 预设位主播推荐(包含全部信息)
     */
    fun onBatchPresetCompereMicInfo(gameType: Int, compereUidList: List<Long>)
}
