// Stand-in for the transvod VOD player SDK's picture-in-picture parameter (player core absent).
package com.yy.transvod.player.common

class JoyPkPipParameter
