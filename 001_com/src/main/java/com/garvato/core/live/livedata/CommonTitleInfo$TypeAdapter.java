/*
 * Converts CommonTitleInfo to and from JSON by hand through Gson's streaming reader and writer,
 * one named field at a time. write and read only forward to writeInfo and readInfo. Int and
 * boolean fields are always written, while every String field and titleStyle are written only when
 * non-null, so a null value becomes an absent key. TitleStyle values go through an adapter fetched
 * from the Gson instance once in the constructor. Several JSON keys differ from the Java field
 * names: topimg, bgimg, tagswitch and isShowLine.
 */
package com.garvato.core.live.livedata;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.yy.stag.lib.KnownTypeAdapters;

import java.io.IOException;

public final class CommonTitleInfo$TypeAdapter extends TypeAdapter<CommonTitleInfo> {
   private final Gson gson;
   /**
    * Shared token for CommonTitleInfo that can be passed to Gson.getAdapter, the way
    * DoubleItemInfo's adapter uses HomeItemInfo's token.
    */
   public static final TypeToken<CommonTitleInfo> TYPE_TOKEN = TypeToken.get(CommonTitleInfo.class);
   private final TypeAdapter<CommonTitleInfo.TitleStyle> titleStyleAdapter;

   public CommonTitleInfo$TypeAdapter(Gson gson) {
      this.gson = gson;
      // Fetched once here so every write and read reuses the same adapter; the Gson instance
      // decides which adapter serves TitleStyle.
      this.titleStyleAdapter = gson.getAdapter(TypeToken.get(CommonTitleInfo.TitleStyle.class));
   }

   public void writeInfo(JsonWriter out, CommonTitleInfo value) throws IOException {
      // A null object becomes a JSON null literal, not an empty object.
      if(value == null) {
         out.nullValue();
      } else {
         out.beginObject();
         out.name("followId");
         out.value(value.followId);
         out.name("id");
         out.value(value.id);
         out.name("type");
         out.value(value.type);
         // A null string is skipped rather than written as null; on reading, the missing key
         // leaves the field at its default.
         if(value.name != null) {
            out.name("name");
            TypeAdapters.STRING.write(out, value.name);
         }

         out.name("icon");
         out.value(value.icon);
         out.name("head");
         out.value(value.head);
         out.name("pageable");
         out.value(value.pageable);
         if(value.url != null) {
            out.name("url");
            TypeAdapters.STRING.write(out, value.url);
         }

         if(value.topImg != null) {
            out.name("topimg");
            TypeAdapters.STRING.write(out, value.topImg);
         }

         if(value.bgImg != null) {
            out.name("bgimg");
            TypeAdapters.STRING.write(out, value.bgImg);
         }

         out.name("duplicate");
         out.value(value.duplicate);
         out.name("recommend");
         out.value(value.recommend);
         out.name("tagswitch");
         out.value(value.tagSwitch);
         // The key is isShowLine although the field is showLine; readInfo matches on the same key,
         // so both must change together.
         out.name("isShowLine");
         out.value(value.showLine);
         // The nested style object goes to the shared adapter and is left out entirely when null.
         if(value.titleStyle != null) {
            out.name("titleStyle");
            this.titleStyleAdapter.write(out, value.titleStyle);
         }

         if(value.iconImg != null) {
            out.name("iconImg");
            TypeAdapters.STRING.write(out, value.iconImg);
         }

         if(value.pageId != null) {
            out.name("pageId");
            TypeAdapters.STRING.write(out, value.pageId);
         }

         out.endObject();
      }
   }

   public CommonTitleInfo readInfo(JsonReader in) throws IOException {
      // peek looks at the next token without consuming it, so each branch below can still read or
      // skip it.
      JsonToken token = in.peek();
      // A JSON null is consumed before returning null, leaving the reader positioned after it.
      if(JsonToken.NULL == token) {
         in.nextNull();
         return null;
      } else if(JsonToken.BEGIN_OBJECT != token) {
         in.skipValue();
         return null;
      } else {
         in.beginObject();
         // Built with the no-argument constructor, so keys absent from the input keep zero ints,
         // null strings and showLine false.
         CommonTitleInfo result = new CommonTitleInfo();

         // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
         // one.
         while(in.hasNext()) {
            switch(in.nextName()) {
            case "followId":
               // The field's current value, zero on a fresh object, is passed as the helper's
               // default argument.
               result.followId = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.followId);
               break;
            case "id":
               result.id = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.id);
               break;
            case "type":
               result.type = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.type);
               break;
            case "name":
               result.name = TypeAdapters.STRING.read(in);
               break;
            case "icon":
               result.icon = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.icon);
               break;
            case "head":
               result.head = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.head);
               break;
            case "pageable":
               result.pageable = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.pageable);
               break;
            case "url":
               result.url = TypeAdapters.STRING.read(in);
               break;
            case "topimg":
               result.topImg = TypeAdapters.STRING.read(in);
               break;
            case "bgimg":
               result.bgImg = TypeAdapters.STRING.read(in);
               break;
            case "duplicate":
               result.duplicate = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.duplicate);
               break;
            case "recommend":
               result.recommend = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.recommend);
               break;
            case "tagswitch":
               result.tagSwitch = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, result.tagSwitch);
               break;
            case "isShowLine":
               // The isShowLine key fills showLine, mirroring the name used in writeInfo.
               result.showLine = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, result.showLine);
               break;
            case "titleStyle":
               result.titleStyle = this.titleStyleAdapter.read(in);
               break;
            case "iconImg":
               result.iconImg = TypeAdapters.STRING.read(in);
               break;
            case "pageId":
               result.pageId = TypeAdapters.STRING.read(in);
               break;
            // Keys this adapter does not know are skipped together with their values, so extra
            // input fields are ignored.
            default:
               in.skipValue();
            }
         }

         in.endObject();
         return result;
      }
   }

   /**
    * Gson calls this entry point; the field logic lives in writeInfo.
    */
   @Override
   public void write(JsonWriter out, CommonTitleInfo object) throws IOException {
      this.writeInfo(out, object);
   }

   /**
    * Gson calls this entry point; the field logic lives in readInfo.
    */
   @Override
   public CommonTitleInfo read(JsonReader in) throws IOException {
      return this.readInfo(in);
   }
}
