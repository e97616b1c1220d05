package com.yy.dreamer.homenew.statistics

/**
 * Reports each list item once while it stays on screen: the first track of an id calls onExpose,
 * later tracks of that id do nothing until the id is removed (item detached) or the tracker is
 * cleared. After release nothing is reported any more.
 */
class ExposureTracker<T>(private val onExpose: (T) -> Unit) {
    private val exposed = HashSet<String>()
    private var released = false

    fun track(id: String, item: T) {
        if (released || !exposed.add(id)) return
        onExpose(item)
    }

    fun trackItem(id: String, item: T) = track(id, item)

    fun remove(id: String) {
        exposed.remove(id)
    }

    fun untrack(id: String) = remove(id)

    fun clear() {
        exposed.clear()
    }

    fun release() {
        released = true
        exposed.clear()
    }
}
