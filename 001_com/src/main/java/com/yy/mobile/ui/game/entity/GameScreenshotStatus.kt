package com.yy.mobile.ui.game.entity

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One game screenshot of a game card with its review state.
 */
@Keep
class GameScreenshotStatus : Serializable
