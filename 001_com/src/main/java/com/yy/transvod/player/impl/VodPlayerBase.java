/*
 * Declares the public contract of a video-on-demand player as abstract methods. The methods cover
 * lifecycle calls, data sources and URL switching, rendering and playback settings, listener
 * registration, and queries for position, size and state. The base class implements none of this
 * behaviour. Its only concrete parts are two protected fields and a version getter, which
 * subclasses inherit along with every abstract method they must supply.
 */
package com.yy.transvod.player.impl;

import com.yy.transvod.player.DataSource;
import com.yy.transvod.player.OnAudioFocusListener;
import com.yy.transvod.player.OnPlayerAVExtraInfoListener;
import com.yy.transvod.player.OnPlayerCachePositionUpdateListener;
import com.yy.transvod.player.OnPlayerCrashListener;
import com.yy.transvod.player.OnPlayerErrorListener;
import com.yy.transvod.player.OnPlayerExtraInfoListener;
import com.yy.transvod.player.OnPlayerFirstAudioFrameShowListener;
import com.yy.transvod.player.OnPlayerFirstVideoFrameShowListener;
import com.yy.transvod.player.OnPlayerInfoListener;
import com.yy.transvod.player.OnPlayerLoadingUpdateListener;
import com.yy.transvod.player.OnPlayerNetRequestStatusListener;
import com.yy.transvod.player.OnPlayerPlayCompletionListener;
import com.yy.transvod.player.OnPlayerPlayPositionUpdateListener;
import com.yy.transvod.player.OnPlayerQualityMonitorListener;
import com.yy.transvod.player.OnPlayerStateUpdateListener;
import com.yy.transvod.player.OnPlayerStatisticsListener;
import com.yy.transvod.player.OnPlayerSwitchUrlResultListener;
import com.yy.transvod.player.OnPlayerTextureListener;
import com.yy.transvod.player.OnPlayerUpdatePcdnUrlResultListener;
import com.yy.transvod.player.OnPlayerUpdateRtsTokenStatusListener;
import com.yy.transvod.player.OnPlayerVideoPlayStatChangedListener;
import com.yy.transvod.player.VodPlayer;
import com.yy.transvod.player.common.JoyPkPipParameter;
import com.yy.transvod.player.common.effectmp4.EffectResources;

import java.util.concurrent.Executor;

/**
 * Every player operation is abstract, so a concrete subclass supplies all behaviour and may use
 * the two protected fields below as shared state.
 */
public abstract class VodPlayerBase {
    /**
     * This class never changes the flag from its initial false, and isPlaying() is abstract, so
     * keeping the flag and that method in step is up to each subclass.
     */
    protected boolean mPlaying = false;
    /**
     * Starts as null and nothing here assigns it, so code relying on it must expect null until a
     * subclass sets it.
     */
    protected VodPlayer mVodPlayer = null;

    /**
     * Returns a fixed string written into this class rather than one read at runtime, so the value
     * changes only when this line is edited. It is protected and non-final, so a subclass can
     * override it.
     */
    protected String getVersion() {
        return "12.5.1.31";
    }

    // 启动播放器
    // avType 音视频状态
    // startPosMs 播放开始位置,单位:毫秒
    public abstract void start(int avType, long startPosMs);

    // 暂停播放
    public abstract void pause();

    // 暂停后调用resume恢复继续播放
    public abstract void resume();

    // 停止播放
    public abstract void stop();

    // 播放完成或出错后调用release以释放资源
    public abstract void release();

    // 设置播放地址
    public abstract void setDataSource(DataSource dataSource);

    // 设置播放地址并开始准备
    public abstract void setDataSourceAndPrepare(DataSource dataSource);

    // 获取播放重定向后地址
    public abstract String getRedirectUrl();

    // 应用切到前台
    public abstract void appInFrontground();

    // 应用切到后台
    public abstract void appInBackground();

    // 设置播放器音量
    // volume 音量
    public abstract void setVolume(int volume);

