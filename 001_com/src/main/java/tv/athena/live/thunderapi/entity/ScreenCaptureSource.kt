package tv.athena.live.thunderapi.entity

/**
 * A screen capture source handed to the RTC engine.
 */
open class ScreenCaptureSource
