package tv.athena.live.api

import tv.athena.live.base.arch.IComponentApi

/**
 * API of the base viewer component, which the YY viewer component cannot work without.
 */
interface IBaseViewerComponentApi : IComponentApi
