// Stand-in for the stag Gson adapter generator runtime (com.yy.stag.lib), shaped like
// com.vimeo.stag.KnownTypeAdapters: primitive readers that keep the default on a JSON null.
package com.yy.stag.lib;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class KnownTypeAdapters {

    private KnownTypeAdapters() {
    }

    public static final class PrimitiveIntTypeAdapter {
        public static int read(JsonReader in, int defaultValue) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return defaultValue;
            }
            return in.nextInt();
        }
    }

    public static final class PrimitiveDoubleTypeAdapter {
        public static double read(JsonReader in, double defaultValue) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return defaultValue;
            }
            return in.nextDouble();
        }
    }

    public static final class PrimitiveBooleanTypeAdapter {
        public static boolean read(JsonReader in, boolean defaultValue) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return defaultValue;
            }
            return in.nextBoolean();
        }
    }
}
