package tv.athena.live.status

/**
 * Whether the app is in the foreground or the background (BaseFunc.onAppStatusChanged).
 */
enum class ApplicationStatus {
    FOREGROUND,
    BACKGROUND
}
