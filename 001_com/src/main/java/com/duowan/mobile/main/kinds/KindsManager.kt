/*
 * Holds two process-wide settings, the report flag and the serialization service. They are set
 * only through the setters and are volatile for reads across threads.
 */
package com.duowan.mobile.main.kinds

object KindsManager {
    @Volatile
    var reportEnabled = false
        private set
    @Volatile
    var serializationService: SerializationService? = null
        private set

    fun setReportEnabled(enabled: Boolean) {
        reportEnabled = enabled
    }

    fun setSerializationService(service: SerializationService) {
        serializationService = service
    }
}
