package com.yy.mobile.dreamer.util

/**
 * Steps of a popup task in PopupSequenceManager: INIT -> READY -> READYING (waiting for
 * readyFinish or its timeout) -> PENDING -> RUN -> RUNNING (until runFinish) -> DONE.
 */
enum class PopupState {
    INIT,
    READY,
    READYING,
    PENDING,
    RUN,
    RUNNING,
    DONE
}
