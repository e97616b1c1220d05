package tv.athena.live.streamanagerchor.bean

/**
 * The publisher reports the encoder of the media framework that encodes the stream.
 */
typealias VideoEncoderType = com.yy.mediaframework.base.VideoEncoderType
