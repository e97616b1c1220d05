/*
 * Exposes a thread priority, annotated to lie between Android's foreground and lowest thread
 * priorities.
 */
package com.solvario.schedulerkit.task.interfaces

import android.os.Process
import androidx.annotation.IntRange

interface IPriority {

    @get:IntRange(
        from = Process.THREAD_PRIORITY_FOREGROUND.toLong(),
        to = Process.THREAD_PRIORITY_LOWEST.toLong()
    )
    val priority: Int

}
