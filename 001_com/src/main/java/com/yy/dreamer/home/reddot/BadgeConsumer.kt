package com.yy.dreamer.home.reddot

/**
 * Red dot of one tab, fed by several sources: each source sets its own flag bit with add and clears
 * it with consume. The dot shows while any bit is set; block hears each change of that state.
 */
class BadgeConsumer(private val block: (Boolean) -> Unit) {

    private var flags = 0

    fun add(flag: Int) {
        update(flags or flag)
    }

    fun consume(flag: Int) {
        update(flags and flag.inv())
    }

    private fun update(newFlags: Int) {
        val wasShown = flags != 0
        flags = newFlags
        val shown = flags != 0
        if (shown != wasShown) {
            block(shown)
        }
    }
}
