/*
 * Data row for a module: id, module type, optional name and payload, plus several int settings,
 * converted to JSON by LineData$TypeAdapter. Instances come from the constructors, from
 * LineDataBuilder, or from copy and clone, which both make shallow copies. All fields are public
 * and mutable, so holders share state unless they copy first.
 */
package com.garvato.core.live.livedata;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.yy.stag.lib.UseStag;

@UseStag
public class LineData implements Cloneable {
    @SerializedName("id")
    public int id;
    @SerializedName("moduleType")
    public int moduleType;
    public String name;
    @SerializedName("data")
    public Object payload;  //data json对应的对象
    @SerializedName("sort")
    public int sort;
    /**
     * The field is noDuplication, but the JSON key is "noDulication"; both the annotation and the
     * adapter keep that spelling, so existing JSON still maps onto this field.
     */
    @SerializedName("noDulication")
    public int noDuplication;
    public ContentStyleInfo contentStyle;
    @SerializedName("silentPlay")
    public int silentPlay;
    public int moduleIndex;
    public int rawType;
    @SerializedName("scrollTime")
    public int scrollTime;

    public LineData(int id, int moduleType) {
        this.id = id;
        this.moduleType = moduleType;
    }

    public LineData(int id, int moduleType, int rawType) {
        this.id = id;
        this.moduleType = moduleType;
        this.rawType = rawType;
    }

    public LineData() {
    }


    /**
     * Object.clone copies field by field: ints are duplicated, but name, payload and contentStyle
     * are the same references, so changing the copy's payload or contentStyle object also changes
     * what the original sees.
     */
    public LineData copy() {
        try {
            // super.clone goes to Object.clone, not to this class's clone override, so copy and
            // clone do not call each other in a loop.
            return (LineData) super.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("AudioRecorder", "printStackTrace", e);
            // The fallback is not a copy: id and moduleType are 0 and every other field keeps its
            // default.
            return new LineData(0, 0);
        }
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public String toString() {
        // Prints only id, name, moduleType, rawType and payload; sort, noDuplication, silentPlay,
        // moduleIndex, scrollTime and contentStyle are left out.
        return "LineData{" +
                "id=" + id +
                ", name=" + name +
                ", moduletype=" + moduleType +
                ", rawType=" + rawType +
                ", data=" + payload +
                '}';
    }

    /**
     * Mutable builder whose setters return the builder for chaining. Each build call makes a new
     * LineData but copies references, so two builds from one builder share the same payload and
     * contentStyle objects.
     */
    public static class LineDataBuilder {
        public int id;
        public int moduleType;
        public String name;
        public Object payload;
        public int sort;
        public int noDuplication;
        public int silentPlay;
        public int moduleIndex;
        public ContentStyleInfo contentStyle;
        public int rawType;
        public int scrollTime;

        public LineDataBuilder(int id, int moduleType) {
            this.id = id;
            this.moduleType = moduleType;
        }

        /**
         * Sets six fields; name, silentPlay, moduleIndex, rawType and scrollTime stay 0 or null
         * until their setters are called.
         */
        public LineDataBuilder(int id, int moduleType, Object payload, int sort, int noDuplication, ContentStyleInfo contentStyle) {
            this.id = id;
            this.moduleType = moduleType;
            this.payload = payload;
            this.sort = sort;
            this.noDuplication = noDuplication;
            this.contentStyle = contentStyle;
        }

        public LineDataBuilder id(int id) {
            this.id = id;
            return this;
        }

        public LineDataBuilder moduleType(int moduleType) {
            this.moduleType = moduleType;
            return this;
        }

        public LineDataBuilder name(String name) {
            this.name = name;
            return this;
        }

        public LineDataBuilder payload(Object payload) {
            this.payload = payload;
            return this;
        }

        public LineDataBuilder sort(int sort) {
            this.sort = sort;
            return this;
        }

        public LineDataBuilder rawType(int rawType) {
            this.rawType = rawType;
            return this;
        }

        public LineDataBuilder noDuplication(int noDuplication) {
            this.noDuplication = noDuplication;
            return this;
        }

        public LineDataBuilder contentStyle(ContentStyleInfo contentStyle) {
            this.contentStyle = contentStyle;
            return this;
        }

        public LineDataBuilder silentPlay(int silentPlay) {
            this.silentPlay = silentPlay;
            return this;
        }

        public LineDataBuilder moduleIndex(int moduleIndex) {
            this.moduleIndex = moduleIndex;
            return this;
        }

        public LineDataBuilder scrollTime(int scrollTime) {
            this.scrollTime = scrollTime;
            return this;
        }

        public LineData build() {
            // Starts from the two-argument constructor, then assigns every other field, rawType
            // included, so the result matches the builder's state field for field.
            LineData data = new LineData(this.id, this.moduleType);
            data.name = this.name;
            data.payload = this.payload;
            data.sort = this.sort;
            data.noDuplication = this.noDuplication;
            data.contentStyle = this.contentStyle;
            data.silentPlay = this.silentPlay;
            data.moduleIndex = this.moduleIndex;
            data.rawType = this.rawType;
            data.scrollTime = this.scrollTime;
            return data;
        }
    }
}
