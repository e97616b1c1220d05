/*
 * Defines the publishing contract for a live anchor: reading audio, video and group state, pushing
 * audio configuration strings, metadata and VA filter infos, and choosing stream quality. Quality
 * work runs from lookup to apply. getSingleLiveConfig, getLiveConfigDefaultQuality and
 * getBusinessConfig yield configs for an AnchorLiveConfigMode, and a LiveConfig from them can be
 * passed to switchQuality or switchQualityPre, while currentLiveConfig exposes the one in use.
 * getVideoEncoderType maps a LiveConfig to its VideoEncoderType, and setAnchorConfigCallback
 * installs the IAnchorConfigCallback that receives refresh results. Many lookups return nullable
 * values, so callers must be ready for null. setFilterVAInfos is declared to throw JSONException,
 * which Kotlin callers are not forced to catch.
 */
package tv.athena.live.streamanagerchor.api

import org.json.JSONException

import tv.athena.live.streamanagerchor.CustomLiveConfig
import tv.athena.live.streamanagerchor.bean.AnchorLiveConfigMode
import tv.athena.live.streamanagerchor.bean.AudioConfigExtra
import tv.athena.live.streamanagerchor.bean.AudioState
import tv.athena.live.streamanagerchor.bean.BusinessLiveConfigs
import tv.athena.live.streamanagerchor.bean.FilterVAInfo
import tv.athena.live.streamanagerchor.bean.GroupState
import tv.athena.live.streamanagerchor.bean.LiveConfig
import tv.athena.live.streamanagerchor.bean.VideoEncoderType
import tv.athena.live.streamanagerchor.bean.VideoState
import tv.athena.live.streambase.model.MetaData
import tv.athena.live.thunderapi.entity.VideoEncoderParam

/**
 * 直播相关参数配置
 */
interface IPublisherApi {
    /**
     * 获取当前音频状态
     */
    fun getAudioState(): AudioState

    /**
     * Unlike getAudioState, this may return null, so callers must check for null as well as an
     * empty map before reading string entries.
     */
    fun getAudioConfigMap(): Map<String, String>?

    /**
     * 获取当前视频状态
     */
    fun getVideoState(): VideoState

    /**
     * 开启/关闭KTV额外数据
     */
    fun enableKtvExtraData(enable: Boolean, extraData: String?, bSetOffset: Boolean)

    /**
     * 设置自定义的直播参数
     *
     * @param iCustomLiveConfig 自定义的直播参数
     */
    fun setICustomLiveConfig(iCustomLiveConfig: CustomLiveConfig?)

    /**
     * 获取Group
     */
    fun getGroupState(): GroupState

    /**
     * 设置音频参数配置
     *
     * @param config
     */
    fun setAudioConfig(config: String?)

    /**
     * Declared with no parameters and no result, so a caller learns nothing from the call itself
     * about what was cleared.
     */
    fun clearAudioConfig()

    /**
     * Overload of setAudioConfig(config) that also carries an AudioConfigExtra; both arguments are
     * nullable, so the contract allows calls with either one absent.
     */
    fun setAudioConfig(config: String?, extra: AudioConfigExtra?)

    /**
     * 单流发布:设置额外的Meta信息
     *
     * @param metaData metadata信息
     * @return
     */
    fun setExtraMetaData(metaData: MetaData): Int

    /**
     * 配置VA信息
     */
    @Throws(JSONException::class)
    fun setFilterVAInfos(infos: List<FilterVAInfo>?)

    /**
     * 获取某种业务类型的全部清晰度配置
     *
     * @param mode 业务类型
     * @return List<LiveConfig>
     */
    fun getSingleLiveConfig(mode: AnchorLiveConfigMode): List<LiveConfig>?

    /**
     * 根据某种业务类型，获取其中的默认清晰度，调用switchQuality使用的到，或者可用于UI上显示
     *
     * @param mode 业务类型
     * @return LiveConfig
     */
    fun getLiveConfigDefaultQuality(mode: AnchorLiveConfigMode): LiveConfig?

    /**
     * 获取某种业务类型mapper中内部存储的内容
     *
     * @param mode 业务类型
     * @return BusinessLiveConfigs
     */
    fun getBusinessConfig(mode: AnchorLiveConfigMode): BusinessLiveConfigs?

    /**当前推流的清晰度，用于UI上展示等
     *
     * @return LiveConfig
     */
    val currentLiveConfig: LiveConfig?

    /**
     * 切换清晰度
     *
     * @param liveConfig
     */
    fun switchQuality(liveConfig: LiveConfig?): Int?

    /**
     * 清晰动态化升级生效前的切换
     *
     * @param liveConfig
     */
    fun switchQualityPre(liveConfig: LiveConfig?): Int?

    /**
     * 获取编码器类型
     * 软编或者硬编
     *
     * @params liveConfig
     * @return VideoEncoderType
     */
    fun getVideoEncoderType(liveConfig: LiveConfig?): VideoEncoderType?

    /**
     * 获取当前视频编码器的编码参数
     *
     * @return VideoEncoderParam
     */
    fun getVideoEncoderParam(): VideoEncoderParam?

    fun setAnchorConfigCallback(anchorConfigCallback: IAnchorConfigCallback?)
}
