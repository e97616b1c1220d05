/*
 * Converts DoubleItemInfo to and from JSON by hand through Gson's streaming reader and writer. The
 * two HomeItemInfo slots go through the adapter Gson returns for HomeItemInfo's shared token,
 * fetched once in the constructor, and each is left out when null. currentPos is private, so it is
 * written and read through its getter and setter. write and read only forward to writeInfo and
 * readInfo.
 */
package com.garvato.core.live.livedata;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.yy.stag.lib.KnownTypeAdapters;

import java.io.IOException;

public final class DoubleItemInfo$TypeAdapter extends TypeAdapter<DoubleItemInfo> {
   private final Gson gson;
   public static final TypeToken<DoubleItemInfo> TYPE_TOKEN = TypeToken.get(DoubleItemInfo.class);
   private final TypeAdapter<HomeItemInfo> homeItemAdapter;

   public DoubleItemInfo$TypeAdapter(Gson gson) {
      this.gson = gson;
      // Both item slots reuse this single adapter instance for every call.
      this.homeItemAdapter = gson.getAdapter(HomeItemInfo$TypeAdapter.TYPE_TOKEN);
   }

   public void writeInfo(JsonWriter out, DoubleItemInfo value) throws IOException {
      if(value == null) {
         out.nullValue();
      } else {
         out.beginObject();
         // When first is null it is not written; on reading, the missing key leaves the empty
         // HomeItemInfo made by the no-argument constructor, not null.
         if(value.first != null) {
            out.name("first");
            this.homeItemAdapter.write(out, value.first);
         }

         if(value.second != null) {
            out.name("second");
            this.homeItemAdapter.write(out, value.second);
         }

         out.name("tagType");
         out.value(value.tagType);
         out.name("fromType");
         out.value(value.fromType);
         out.name("subscribeStyle");
         out.value(value.subscribeStyle);
         out.name("silentPlay");
         out.value(value.silentPlay);
         out.name("currentPos");
         // Read through the getter because the field is private.
         out.value(value.getCurrentPos());
         out.name("hasStatistic");
         out.value(value.hasStatistic);
         out.endObject();
      }
   }

   public DoubleItemInfo readInfo(JsonReader in) throws IOException {
      JsonToken token = in.peek();
      if(JsonToken.NULL == token) {
         in.nextNull();
         return null;
      } else if(JsonToken.BEGIN_OBJECT != token) {
         in.skipValue();
         return null;
      } else {
         in.beginObject();
         // The no-argument constructor sets first and second to new empty items and tagType to 2,
         // so a missing key keeps those values rather than null or zero.
         DoubleItemInfo result = new DoubleItemInfo();

         while(in.hasNext()) {
            switch(in.nextName()) {
            case "first":
               result.first = this.homeItemAdapter.read(in);
               break;
            case "second":
               result.second = this.homeItemAdapter.read(in);
               break;
            case "tagType":
               result.tagType = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.tagType);
               break;
            case "fromType":
               result.fromType = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.fromType);
               break;
            case "subscribeStyle":
               result.subscribeStyle = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.subscribeStyle);
               break;
            case "silentPlay":
               result.silentPlay = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.silentPlay);
               break;
            case "currentPos":
               // The current position, zero on a fresh object, is passed as the helper's default
               // argument, and the result is stored through the setter.
               result.setCurrentPos(KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.getCurrentPos()));
               break;
            case "hasStatistic":
               result.hasStatistic = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, result.hasStatistic);
               break;
            default:
               // Keys this adapter does not know are skipped together with their values.
               in.skipValue();
            }
         }

         in.endObject();
         return result;
      }
   }

   @Override
   public void write(JsonWriter out, DoubleItemInfo object) throws IOException {
      this.writeInfo(out, object);
   }

   @Override
   public DoubleItemInfo read(JsonReader in) throws IOException {
      return this.readInfo(in);
   }
}
