package com.yy.mediaframework.base;

/**
 * Video encoder in use: hardware (MediaCodec) or software, H.264 or H.265. MediaMuxerFilter
 * treats the two H.264 kinds as AVC and everything else as HEVC.
 */
public enum VideoEncoderType {
    HARD_ENCODER_H264,
    SOFT_ENCODER_X264,
    HARD_ENCODER_H265,
    SOFT_ENCODER_X265
}
