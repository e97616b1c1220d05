/*
 * Shared constants for HEIC image handling: two preference keys, an A/B action name, the URL
 * fragments that mark a HEIC request, and a Glide memory option that carries a load URL.
 */
package com.yy.mobile.heif;

import com.bumptech.glide.load.Option;

import java.util.Arrays;
import java.util.List;

public class HeifManagerConstants {

    public static final String heifSwitchKey = "key_of_heif_switch";
    public static final String heifSizeLimitKey = "key_of_heif_size_limit";
    public static final String heicFormat = "heic";
    public static final String heicFormatParam = "/format=" + heicFormat;
    public static final String heifAbAction = "heif_ab_action";
    public static final Option<String> heifLoadUrlOption = Option.memory("heif_load_url");
    public static final List<String> heicUrlMarkers =
            Arrays.asList(heicFormatParam, "format/" + heicFormat, "format=" + heicFormat, "format," + heicFormat);

}