    // rotateMode 旋转类型
    // 渲染旋转，如果在解码后需要旋转，通过这个接口在渲染之前执行旋转
    public abstract void setRotateMode(int rotateMode);

    // 设置方向模式
    public abstract void setOrientateMode(int mode);

    // 设置渲染方式
    // @param displayMode 显示类型
    public abstract void setDisplayMode(int displayMode);

    // 设置播放器状态监听器
    public abstract void setOnPlayerStateUpdateListener(OnPlayerStateUpdateListener listener);

    // 设置播放器信息监听器
    public abstract void setOnPlayerInfoListener(OnPlayerInfoListener listener);

    // 设置播放器首帧显示监听器
    public abstract void setOnPlayerFirstVideoFrameShowListener(
            OnPlayerFirstVideoFrameShowListener listener);

    // 设置播放器首帧音频显示监听器
    public abstract void setOnPlayerFirstAudioFrameShowListener(
            OnPlayerFirstAudioFrameShowListener listener);

    // 设置播放器错误监听器
    public abstract void setOnPlayerErrorListener(OnPlayerErrorListener listener);

    // 设置播放器缓存位置监听器
    public abstract void setOnPlayerCachePositionUpdateListener(OnPlayerCachePositionUpdateListener listener);

    // 设置播放器完成监听器
    public abstract void setOnPlayerPlayCompletionListener(OnPlayerPlayCompletionListener listener);

    // 设置播放器Buffer更新监听器
    public abstract void setOnPlayerLoadingUpdateListener(OnPlayerLoadingUpdateListener listener);

    // 设置播放器播放位置更新监听器
    public abstract void setOnPlayerPlayPositionUpdateListener(OnPlayerPlayPositionUpdateListener listener);

    // 设置播放器奔溃监听器
    public abstract void setOnPlayerCrashListener(OnPlayerCrashListener listener);

    // 设置播放器音频焦点监听器
    public abstract void setOnAudioFocusListener(OnAudioFocusListener listener);

    // 设置播放器统计消息监听器
    public abstract void setOnPlayerStatisticsListener(OnPlayerStatisticsListener listener);

    // 设置播放器视频音频类型信息监听器
    public abstract void setOnPlayerAVExtraInfoListener(Executor executor,
                                                       OnPlayerAVExtraInfoListener listener);

    // 设置播放器音频扩展信息监听器
    public abstract void setPlayerAudioExtraInfoListener(
            VodPlayer.OnPlayerAudioExtraInfoListener audioExtraInfoListener);

    // 设置播放器通用信息监听器
    public abstract void setOnPlayerExtraInfoListener(OnPlayerExtraInfoListener listener);

    // 设置播放器质量监控信息回调
    public abstract void setOnPlayerQualityMonitorListener(OnPlayerQualityMonitorListener listener);

    // 设置MP4 Alpha特效资源
    public abstract void setEffectResources(EffectResources effectResources);

    // 设置纹理监听器，exclusive 是否开启专属渲染
    public abstract void setOnPlayerTextureListener(boolean exclusive, OnPlayerTextureListener listener);

    // 设置播放循环播放次数
    public abstract void setNumberOfLoops(int numberOfLoops);

    // 设置播放器监测的点播视频流的扩展信息开关
    public abstract void setVideoExtrasInfoEnable(boolean isEnable);

    // 倍速信息设置
    public abstract void setPlayBackRate(float rate);

    // 从指定时间播放视频，拖动播放时调用
    public abstract void seekTo(long seekPos);

    // 切换播放地址与清晰度
    public abstract void switchPlayingUrl(String url, int definition);

    // 切换播放地址与清晰度和CDN
    public abstract void switchPlayingUrl(String url, int definition, int cdn,
                                     int cdnMode);

    /**
     * The method is declared void, so an implementation can report the result of a token update
     * only through callbacks. The RTS token status listener registered further down is declared
     * for that kind of event.
     */
    public abstract void updateToken(String token, String rid);

