/*
 * Collects the int and string constants shared by the player code: player states, decoder kinds,
 * orientation, rotation and display modes, SEI type tags, track indices, error codes and callback
 * event codes. The class holds no logic and is final, so it cannot be subclassed. The numeric
 * values are plain identifiers, and neither their order nor how dense they are carries any
 * meaning.
 */
package com.yy.transvod.player.common;

public final class VodConst {
    /**
     * The states run densely from 0 to 9, which lets each state value index PLAYER_STATE_TXT
     * directly.
     */
    public static final int PLAYER_STATE_UNKNOW  = 0;
    public static final int PLAYER_STATE_IDLE    = 1;
    public static final int PLAYER_STATE_PREPARING = 2;
    public static final int PLAYER_STATE_PREPARED  = 3;
    public static final int PLAYER_STATE_READY     = 4;
    public static final int PLAYER_STATE_LOADING   = 5;
    public static final int PLAYER_STATE_PLAYING   = 6;
    public static final int PLAYER_STATE_PAUSED    = 7;
    public static final int PLAYER_STATE_ENDED     = 8;
    public static final int PLAYER_STATE_INVALID   = 9;
    /**
     * The text at index i names state i, for example PLAYER_STATE_PLAYING (6) gives "playing".
     * Adding or reordering a state means editing this array at the same position, or the names
     * will shift.
     */
    public static final String[] PLAYER_STATE_TXT = new String[] {"unknow", "idle", "preparing", "prepared", "ready", "loading", "playing", "paused", "ended", "invalid"};

    /**
     * Zero is the unknown decoder, and the concrete decoder kinds follow from 1.
     */
    public static final int DECODER_TYPE_UNKNOW = 0;
    public static final int DECODER_TYPE_MEDIA_CODEC   = 1;
    public static final int DECODER_TYPE_ITTIAM_CODEC  = 2;
    public static final int DECODER_TYPE_FFMPEG_CODEC  = 3;
    public static final int DECODER_TYPE_DAV1D_CODEC   = 4;

    /**
     * In the orientation, rotation and display groups, -1 marks unknown, so the first real mode of
     * each group starts at 0.
     */
    public static final int ORIENTATE_MODE_UNKNOWN = -1;
    public static final int ORIENTATE_MODE_VERTICAL  = 0;
    public static final int ORIENTATE_MODE_HORIZONTAL  = 1;

    public static final int ROTATE_MODE_UNKNOWN = -1;
    public static final int ROTATE_MODE_NONE = 0;
    /**
     * Each step stands for a further quarter turn: 1 is 90, 2 is 180 and 3 is 270.
     */
    public static final int ROTATE_MODE_90  = 1;
    public static final int ROTATE_MODE_180 = 2;
    public static final int ROTATE_MODE_270 = 3;

    public static final int DISPLAY_MODE_UNKNOWN = -1;
    public static final int DISPLAY_MODE_EXTEND = 0;
    public static final int DISPLAY_MODE_SCALE  = 1;
    public static final int DISPLAY_MODE_CROP   = 2;

    /**
     * These three SEI type tags are separate from the AV_SEI_ payload codes below.
     */
    public static final int SEI_TYPE_YYV1 = 0;
    public static final int SEI_TYPE_YYV2 = 1;
    public static final int SEI_TYPE_USER_UNREGISTERED = 2;

    public static final int VIDEO_TRACK = 0;
    public static final int AUDIO_TRACK = 1;

    /**
     * These payload codes are not declared in numeric order: 0x41 and 0x46 come last, and 0x45
     * comes before 0x44. Each code must stay unique across this group.
     */
    public static final int AV_SEI_VIDEO_EXTRAINFO = 0x3f;
    public static final int AV_SEI_MIXVIDEO_EXTRAINFO = 0x40;
    public static final int AV_SEI_VIDEO_ALPHA_INFO = 0x42;
    public static final int AV_SEI_AUDIO_ORIGINAL_DATA = 0x45;
    public static final int AV_SEI_VIDEO_ORIGINAL_DATA = 0x44;
    public static final int AV_SEI_MIXAUDIO_EXTRAINFO_V0 = 0x43;
    
    public static final int AV_SEI_MIXAUDIO_EXTRAINFO_V1 = 0X41;
    public static final int AV_SEI_VIDEO_EXTRAINFO_V2 = 0X46;

    /**
     * The error codes 50 to 53 form their own range apart from the callback codes.
     */
    public static final int TR_ERR_CREATE_DEC_FAILED = 50;
    public static final int TR_ERR_DECODE_FAILED   = 51;
    public static final int TR_ERR_DESTROY_DEC_FAILED = 52;
    public static final int TR_ERR_HW_DEC_FATAL_ERROR = 53;

