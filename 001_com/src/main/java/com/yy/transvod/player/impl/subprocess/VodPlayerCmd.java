/*
 * Names player commands and player events as string keys. Each value equals its field name except
 * onPlayerSwitchUrlResult. Because every field is a static final String with a literal value, each
 * is a compile-time constant. Java inlines such constants into every class that uses them, so a
 * changed value takes effect in a using class only when that class is recompiled. It also means
 * the fields can be used as case labels in a switch on a String.
 */
package com.yy.transvod.player.impl.subprocess;

public class VodPlayerCmd {
  /**
   * Stands apart from the other on-prefixed keys below and is not grouped with them.
   */
  public final static String onSubProcessCrash = "onSubProcessCrash";


  /**
   * These two keys end in Listener, unlike the event keys further down.
   */
  public final static String onAudioFocusListener = "onAudioFocusListener";
  public final static String onPlayerExtraInfoListener = "onPlayerExtraInfoListener";


  /**
   * Command keys start here; each is a separate string, so related pairs such as setDataSource and
   * setDataSourceAndPrepare never match each other.
   */
  public final static String setDataSourceAndPrepare = "setDataSourceAndPrepare";
  public final static String setEnableFirstVideoFrameShow = "setEnableFirstVideoFrameShow";
  public final static String enableJoyPkPipMode = "enableJoyPkPipMode";
  public final static String disableJoyPkPipMode = "disableJoyPkPipMode";
  public final static String sendRedirectUrlData = "sendRedirectUrlData";
  public final static String setDataSource = "setDataSource";
  public final static String setRedirectUrl = "setRedirectUrl";
  public final static String initPlay = "initPlay";
  public final static String startPlay = "startPlay";
  public final static String pausePlay = "pausePlay";
  public final static String stopPlay = "stopPlay";
  public final static String resumePlay = "resumePlay";
  public final static String release = "release";
  public final static String setLayoutParams = "setLayoutParams";
  public final static String setDisplayMode = "setDisplayMode";
  public final static String setOrientateMode = "setOrientateMode";
  public final static String setRotateMode = "setRotateMode";
  public final static String setPlayBackRate = "setPlayBackRate";
  public final static String seekTo = "seekTo";
  public final static String screenShot = "screenShot";
  public final static String screenShotOrigin = "screenShotOrigin";
  public final static String setVolume = "setVolume";
  public final static String setAudioFocusEnable = "setAudioFocusEnable";
  public final static String setNumberOfLoops = "setNumberOfLoops";
  public final static String setIsSpecialMp4WithAlpha = "setIsSpecialMp4WithAlpha";
  public final static String appInFrontground = "appInFrontground";
  public final static String appInBackground = "appInBackground";
  public final static String setEffectResources = "setEffectResources";
  public final static String setVideoExtrasInfoEnable = "setVideoExtrasInfoEnable";
  public final static String updateToken = "updateToken";
  public final static String switchPlayingUrl = "switchPlayingUrl";
  /**
   * This is a distinct key, so a match on switchPlayingUrl does not also catch it.
   */
  public final static String switchPlayingUrl2 = "switchPlayingUrl2";
  public final static String setPcdnUrls = "setPcdnUrls";
  public final static String setVideoEnhanceType = "setVideoEnhanceType";
  /**
   * The video and audio variants of pause and resume each have their own key.
   */
  public final static String resumePlayWithVideo = "resumePlayWithVideo";
  public final static String pausePlayWithVideo = "pausePlayWithVideo";
  public final static String resumePlayWithAudio = "resumePlayWithAudio";
  public final static String setPlayerUID = "setPlayerUID";
  public final static String pausePlayWithAudio = "pausePlayWithAudio";
  public final static String setEnableRevDecodeOutputSize = "setEnableRevDecodeOutputSize";

  /**
   * Event keys start here and use an on prefix, apart from the earlier crash and listener keys.
   */
  public final static String onPlayerPlayPositionUpdate = "onPlayerPlayPositionUpdate";
  public final static String onPlayerCachePositionUpdate = "onPlayerCachePositionUpdate";
  public final static String onPlayerVideoSizeUpdate = "onPlayerVideoSizeUpdate";
  /**
   * Use the spelling exactly as written, because the key is matched by its value.
   */
  public final static String onPlayerDecodeOuputSize = "onPlayerDecodeOuputSize";
  public final static String onPlayerVideoStalls = "onPlayerVideoStalls";
  public final static String onPlayerAudioStalls = "onPlayerAudioStalls";
  public final static String onPlayerDecodeBitrate = "onPlayerDecodeBitrate";
  /**
   * The value is split across two lines only for length; it is a single string.
   */
  public final static String onPlayerCacheWriteToDiskCompleted =
    "onPlayerCacheWriteToDiskCompleted";
  public final static String onPlayerStateUpdate = "onPlayerStateUpdate";
  public final static String onPlayerError = "onPlayerError";
  public final static String onPlayerInfo = "onPlayerInfo";
  public final static String onPlayerVideoPlayPaused = "onPlayerVideoPlayPaused";
  public final static String onDSEMixAudioExtraInfo = "onDSEMixAudioExtraInfo";
  public final static String onDSEMixAudioExtraInfoV1 = "onDSEMixAudioExtraInfoV1";
  public final static String onPlayerPlayCompletionOneLoop = "onPlayerPlayCompletionOneLoop";
  public final static String onPlayerNetRequestStatus = "onPlayerNetRequestStatus";
  public final static String onPlayerFirstVideoFrameShow = "onPlayerFirstVideoFrameShow";
  public final static String onPlayerPlayCompletion = "onPlayerPlayCompletion";
  /**
   * The value is onPlayerSwitchLevelResult, not the field name, so any matching must use this
   * value.
   */
  public final static String onPlayerSwitchUrlResult = "onPlayerSwitchLevelResult";
  public final static String onPlayerUpdatePcdnUrlResult = "onPlayerUpdatePcdnUrlResult";
  public final static String onPlayerUpdateRtsTokenStatus = "onPlayerUpdateRtsTokenStatus";
  public final static String onSEIAudioExtraInfoV0 = "onSEIAudioExtraInfoV0";
  public final static String onSEIVideoOriginalData = "onSEIVideoOriginalData";
  public final static String onSEIVideoExtraInfo = "onSEIVideoExtraInfo";
  /**
   * onSEIVideoExtraInfo and onSEIVideoExtraInfoV2 are separate keys.
   */
  public final static String onSEIVideoExtraInfoV2 = "onSEIVideoExtraInfoV2";
  public final static String onSEIMixVideoExtraInfo = "onSEIMixVideoExtraInfo";
  public final static String onSEIAlphaChannelInfo = "onSEIAlphaChannelInfo";
  public final static String onSEIAudioOriginalData = "onSEIAudioOriginalData";
  public final static String onPlayerFirstAudioFrameShow = "onPlayerFirstAudioFrameShow";
  public final static String onPlayerReceiveToRenderDelay = "onPlayerReceiveToRenderDelay";
  public final static String onPlayerRenderFramerate = "onPlayerRenderFramerate";
  public final static String onPlayerDecodeType = "onPlayerDecodeType";
  public final static String onPlayerStatistics = "onPlayerStatistics";
  public final static String onLoadingUpdate = "onLoadingUpdate";


}
