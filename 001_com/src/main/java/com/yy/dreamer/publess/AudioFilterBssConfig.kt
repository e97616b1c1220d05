package com.yy.dreamer.publess

import com.example.configcenter.Publess

/** The audio-filter config of the config center (its values are not read in this code). */
class AudioFilterBssConfig {
    companion object {
        /** Re-reads this config once the config center is Ready. */
        @JvmStatic
        fun pullConfigOnPublessReady() {
            Publess.of(AudioFilterBssConfig::class.java).update()
        }
    }
}
