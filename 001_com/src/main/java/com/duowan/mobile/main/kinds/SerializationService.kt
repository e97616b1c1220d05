/*
 * Converts objects to strings and parses strings back into a given reflect Type.
 */
package com.duowan.mobile.main.kinds

import java.lang.reflect.Type

interface SerializationService {
    fun serialize(obj: Any): String

    fun <T> deserialize(json: String, type: Type): T
}
