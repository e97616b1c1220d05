/*
 * Declares the recommendation service behind WelkinConfigInfo. The single-item request and the
 * list fetch return RxJava Single results, the audio path lookup returns a Single path, and
 * uploadRecord returns a Completable. Playback position and progress are passed in through plain
 * calls, and a current config is held through a getter and setter pair.
 */
package com.yy.mobile.asynccontent

import com.garvato.core.live.livedata.WelkinConfigInfo
import io.reactivex.Completable
import io.reactivex.Single

interface IAsyncContentCore {

    /**
     * 请求欢迎语直播间推荐
     * @param sourceUid 直播间id
     * @param fromPlaySuccess 是否是在播放成功之后请求的
     */
    fun requestRecomment(sourceUid: String, fromPlaySuccess: Boolean = false): Single<WelkinConfigInfo>;

    /**
     * 拉取频道
     * @param fromUid 拉取的id
     * @param isRefresh 是否是刷新
     * @param fetchNewCount 要拉取的条数
     */
    fun requestRecommendList(fromUid: String = "", isRefresh: Boolean = false, fetchNewCount: Int = 0): Single<MutableList<WelkinConfigInfo>>;

    /**
     * 设置欢迎语推荐播放位置
     */
    fun saveProgress(uid: Long, sid: Long, progress: Long);

    /**
     * 查找对应的音频文件路径
     */
    fun findWelkinAudioPathByUid(sid: String, uid: String? = null): Single<String>

    fun deleteConfig(uid:String)

    fun clearCache()

    /**
     * 记录播放进度
     */
    fun recordPlayProgress(sid: Long, uid: Long, playTime: Long, totalTime: Long, localPath: String?);

    /**
     * May return null; setCurrentConfig accepts only a non-null info, so null cannot be stored
     * through it.
     */
    fun getCurrentConfig(): WelkinConfigInfo?

    fun setCurrentConfig(info: WelkinConfigInfo):Unit


    fun reset();

    fun releaseResources();

    fun uploadRecord(uid: String, filePath: String): Completable;
}
