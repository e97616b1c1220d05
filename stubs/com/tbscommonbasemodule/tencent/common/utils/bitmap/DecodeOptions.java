// Stands in for the maker's common base module bitmap decode options (com.tbscommonbasemodule, no
// registry serves it).
package com.tbscommonbasemodule.tencent.common.utils.bitmap;

public class DecodeOptions {
    public int width;
    public int height;
    public boolean keepRatio;
    public int strategy;

    public DecodeOptions(int width, int height, boolean keepRatio, int strategy) {
        this.width = width;
        this.height = height;
        this.keepRatio = keepRatio;
        this.strategy = strategy;
    }
}
