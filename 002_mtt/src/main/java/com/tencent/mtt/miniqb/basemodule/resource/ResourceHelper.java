package com.tencent.mtt.miniqb.basemodule.resource;

/** Short names for the two lookups the reader bars use. */
public class ResourceHelper {
    public static int getColor(String name) { return ResourceLoader.getColor(name); }

    public static int getDimen(String name) { return ResourceLoader.getDimensionPixelSize(name); }
}
