/*
 * Gson adapter for ContentStyleInfo, a class with no fields. write emits an empty object, and read
 * consumes whatever value comes without inspecting it.
 */
package com.garvato.core.live.livedata;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ContentStyleInfo$TypeAdapter extends TypeAdapter<ContentStyleInfo> {

    public static final TypeToken<ContentStyleInfo> typeToken = TypeToken.get(ContentStyleInfo.class);

    @Override
    public void write(JsonWriter jsonWriter, ContentStyleInfo info) throws IOException {
        if (info == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Writing {} instead of null keeps a present style distinct from a missing one when the
        // JSON is read back.
        jsonWriter.endObject();
    }

    @Override
    public ContentStyleInfo read(JsonReader jsonReader) throws IOException {
        // A JSON null maps to a null object; any other value, even a number or an array, gives a
        // new empty ContentStyleInfo.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // No known keys: the value is skipped as a whole.
        jsonReader.skipValue();
        return new ContentStyleInfo();
    }
}
