/*
 * Answers lookups over LiveInfo objects by uid, by mic position, by client type and by whether
 * audio or video is present. A non-mixed LiveInfo is matched on its own uid or micNo. A mixed one
 * is matched by walking each stream's video mixLayout params, skipping any stream where the video,
 * layout or params is null. The methods keep no state and only read their inputs, using TAG for
 * Logger output.
 */
package tv.athena.live.api.liveinfo

import logging.Logger
import tv.athena.live.api.util.StringUtils
import tv.athena.live.streambase.services.utils.CollectionUtils
import tv.athena.live.streamaudience.model.LiveInfo

object LiveInfoUtils {
    private const val TAG = "LiveInfoUtils"


    /**
     * 多路流中找到指定uid的
     *
     * @param liveInfo
     * @param uid
     * @return
     */
    fun containsUid(liveInfo: LiveInfo, uid: Long): Boolean {
        // A non-mixed LiveInfo is matched on its own uid. A mixed one ignores that field and
        // matches if any layout param in any stream names the uid.
        if (!liveInfo.isMix) {
            return liveInfo.uid == uid
        }
        // Streams with no video, no mixLayout or no params are skipped rather than failing, so a
        // mixed LiveInfo without any layouts returns false.
        for (streamInfo in liveInfo.streamInfoList) {
            val videoInfo = streamInfo.video ?: continue
            val mixVideoLayout = videoInfo.mixLayout ?: continue
            val paramsList = mixVideoLayout.params ?: continue
            for (params in paramsList) {
                if (params.uid == uid) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 多路流中找到指定排麦位置的
     *
     * @param liveInfo
     * @param micNo
     * @return
     */
    fun containsMicNo(liveInfo: LiveInfo, micNo: Int): Boolean {
        // Same walk as containsUid, but micNo is compared with the top-level micNo or with each
        // layout param's mic.
        if (!liveInfo.isMix) {
            return liveInfo.micNo == micNo
        }
        for (streamInfo in liveInfo.streamInfoList) {
            val videoInfo = streamInfo.video ?: continue
            val mixVideoLayout = videoInfo.mixLayout ?: continue
            val paramsList = mixVideoLayout.params ?: continue
            for (params in paramsList) {
                if (params.mic == micNo) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 根据指定的traceInfo信息判定客户端类型
     *
     * @param liveInfo
     * @return
     */
    fun getClientType(liveInfo: LiveInfo?): Int {
        // Trace entries from every video stream's buzInfo.extend are merged into one map, so if
        // two streams both carry clientType, the later stream's value wins.
        val traceInfo = HashMap<String, String>()
        if (liveInfo != null && liveInfo!!.hasVideo()) {
            val streamList = liveInfo!!.streamInfoList
            for (streamInfo in streamList) {
                val videoInfo = streamInfo.video ?: continue
                val buzInfo = videoInfo.buzInfo ?: continue
                traceInfo.putAll(buzInfo.extend)
            }
        }
        // A missing or unparsable clientType gives the -1 fallback passed to safeParseInt. This
        // includes the case where liveInfo is null or has no video.
        val clientType = StringUtils.safeParseInt(traceInfo["clientType"], -1)
        Logger.d(TAG, "getClientType: $clientType, liveInfo: $liveInfo")
        return clientType
    }

    /**
     * 获取指定排麦位置的uid，一个位置的人不会有两个
     *
     * 注: [liveInfos] 列表中的任何[LiveInfo]都必须有视频，但不需要外层传入去判断[LiveInfo.hasVideo]
     *
     * @param liveInfos
     * @param micNo
     * @return
     */
    fun getUidByMicNo(liveInfos: Collection<LiveInfo>, micNo: Int): Long {
        // Empty input returns 0, the same value as no match, so a caller cannot tell those two
        // cases apart from the return value alone.
        if (CollectionUtils.isEmpty(liveInfos)) {
            return 0L
        }
        var isFind = false
        var targetUid: Long = 0
        for (liveInfo in liveInfos) {
            // LiveInfos without video are skipped here, so the caller does not have to filter them
            // first.
            if (liveInfo.hasVideo()) {
                if (liveInfo.isMix) {
                    for (streamInfo in liveInfo.streamInfoList) {
                        val videoInfo = streamInfo.video ?: continue
                        val mixVideoLayout = videoInfo.mixLayout ?: continue
                        val paramsList = mixVideoLayout.params ?: continue
                        for (mixVideoLayoutParams in paramsList) {
                            if (mixVideoLayoutParams.mic == micNo) {
                                targetUid = mixVideoLayoutParams.uid
                                isFind = true
                                // This break ends only the params loop of one stream. Scanning
                                // goes on through later streams and LiveInfos, and any later mixed
                                // or non-mixed match overwrites targetUid.
                                break
                            }
                        }
                    }
                } else {
                    if (liveInfo.micNo == micNo) {
                        targetUid = liveInfo.uid
                        isFind = true
                        // A non-mixed match leaves the outer loop, so it ends the whole search.
                        break
                    }
                }
            }
        }
        // isFind separates a position that was found but carries uid 0, which is logged as an
        // error, from a position that was not found at all.
        if (isFind && targetUid == 0L) {
            Logger.e(TAG, "getUidByMicNo error,  micNo: $micNo, uid is 0 from live info")
        } else {
            Logger.d(TAG, "getUidByMicNo, micNo: $micNo uid: $targetUid")
        }
        return targetUid
    }


    /**
     * 获取指定uid的LiveInfo，一个uid最多有两个LiveInfo
     *
     * @param liveInfoList
     * @param uid
     * @param videoOnly 是否一定要有视频
     * @return
     */
    fun getLiveInfosByUid(
        liveInfoList: List<LiveInfo>,
        uid: Long,
        videoOnly: Boolean
    ): List<LiveInfo> {
        Logger.d(
            TAG,
            "getLiveInfosByUid called with: liveInfoList = [$liveInfoList], uid = [$uid], videoOnly = [$videoOnly]"
        )
        val result: MutableList<LiveInfo> = ArrayList()
        if (CollectionUtils.isEmpty(liveInfoList)) {
            return result
        }
        for (liveInfo in liveInfoList) {
            // With videoOnly set, LiveInfos lacking video are dropped before either branch is
            // tried.
            if (videoOnly && !liveInfo.hasVideo()) {
                continue
            }
            if (liveInfo.isMix) {
                for (streamInfo in liveInfo.streamInfoList) {
                    val videoInfo = streamInfo.video ?: continue
                    val mixVideoLayout = videoInfo.mixLayout ?: continue
                    val paramsList = mixVideoLayout.params ?: continue
                    for (mixVideoLayoutParams in paramsList) {
                        // Each matching param adds the LiveInfo again. So a mixed LiveInfo that
                        // names the uid in two params or two streams appears twice in the result,
                        // because unlike getLiveInfosByMicNo there is no de-duplication.
                        if (mixVideoLayoutParams.uid == uid) {
                            result.add(liveInfo)
                        }
                    }
                }
            } else if (liveInfo.uid == uid && (!videoOnly || liveInfo.hasVideo())) {
                result.add(liveInfo)
            }
        }
        return result
    }

    /**
     * 是否包含音频
     * @param liveInfo LiveInfo
     * @return true: 包含音频
     */
    fun hasAudio(liveInfo: LiveInfo?): Boolean {
        // Only the first stream's audio is checked, so audio on later streams is not seen. A null
        // LiveInfo or one with no streams returns false.
        return liveInfo != null
                && !CollectionUtils.isEmpty(liveInfo!!.streamInfoList)
                && liveInfo!!.streamInfoList[0].audio != null
    }

    /**
     * 包含任意音频
     * @param liveInfoList List<LiveInfo>
     * @return true: 包含音频
     */
    fun hasAudio(liveInfoList: List<LiveInfo>): Boolean {
        // Returns true as soon as one LiveInfo passes the single-item check; an empty list returns
        // false.
        for (liveInfo in liveInfoList) {
            if (hasAudio(liveInfo)) {
                return true
            }
        }
        return false
    }

    /**
     * 是否包含视频
     * @param liveInfoList Collection<LiveInfo>?
     * @return true: 包含视频
     */
    fun hasVideo(liveInfoList: Collection<LiveInfo>?): Boolean {
        // Null and empty collections both return false; otherwise any one LiveInfo reporting video
        // is enough.
        if (liveInfoList == null) {
            return false
        }
        if (!CollectionUtils.isEmpty(liveInfoList)) {
            for (liveInfo in liveInfoList) {
                if (liveInfo.hasVideo()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取指定排麦位置的LiveInfo
     *
     * @param liveInfoList
     * @param micNo
     * @param videoOnly
     * @return
     */
    fun getLiveInfosByMicNo(
        liveInfoList: Collection<LiveInfo>,
        micNo: Int,
        videoOnly: Boolean
    ): List<LiveInfo> {
        // A LinkedHashSet keeps each LiveInfo once, in first-match order, so a mixed LiveInfo with
        // several params on micNo still appears only once.
        val liveInfoSet = LinkedHashSet<LiveInfo>()
        if (CollectionUtils.isEmpty(liveInfoList)) {
            // Empty input returns a fresh empty list without logging.
            return ArrayList()
        }
        for (liveInfo in liveInfoList) {
            if (videoOnly && !liveInfo.hasVideo()) {
                continue
            }
            if (liveInfo.isMix) {
                for (streamInfo in liveInfo.streamInfoList) {
                    val videoInfo = streamInfo.video ?: continue
                    val mixVideoLayout = videoInfo.mixLayout ?: continue
                    val paramsList = mixVideoLayout.params ?: continue
                    for (mixVideoLayoutParams in paramsList) {
                        if (mixVideoLayoutParams.mic == micNo) {
                            liveInfoSet.add(liveInfo)
                        }
                    }
                }
            } else {
                if (liveInfo.micNo == micNo && (!videoOnly || liveInfo.hasVideo())) {
                    liveInfoSet.add(liveInfo)
                }
            }
        }
        Logger.dFormat(
            TAG,
            "getLiveInfosByMicNo called with: liveInfoList = [$liveInfoList], micNo = [$micNo], videoOnly = [$videoOnly], resultList: %s",
            liveInfoSet
        )
        // The set is copied into a new ArrayList, so the caller gets a list of its own, separate
        // from the set.
        return ArrayList(liveInfoSet)
    }

}
