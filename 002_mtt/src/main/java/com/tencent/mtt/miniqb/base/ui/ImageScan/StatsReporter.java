/*
 * Packs one session's result code and seven counters into a map of decimal strings under fixed
 * keys, and sends it as a single EVENT record through the shared reporter.
 */
package com.tencent.mtt.miniqb.base.ui.ImageScan;

import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;

import java.util.HashMap;

/** Reports one image-edit session (its result code and usage counters) through the plug-in's StatReporter. */
public class StatsReporter {
    static final String EVENT = "miniqb_image_edit";

    /**
     * All eight values are required and positional, e.g. three crops is sent as crop=3.
     */
    public static void report(int result, int edits, int styles, int crops, int brushes, int texts, int cuts, int saves) {
        HashMap<String, String> info = new HashMap<String, String>();
        info.put("result", String.valueOf(result));
        info.put("edit", String.valueOf(edits));
        info.put("style", String.valueOf(styles));
        info.put("crop", String.valueOf(crops));
        info.put("brush", String.valueOf(brushes));
        info.put("text", String.valueOf(texts));
        info.put("cut", String.valueOf(cuts));
        info.put("save", String.valueOf(saves));
        StatReporter.getInstance().reportCommonData(EVENT, info);
    }
}