    /**
     * Unlike the other update and switch calls here, this one returns an int directly. A separate
     * listener type for PCDN URL results is also declared below, so callers may receive both a
     * return value and a callback.
     */
    public abstract int updatePcdnDataSource(int switchMode, DataSource dataSource);

    //开关First Video Frame Show的即时显示功能
    public abstract void setEnableFirstVideoFrameShow(boolean enable);

    /**
     * This is abstract even though the base class keeps mPlaying, so each subclass decides whether
     * its answer comes from that field.
     */
    public abstract boolean isPlaying();

    public abstract void setOnPlayerUpdateRtsTokenStatusListener(
            OnPlayerUpdateRtsTokenStatusListener listener);

    public abstract void setOnPlayerUpdatePcdnUrlResultListener(OnPlayerUpdatePcdnUrlResultListener listener);

    /**
     * Takes the same listener type as setOnPlayerFirstVideoFrameShowListener but is registered
     * through a separate method. A caller can therefore subscribe through either registration or
     * both.
     */
    public abstract void setOnPlayerFirstVideoFrameShowByPlayerThreadListener(
            OnPlayerFirstVideoFrameShowListener listener);

    public abstract void setOnPlayerSwitchUrlResultListener(OnPlayerSwitchUrlResultListener listener);

    public abstract void setOnPlayerVideoPlayStatChangedListener(OnPlayerVideoPlayStatChangedListener listener);

    /**
     * Takes a JoyPkPipParameter to turn the mode on. The matching disable call below needs no
     * argument, so the implementation has to retain whatever state the enable call set up.
     */
    public abstract void enableJoyPkPipMode(JoyPkPipParameter param);

    public abstract void disableJoyPkPipMode();

    public abstract void setOnPlayerNetRequestStatusListener(OnPlayerNetRequestStatusListener listener);

    public abstract void setVideoEnhanceType(int videoEnhanceType);

    public abstract void setEnableRevDecodeOutputSize(boolean enable);

    /**
     * 设置是否走单独写头解码特殊封装alpha点播mp4流 true 走, false 不走
     *
     * @param enable true = enable
     */
    public abstract void setIsSpecialMp4WithAlpha(boolean enable);

    /**
     * Splits pausing by track and is separate from the whole-player pause() and resume(). Each
     * track-specific pause has a resume of its own for the same track.
     */
    public abstract void pausePlayWithVideo();

    public abstract void resumePlayWithVideo();

    public abstract void pausePlayWithAudio();

    public abstract void resumePlayWithAudio();

    // H265 是否启用硬解
    public abstract boolean isH265HwDecodeEnabled();

    // H264 是否启用硬解
    public abstract boolean isH264HwDecodeEnabled();

    /**
     * @note 取当前的播放时间，单位为毫秒
     */
    public abstract long getCurrentPosition();

    /**
     * 取视频时长，单位为毫秒
     */
    public abstract long getDuration();

    // 获取视频的宽高
    // @note 取到的宽高指的是原始宽高
    public abstract int getVideoWidth();

    /**
     * Companion to getVideoWidth; together they give the source frame size.
     */
    public abstract int getVideoHeight();

    /**
     * 取播放器绑定的 view 对象
     */
    public abstract Object getPlayerView();

    /**
     * 获取播放器 UID
     */
    public abstract int getPlayerUID();

    /**
     * 当前状态
     */
    public abstract int getPlayerState();

    /**
     * 截图当前画面，通过异步的方式回调 Bitmap，
     * Callback 的线程取决于传入的 Executor.
     *
     * @param executor executor
     * @param callback 播放器截图回调
     */
    public abstract void screenShot(Executor executor, VodPlayer.VodPlayerScreenShotCallback callback);

    /**
     * 获取当前视频流的原始的画面
     */
    public abstract void screenShotOrigin(Executor executor, VodPlayer.VodPlayerScreenShotCallback callback);

    /**
     * 开关文字抗锯齿
     */
    public abstract void enableTextAntiAlias(boolean anti);
}
