/*
 * Converts LocationInfo to and from JSON for Gson with streaming calls. writeLocationInfo emits an
 * object in which the six address strings appear only when non-null, while both coordinates, the
 * validity flag and the two int fields are always written. readLocationInfo accepts keys in any
 * order, skips unknown ones and leaves absent fields at their defaults. The write and read
 * overrides forward to these two methods, and the adapter holds no per-call state.
 */
package com.garvato.core.live.livedata;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LocationInfo$TypeAdapter extends TypeAdapter<LocationInfo> {

    /**
     * Token other adapters can pass to Gson.getAdapter to fetch this adapter for nested
     * LocationInfo values.
     */
    public static final TypeToken<LocationInfo> typeToken = TypeToken.get(LocationInfo.class);
    private final Gson gson;

    public LocationInfo$TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    public void writeLocationInfo(JsonWriter jsonWriter, com.garvato.core.live.livedata.LocationInfo locationInfo) throws IOException {
        // A null LocationInfo becomes JSON null, which readLocationInfo's NULL branch turns back
        // into null.
        if (null == locationInfo) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        //write field type: java.lang.String com.garvato.core.live.livedata.LocationInfo.addr;
        if (locationInfo.addr != null) {
            jsonWriter.name("addr");
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, locationInfo.addr);
        }
        //write field type: java.lang.String com.garvato.core.live.livedata.LocationInfo.country;
        if (locationInfo.country != null) {
            jsonWriter.name("country");
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, locationInfo.country);
        }
        //write field type: java.lang.String com.garvato.core.live.livedata.LocationInfo.province;
        if (locationInfo.province != null) {
            jsonWriter.name("province");
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, locationInfo.province);
        }
        //write field type: java.lang.String com.garvato.core.live.livedata.LocationInfo.city;
        if (locationInfo.city != null) {
            jsonWriter.name("city");
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, locationInfo.city);
        }
        //write field type: java.lang.String com.garvato.core.live.livedata.LocationInfo.district;
        if (locationInfo.district != null) {
            jsonWriter.name("district");
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, locationInfo.district);
        }
        //write field type: java.lang.String com.garvato.core.live.livedata.LocationInfo.street;
        if (locationInfo.street != null) {
            jsonWriter.name("street");
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, locationInfo.street);
        }
        // "latitude"
        jsonWriter.name("latitude");
        // JsonWriter.value(double) throws IllegalArgumentException for NaN or infinite values
        // unless the writer is lenient, so a non-finite coordinate stops the write partway through
        // the object.
        jsonWriter.value(locationInfo.latitude);
        // "longitude"
        jsonWriter.name("longitude");
        jsonWriter.value(locationInfo.longitude);
        // "isValidLatLongitude"
        jsonWriter.name("isValidLatLongitude");
        // The stored flag is written as is; hasValidCoordinates is not consulted, so out-of-range
        // coordinates can still go out with the flag true.
        jsonWriter.value(locationInfo.isValidLatLongitude);
        // "errorCode"
        jsonWriter.name("errorCode");
        jsonWriter.value(locationInfo.errorCode);
        // "msg"
        jsonWriter.name("msg");
        // msg is an int field, so it is written as a JSON number, not as text.
        jsonWriter.value(locationInfo.msg);
        jsonWriter.endObject();
    }

    public com.garvato.core.live.livedata.LocationInfo readLocationInfo(JsonReader jsonReader) throws IOException {
        com.google.gson.stream.JsonToken peek = jsonReader.peek();
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        // Built with the no-arg constructor, not the five-argument one that sets the flag true:
        // JSON without "isValidLatLongitude" yields a flag of false, so hasValidCoordinates
        // returns false even for good coordinates.
        com.garvato.core.live.livedata.LocationInfo locationInfo = new com.garvato.core.live.livedata.LocationInfo();
        while (jsonReader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, since each case
            // assigns the field.
            switch (jsonReader.nextName()) {
                case "addr":
                    locationInfo.addr = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "country":
                    locationInfo.country = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "province":
                    locationInfo.province = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "city":
                    locationInfo.city = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "district":
                    locationInfo.district = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "street":
                    locationInfo.street = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "latitude":
                    locationInfo.latitude = com.yy.stag.lib.KnownTypeAdapters.PrimitiveDoubleTypeAdapter.read(jsonReader, locationInfo.latitude);
                    break;
                case "longitude":
                    locationInfo.longitude = com.yy.stag.lib.KnownTypeAdapters.PrimitiveDoubleTypeAdapter.read(jsonReader, locationInfo.longitude);
                    break;
                case "isValidLatLongitude":
                    locationInfo.isValidLatLongitude = com.yy.stag.lib.KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(jsonReader, locationInfo.isValidLatLongitude);
                    break;
                case "errorCode":
                    locationInfo.errorCode = com.yy.stag.lib.KnownTypeAdapters.PrimitiveIntTypeAdapter.read(jsonReader, locationInfo.errorCode);
                    break;
                case "msg":
                    locationInfo.msg = com.yy.stag.lib.KnownTypeAdapters.PrimitiveIntTypeAdapter.read(jsonReader, locationInfo.msg);
                    break;
                default:
                    // Unknown keys are skipped with all their nested content, so the reader stays
                    // aligned on the next name.
                    jsonReader.skipValue();
                    break;
            }
        }

        // Closes the object opened by beginObject so the caller's reader is positioned just after
        // it.
        jsonReader.endObject();
        return locationInfo;
    }

    @Override
    public void write(JsonWriter jsonWriter, LocationInfo locationInfo) throws IOException {
        writeLocationInfo(jsonWriter, locationInfo);
    }

    @Override
    public LocationInfo read(JsonReader jsonReader) throws IOException {
        return readLocationInfo(jsonReader);
    }
}
