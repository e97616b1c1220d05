/*
 * Groups the player's integer constants into nested objects that each give the values 0, 1 and 2
 * as ZERO, ONE and TWO, plus a companion object that exposes 0 through 5 as read-only properties
 * backed by private fields.
 */
package tv.athena.live.player

import kotlin.jvm.JvmStatic

/**
 *  AthLiveMediaPlayer constants value
 */
class AthLiveMediaPlayerContants {
    // 1. render Mode
    object RenderMode {
        const val ZERO = 0
        const val ONE = 1
        const val TWO = 2


    }

    object MixFrameContentType {
        const val ZERO = 0
        const val ONE = 1
        const val TWO = 2


    }


    object BlitzVideoViewScaleMode {
        const val ZERO = 0
        const val ONE = 1
        const val TWO = 2


    }


    companion object {
        private val valueZero: Int = 0
        private var valueOne: Int = 1
        private var valueTwo: Int = 2
        private var valueThree: Int = 3
        private var valueFour: Int = 4
        private var valueFive: Int = 5

        @JvmStatic
        val zero
            get() = valueZero

        @JvmStatic
        val one
            get() = Companion.valueOne

        @JvmStatic
        val two
            get() = Companion.valueTwo

        @JvmStatic
        val three
            get() = Companion.valueThree

        @JvmStatic
        val four
            get() = Companion.valueFour

        @JvmStatic
        val five
            get() = Companion.valueFive
    }


}
