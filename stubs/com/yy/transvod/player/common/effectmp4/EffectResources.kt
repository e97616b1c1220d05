// Stand-in for the transvod VOD player SDK's alpha-MP4 effect resources (player core absent).
package com.yy.transvod.player.common.effectmp4

class EffectResources
