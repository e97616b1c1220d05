/*
 * Remembers the last FrequencyRecord for each integer log type and tells callers whether a new
 * record repeats it. FrequencyRecord.equals reads tagDurations and defaultDuration here to get its
 * time window.
 */
package com.yy.mobile.util.log

import kotlin.jvm.JvmStatic

object LogFrequencyManager {
    @Retention(AnnotationRetention.SOURCE)
    annotation class LogType

    /**
     * Holds at most one record per type. The newest record always replaces the older one.
     */
    private val recordsByType = HashMap<Int, FrequencyRecord>()

    val tagDurations = HashMap<String, Int>()

    var defaultDuration = 100

    const val TYPE_1 = 1
    const val TYPE_2 = 2
    const val TYPE_3 = 3
    const val TYPE_4 = 4
    const val TYPE_5 = 5
    const val TYPE_6 = 6
    const val TYPE_7 = 7
    const val TYPE_8 = 8
    const val TYPE_9 = 9
    const val TYPE_10 = 10

    @JvmStatic
    fun putRecord(type: Int, frequencyRecord: FrequencyRecord) {
        recordsByType[type] = frequencyRecord
    }

    /**
     * Stores the record for the given type and returns whether it equals the previous one.
     */
    @JvmStatic
    fun updateRecord(type: Int, frequencyRecord: FrequencyRecord) : Boolean {
        // This is a match when target and format are equal and the new timestamp is at most the
        // window after the old one. With the default 100, an old record at 1000 matches a new one
        // at 1080 but not one at 1150. When no record exists yet, the result is false.
        val isEquals = frequencyRecord == recordsByType[type]
        putRecord(type, frequencyRecord)
        return isEquals
    }

    /**
     * With the default of 0, records under this tag match only when the new timestamp is no later
     * than the old one.
     */
    fun setTagDuration(tag: String, duration: Int = 0) {
        tagDurations[tag] = duration
    }
}
