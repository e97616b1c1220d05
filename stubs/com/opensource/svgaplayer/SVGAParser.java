// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served by Maven here: "decoding" an
// asset checks that it exists and hands back a one-frame animation, or reports an error.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.InputStream;

public class SVGAParser {
    private static SVGAParser shared;
    private Context context;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static synchronized SVGAParser shareParser() {
        if (shared == null) {
            shared = new SVGAParser();
        }
        return shared;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (context == null) {
            callback.onError();
            return;
        }
        try (InputStream in = context.getAssets().open(name)) {
            callback.onComplete(new SVGAVideoEntity(1));
        } catch (Exception e) {
            callback.onError();
        }
    }
}
