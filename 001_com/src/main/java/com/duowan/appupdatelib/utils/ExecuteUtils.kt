package com.duowan.appupdatelib.utils

import java.util.concurrent.Executors

/** Runs update work (file hashing) off the main thread. */
object ExecuteUtils {
    private val executor = Executors.newSingleThreadExecutor()

    fun execute(task: () -> Unit) {
        executor.execute(task)
    }
}
