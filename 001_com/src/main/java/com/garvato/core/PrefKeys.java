/*
 * Gathers the string keys that name settings: service, push, URI, combo, media decoder and web
 * options, mobile live encoding values, camera recording and video upload parameters, and assorted
 * feature and test switches. Because they are interface fields they are implicitly static
 * constants, so any class can reference or implement the interface to share the same key texts.
 */
package com.garvato.core;

public interface PrefKeys {
    /**
     * The key text, not the field name, identifies a value, so editing a string leaves anything
     * already saved under the old text unreachable. Field names and key prefixes (PREF_, PRE_,
     * lowercase pre_, or none) follow no single pattern, so one cannot be derived from the other.
     */
    public static final String svcSettingPref = "PREF_SVC_SETTING";
    public static final String cameraRecordCustomLongitudePref = "PRE_CAMERA_RECORD_CUSTOM_LONGITUDE";
    public static final String cameraRecordCustomLatitudePref = "PRE_CAMERA_RECORD_CUSTOM_LATITUDE";
    public static final String svcBroadcastSettingPref = "PREF_SVC_BROADCAST_SETTING";
    public static final String pushSettingPref = "PREF_PUSH_SETTING";
    public static final String pushAppkeySettingPref = "PREF_PUSH_APPKEY_SETTING";
    public static final String uriSettingPref = "PREF_URI_SETTING";
    public static final String comboSettingPref = "PREF_COMBO_SETTING";
    public static final String mediaDecoderSettingPref = "PREF_MEDIA_DECODER_SETTING";
    public static final String webSettingPref = "PREF_WEB_SETTING";
    /**
     * Encoding limits are split into one key per bound and per dimension, so a min/max or
     * width/height pair is always read and written as two independent entries.
     */
    public static final String mobileLiveBitRateMin = "PRE_MOBILE_LIVE_BIT_RATE_MIN";
    public static final String mobileLiveBitRateMax = "PRE_MOBILE_LIVE_BIT_RATE_MAX";
    public static final String mobileLiveRevolutionWidth = "PRE_MOBILE_LIVE_REVOLUTION_WIDTH";
    public static final String mobileLiveRevolutionHeight = "PRE_MOBILE_LIVE_REVOLUTION_HEIGHT";
    public static final String mobileLiveFrameRate = "PRE_MOBILE_LIVE_FRAME_RATE";
    public static final String mobileLiveVideoEncodePreset = "PRE_MOBILE_LIVE_VIDEO_ENCODE_PRESET";
    public static final String mobileLiveBeautyFilterTipsFrameRate = "PRE_MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE";

    /**
     * Camera recording and video upload keys use lowercase text. cameraRecordResolution is a
     * different string from cameraRecordResolutionWidth and cameraRecordResolutionHeight, so the
     * three never share a stored value.
     */
    public static final String cameraRecordBitRate = "pre_camera_record_bit_rate";
    public static final String cameraRecordFrameRate = "pre_camera_record_frame_rate";
    public static final String cameraCaptureFrameRate = "pre_camera_capture_frame_rate";
    public static final String cameraRecordCrf = "pre_camera_record_crf";
    public static final String cameraRecordCrfCb = "pre_camera_record_crf_cb";
    public static final String cameraRecordCaptureMaxTime = "pre_camera_record_capture_max_time";
    public static final String cameraRecordUploadMaxTime = "pre_camera_record_upload_max_time";
    public static final String cameraRecordResolution = "pre_camera_record_resolution";
    public static final String uploadVideoDns = "pre_upload_video_dns";
    public static final String videoCameraLimitedRequest = "pre_video_camera_limited_request";
    /**
     * Retry settings are spread over three distinct keys (the retry entry, its interval and its
     * count), and each is stored and read on its own.
     */
    public static final String uploadVideoRetry = "pre_upload_video_retry";
    public static final String uploadVideoRetryInterval = "pre_upload_video_retry_interval";
    public static final String uploadVideoRetryCounts = "pre_upload_video_retry_counts";
    public static final String cameraRecordResolutionWidth = "pre_camera_record_resolution_width";
    public static final String cameraRecordResolutionHeight = "pre_camera_record_resolution_height";
    public static final String enableFastPlayHighQualityMode = "PREF_ENABLE_FAST_PLAY_HIGH_QUALITY_MODE";
    public static final String testWrongVideoView = "PREF_TEST_WRONG_VIDEO_VIEW";
    public static final String testVerifyError = "PREF_TEST_VERIFY_ERROR";
    public static final String mobileLiveProductChannel = "PREF_MOBILE_LIVE_PRODUCT_CHANNEL";
    public static final String hardwareDecodeCrashTest = "PREF_HARDWARE_DECODE_CRASH_TEST";
    public static final String hardwareDecodeNoFrameCount = "PREF_HARDWARE_DECODE_NO_FRAME_COUNT";
    public static final String forceHardwareEncode = "PREF_FORCE_HARDWARE_ENCODE";
    public static final String settingJumpToFps = "PRE_SETTING_JUMP_TO_FPS";
    public static final String settingJumpToChannelView = "PRE_SETTING_JUMP_TO_CHANNELVIEW";
    public static final String enableMobileLiveVideoControl = "PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL";
    public static final String videoEncoderType = "PREF_VIDEO_ENCODER_TYPE";
    public static final String colorimetricCardEncoderType = "PREF_COLORIMETRIC_CARD_ENCODER_TYPE";
    public static final String forbidServerEncoderType = "PREF_FORBID_SERVER_ENCODER_TYPE";
    public static final String descantLiveEntranceForceOn = "PREF_DESCANT_LIVE_ENTRANCE_FORCE_ON";
    public static final String enableRecordRtmpStream = "PREF_ENABLE_RECORD_RTMP_STREAM";
    public static final String keepSourceSmallVideoFileAfterExported = "KEEP_SOURCE_SMALL_VIDEO_FILE_AFTER_EXPORTED";
    public static final String settingDanmuSimulation = "PREF_SETTING_DANMU_SIMULATION";
    public static final String paySettingValue = "PRE_PAY_SETTING_VALUE";
    public static final String discoveryHeadlinesRefreshInterval = "pre_discovery_headlines_refresh_interval";
    public static final String settingThunder15013 = "pre_setting_thunder_15013";
    public static final String micUpSetting = "MIC_UP_SETTING";
    public static final String notShownWithinAWeek = "NOT_SHOWN_WITH_IN_A_WEEK";

    @Deprecated
    public static final String forceOpenP2p = "PREF_FORCE_OPEN_P2P";
    public static final String localP2pOption = "PREF_LOCAL_P2P_OPTION";
    public static final String enableTestIpVideoStream = "PREF_ENABLE_TEST_IP_VIDEO_STREAM";
}
