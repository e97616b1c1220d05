package tv.athena.live.api.entity

/**
 * What a home-page item player may do when the preferred gear is missing.
 */
enum class AcceptStrategy {
    ACCEPT_LOWER_QUALITY
}