    /**
     * Callback codes are grouped by range: 5000s for general player events, 5100s for decode and
     * first-frame events, 5200s for render and surface events, and 6000s for statistics. The
     * numbering has gaps, and some pairs are declared out of order, such as 5041 before 5040 and
     * 6006 before 6005.
     */
    public static final int MET_CALLBACK_PLAYER_STATE_CHANGE     = 5000;
    public static final int MET_CALLBACK_PLAYER_LOADING_UPDATE   = 5001;
    public static final int MET_CALLBACK_PLAYER_MEDIA_DURATION   = 5002;
    public static final int MET_CALLBACK_PLAYER_PLAY_POSITION_UPDATE = 5003;
    public static final int MET_CALLBACK_PLAYER_CACHE_POSITION_UPDATE = 5004;
    public static final int MET_CALLBACK_PLAYER_RESOURCE_TOTAL_SIZE  = 5005;
    public static final int MET_CALLBACK_PLAYER_STATICS              = 5009;
    public static final int MET_CALLBACK_PLAYER_ERROR                = 5010;
    public static final int MET_CALLBACK_PLAYER_STREAM_NOTIFY        = 5011;
    public static final int MET_CALLBACK_PLAYER_DOWNLOAD_SPEED       = 5013;
    public static final int MET_CALLBACK_PLAYER_CATON_TIMES          = 5014;
    public static final int MET_CALLBACK_PLAYER_RESOLUTION           = 5015;
    public static final int MET_CALLBACK_PLAYER_SEEK_FINISH          = 5016;
    public static final int MET_CALLBACK_PLAYER_END_ONE_LOOP         = 5017;
    public static final int MET_CALLBACK_PLAYER_VIDEO_CACHE_COMPLETED = 5018;
    public static final int MET_CALLBACK_PLAYER_NETREQUEST_STATUS     = 5019;
    public static final int MET_CALLBACK_PLAYER_UPDATE_PCDN_URL_RES   = 5030;
    public static final int MET_CALLBACK_PLAYER_SWITCH_LEVEL_RES      = 5031;
    public static final int MET_CALLBACK_PLAYER_RTS_TOKEN_STATUS      = 5041;
    public static final int MET_CALLBACK_PLAYER_PLAY_DURATION         = 5040;
    public static final int MET_CALLBACK_PLAYER_RTS_DEBUG_INFO        = 5042;

    public static final int MET_CALLBACK_PLAYER_HARD_DECODER_ERROR = 5100;
    public static final int MET_CALLBACK_PLAYER_DOWNLOAD_COMPLETED = 5101;
    public static final int MET_CALLBACK_PLAYER_RENDERING_FIRST_VIDEO_FRAME = 5102;
    public static final int MET_CALLBACK_PLAYER_RENDERING_FIRST_AUDIO_FRAME = 5103;

    public static final int MET_CALLBACK_PLAYER_EGL_SETUP_FAILED    = 5200;
    public static final int MET_CALLBACK_PLAYER_RENDER_PAUSED       = 5201;
    public static final int MET_CALLBACK_PLAYER_RENDER_RESUME       = 5202;
    public static final int MET_CALLBACK_PLAYER_SURFACE_CREATED     = 5203;
    public static final int MET_CALLBACK_PLAYER_SURFACE_CHANGED     = 5204;
    public static final int MET_CALLBACK_PLAYER_AGAIN_RENDERING_FIRST_VIDEO_FRAME = 5205;

    public static final int MET_CALLBACK_PLAYER_RECEIVE_TO_RENDER_DELAY = 6000;
    public static final int MET_CALLBACK_PLAYER_RENDER_FRAMERATE        = 6001;
    public static final int MET_CALLBACK_PLAYER_DECODE_TYPE             = 6002;
    public static final int MET_CALLBACK_PLAYER_DECODE_OUTPUT_SIZE      = 6003;
    public static final int MET_CALLBACK_PLAYER_DECODE_BITRATE          = 6004;
    public static final int MET_CALLBACK_PLAYER_AUDIO_STALLS_HAPPEN     = 6006;
    public static final int MET_CALLBACK_PLAYER_VIDEO_STALLS_HAPPEN     = 6005;
    /**
     * This extra-info code sits in its own 7000 range.
     */
    public static final int EXTRA_INFO_DEMUXER_READ_HEADER_END          = 7000;

    public static final int FRAME_RECT_SIZE = 4;
}
