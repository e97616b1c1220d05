/*
 * Gson adapter that maps HomeItemInfo to and from a JSON object with the keys sid, ssid, name and
 * thumb. write always emits both ids and leaves out null texts. read tolerates null fields and
 * unknown keys, and returns null instead of failing when the value is not an object.
 */
package com.garvato.core.live.livedata;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class HomeItemInfo$TypeAdapter extends TypeAdapter<HomeItemInfo> {

    public static final TypeToken<HomeItemInfo> TYPE_TOKEN = TypeToken.get(HomeItemInfo.class);

    /**
     * The Gson instance is not needed, because only the built-in string adapter is used.
     */
    public HomeItemInfo$TypeAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, HomeItemInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Both ids are always written, as 0 when they were never set.
        out.name("sid");
        out.value(value.sid);
        out.name("ssid");
        out.value(value.ssid);
        if (value.name != null) {
            out.name("name");
            TypeAdapters.STRING.write(out, value.name);
        }
        if (value.thumb != null) {
            out.name("thumb");
            TypeAdapters.STRING.write(out, value.thumb);
        }
        out.endObject();
    }

    @Override
    public HomeItemInfo read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (peek == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A value that is neither null nor an object, such as a string, is skipped whole and read
        // as null.
        if (peek != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        HomeItemInfo result = new HomeItemInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null field keeps the object's default value: 0 for the ids and null for the texts.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "sid":
                    // nextLong accepts numbers and numeric strings; any other text, or a
                    // fractional number such as 1.5, throws NumberFormatException.
                    result.sid = in.nextLong();
                    break;
                case "ssid":
                    result.ssid = in.nextLong();
                    break;
                case "name":
                    result.name = TypeAdapters.STRING.read(in);
                    break;
                case "thumb":
                    result.thumb = TypeAdapters.STRING.read(in);
                    break;
                // An unknown key is skipped together with its whole value, including any nested
                // objects.
                default:
                    in.skipValue();
                    break;
            }
        }
        // endObject consumes the closing brace, which keeps the outer reader aligned for the next
        // value.
        in.endObject();
        return result;
    }
}
