package tv.athena.live.api

import tv.athena.live.base.arch.IComponentApi

/**
 * API of the YY viewer component (YYViewerComponent).
 */
interface IYYViewerComponentApi : IComponentApi
