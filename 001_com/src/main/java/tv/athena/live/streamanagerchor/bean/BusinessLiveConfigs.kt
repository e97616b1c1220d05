package tv.athena.live.streamanagerchor.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BusinessLiveConfigs(
    // 业务类型liveType 和 描述的map 对应关系
        @SerializedName("livetype_map")
        val liveTypeMap: Map<Int, String>?,
        //  liveType 和 是否连麦的map 对应关系
        @SerializedName("not_lianmaitype_map")
        val notLianMaiTypeMap: Map<Int, Int>?,
        //  liveType 和 liveConfig 直播清晰度配置的map 对应关系
        @SerializedName("live_config")
        val liveConfigMap: Map<String, List<LiveConfig>>?
)
