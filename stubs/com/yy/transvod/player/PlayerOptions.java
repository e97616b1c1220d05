// Stand-in for the transvod player's option set (com.yy.transvod.player.PlayerOptions; the player SDK's
// class is not in the tree). Used here as a type only.
package com.yy.transvod.player;

public class PlayerOptions {
}
