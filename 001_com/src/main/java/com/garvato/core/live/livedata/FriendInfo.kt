/*
 * Holds a friend's head URL and sex, and converts them to and from JSON with a hand-written Gson
 * type adapter. read accepts only a JSON object and fills a default FriendInfo one key at a time;
 * a JSON null or any non-object value yields null. write emits headUrl only when it is non-null,
 * but always emits sex.
 */
package com.garvato.core.live.livedata

import com.google.gson.Gson
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.yy.mobile.util.DontProguardClass
import com.yy.stag.lib.KnownTypeAdapters
import com.yy.stag.lib.UseStag
import java.io.IOException

@DontProguardClass
@UseStag
data class FriendInfo(var headUrl: String? = null,
                      var sex: Int = 0) {

    class TypeAdapter(private val gson: Gson) : com.google.gson.TypeAdapter<FriendInfo?>() {
        companion object {
            @JvmField
            val typeToken: TypeToken<FriendInfo> = TypeToken.get(FriendInfo::class.java)
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader?): FriendInfo? {
            // peek does not consume the token, so the null and non-object checks can branch before
            // anything is read.
            val peek = reader!!.peek()
            if (JsonToken.NULL == peek) {
                reader.nextNull()
                return null
            }
            if (JsonToken.BEGIN_OBJECT != peek) {
                // Skipping the whole value, for example an array or a string, leaves the stream
                // just past it so the enclosing parse can continue.
                reader.skipValue()
                return null
            }
            reader.beginObject()
            // Keys missing from the JSON keep these defaults: headUrl null, sex 0.
            val out = FriendInfo()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "headUrl" -> {
                        out.headUrl = TypeAdapters.STRING.read(reader)
                    }
                    "sex" -> {
                        out.sex = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, out.sex)
                    }
                    else -> {
                        // Unknown keys are skipped so the reader stays aligned on the next name.
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            return out
        }

        @Throws(IOException::class)
        override fun write(writer: JsonWriter?, value: FriendInfo?) {
            if (value == null) {
                writer!!.nullValue()
                return
            }
            writer!!.beginObject()
            // A null headUrl is left out rather than written as null; reading that output back
            // still gives null through the default.
            if(value.headUrl != null){
                writer.name("headUrl")
                TypeAdapters.STRING.write(writer, value.headUrl)
            }
            writer.name("sex")
            // sex is written even when it is 0, producing "sex":0.
            writer.value(value.sex.toLong())
            writer.endObject()
        }
    }
}
