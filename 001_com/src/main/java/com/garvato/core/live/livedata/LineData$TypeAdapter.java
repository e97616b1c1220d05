/*
 * Converts LineData to and from JSON for Gson with streaming calls. writeLineData emits one object
 * with a fixed key order, and readLineData rebuilds a LineData from keys in any order. The write
 * and read overrides only forward to these two methods. The constructor looks up the payload and
 * contentStyle adapters once and reuses them for every call, so nested values go through their own
 * adapters, not through this class.
 */
package com.garvato.core.live.livedata;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LineData$TypeAdapter extends TypeAdapter<LineData> {

    /**
     * Token that other adapters can pass to Gson.getAdapter to fetch this adapter, the same way
     * this constructor fetches ContentStyleInfo's adapter through that class's token.
     */
    public static final TypeToken<LineData> typeToken = TypeToken.get(LineData.class);
    private final Gson gson;
    private final TypeAdapter<Object> payloadAdapter;
    private final TypeAdapter<ContentStyleInfo> contentStyleAdapter;

    public LineData$TypeAdapter(Gson gson) {
        this.gson = gson;
        // Gson's adapter for Object. On write it picks an adapter from the payload's runtime
        // class. On read it yields generic maps, lists, strings, booleans and (by default) Double
        // numbers, so a payload read back is not the class that was written.
        payloadAdapter = gson.getAdapter(TypeToken.get(Object.class));
        contentStyleAdapter = gson.getAdapter(com.garvato.core.live.livedata.ContentStyleInfo$TypeAdapter.typeToken);
    }

    public void writeLineData(JsonWriter jsonWriter, com.garvato.core.live.livedata.LineData lineData) throws IOException {
        // A null LineData becomes JSON null, which readLineData's NULL branch turns back into
        // null.
        if (null == lineData) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        // "id"
        jsonWriter.name("id");
        // Int fields are written even when zero, while name, payload and contentStyle are left out
        // when null; a missing key leaves the constructor default on read, so both forms read back
        // the same.
        jsonWriter.value(lineData.id);
        //write field type: java.lang.String com.garvato.core.live.livedata.LineData.name;
        if (lineData.name != null) {
            jsonWriter.name("name");
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, lineData.name);
        }
        // "moduleType"
        jsonWriter.name("moduleType");
        jsonWriter.value(lineData.moduleType);
        //write field type: java.lang.Object com.garvato.core.live.livedata.LineData.payload;
        if (lineData.payload != null) {
            // The JSON key is "data", not the field name; readLineData matches the same key.
            jsonWriter.name("data");
            payloadAdapter.write(jsonWriter, lineData.payload);
        }
        // "sort"
        jsonWriter.name("sort");
        jsonWriter.value(lineData.sort);
        // "noDulication"
        jsonWriter.name("noDulication");
        jsonWriter.value(lineData.noDuplication);
        // "silentPlay"
        jsonWriter.name("silentPlay");
        jsonWriter.value(lineData.silentPlay);
        // "moduleIndex"
        jsonWriter.name("moduleIndex");
        jsonWriter.value(lineData.moduleIndex);

        // "rawType"
        jsonWriter.name("rawType");
        jsonWriter.value(lineData.rawType);

        // "scrollTime"
        jsonWriter.name("scrollTime");
        jsonWriter.value(lineData.scrollTime);

        //write field type: com.garvato.core.live.livedata.ContentStyleInfo com.garvato.core.live.livedata.LineData.contentStyle;
        if (lineData.contentStyle != null) {
            jsonWriter.name("contentStyle");
            contentStyleAdapter.write(jsonWriter, lineData.contentStyle);
        }
        jsonWriter.endObject();
    }

    public com.garvato.core.live.livedata.LineData readLineData(JsonReader jsonReader) throws IOException {
        com.google.gson.stream.JsonToken peek = jsonReader.peek();
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        // Built with the no-arg constructor, so every field whose key is absent stays 0 or null.
        com.garvato.core.live.livedata.LineData lineData = new com.garvato.core.live.livedata.LineData();
        while (jsonReader.hasNext()) {
            // Keys may arrive in any order; if one repeats, the later value overwrites the earlier
            // one.
            switch (jsonReader.nextName()) {
                case "id":
                    lineData.id = com.yy.stag.lib.KnownTypeAdapters.PrimitiveIntTypeAdapter.read(jsonReader, lineData.id);
                    break;
                case "name":
                    lineData.name = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "moduleType":
                    lineData.moduleType = com.yy.stag.lib.KnownTypeAdapters.PrimitiveIntTypeAdapter.read(jsonReader, lineData.moduleType);
                    break;
                case "data":
                    lineData.payload = payloadAdapter.read(jsonReader);
                    break;
                case "sort":
                    lineData.sort = com.yy.stag.lib.KnownTypeAdapters.PrimitiveIntTypeAdapter.read(jsonReader, lineData.sort);
                    break;
                case "noDulication":
                    lineData.noDuplication = com.yy.stag.lib.KnownTypeAdapters.PrimitiveIntTypeAdapter.read(jsonReader, lineData.noDuplication);
                    break;
                case "silentPlay":
                    lineData.silentPlay = com.yy.stag.lib.KnownTypeAdapters.PrimitiveIntTypeAdapter.read(jsonReader, lineData.silentPlay);
                    break;
                case "moduleIndex":
                    lineData.moduleIndex = com.yy.stag.lib.KnownTypeAdapters.PrimitiveIntTypeAdapter.read(jsonReader, lineData.moduleIndex);
                    break;
                case "rawType":
                    lineData.rawType = com.yy.stag.lib.KnownTypeAdapters.PrimitiveIntTypeAdapter.read(jsonReader, lineData.rawType);
                    break;
                case "scrollTime":
                    lineData.scrollTime = com.yy.stag.lib.KnownTypeAdapters.PrimitiveIntTypeAdapter.read(jsonReader, lineData.scrollTime);
                    break;
                case "contentStyle":
                    lineData.contentStyle = contentStyleAdapter.read(jsonReader);
                    break;
                default:
                    // Unknown keys are skipped with all their nested content, so extra fields
                    // don't break parsing and the reader stays aligned on the next name.
                    jsonReader.skipValue();
                    break;
            }
        }

        // Closes the object opened by beginObject so the caller's reader is positioned just after
        // it.
        jsonReader.endObject();
        return lineData;
    }

    @Override
    public void write(JsonWriter jsonWriter, LineData lineData) throws IOException {
        writeLineData(jsonWriter, lineData);
    }

    @Override
    public LineData read(JsonReader jsonReader) throws IOException {
        return readLineData(jsonReader);
    }
}
