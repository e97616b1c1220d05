package com.yy.mobile.util.log

class FrequencyRecord(var target: String?, var format: String?) {
    var timestamp = System.currentTimeMillis()

    // Records are equal when target and format match and this one is no later than the tag's duration after the other.
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (javaClass != other.javaClass) {
            return false
        }
        other as FrequencyRecord
        if (target != other.target) {
            return false
        }
        if (format != other.format) {
            return false
        }

        // With the default 100 ms, records at 1000 and 1080 are equal, but 1000 and 1150 are not.
        // hashCode ignores timestamp.
        return timestamp - other.timestamp <= findDuration()
    }

    private fun findDuration(): Int {
        // A tag without its own duration falls back to defaultDuration, including a null target.
        return LogFrequencyManager.tagDurations[target]
            ?: return LogFrequencyManager.defaultDuration
    }

    override fun hashCode(): Int {
        var result = target?.hashCode() ?: 0
        result = 31 * result + (format?.hashCode() ?: 0)
        return result
    }
}
