package com.yy.mobile.util

import android.os.Build

object TodayShowable {
    /** Whether the app runs on an emulator, told by the build fingerprint, model and hardware. */
    fun isSimulator(): Boolean {
        val fp = Build.FINGERPRINT ?: ""
        return fp.startsWith("generic") || fp.contains("emulator") || Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
    }
}
