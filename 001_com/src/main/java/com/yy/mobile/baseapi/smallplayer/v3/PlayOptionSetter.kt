/*
 * Hook through which each environment applies its own settings to a PlayerOptions, given the
 * decode-output flag.
 */
package com.yy.mobile.baseapi.smallplayer.v3

import com.yy.transvod.player.PlayerOptions

/**
 * 各环境可能有特殊的option需要设置，需要在这设置下。
 */
interface PlayOptionSetter {
    fun setPlayOption(option: PlayerOptions, hardDecodeOutputToBuffer: Boolean)
}
