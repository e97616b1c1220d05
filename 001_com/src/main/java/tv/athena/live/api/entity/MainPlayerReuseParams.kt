package tv.athena.live.api.entity

/**
 * A main player handed over for reuse (IViewerPlayerApi.bindPlayerReuseParams).
 */
open class MainPlayerReuseParams
