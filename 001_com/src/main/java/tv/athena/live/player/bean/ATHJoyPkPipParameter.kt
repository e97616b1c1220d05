package tv.athena.live.player.bean

/**
 * Dynamic picture-in-picture parameters of a PK layout.
 */
open class ATHJoyPkPipParameter
