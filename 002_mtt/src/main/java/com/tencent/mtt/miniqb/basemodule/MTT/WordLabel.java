/*
 * Record for the Jce wire format. writeTo and readFrom map the label text, an RGB value and an RGB
 * count to tags 0, 1 and 2, so both sides must keep those tags in step.
 */
package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

public final class WordLabel extends JceStruct {
    public String sLabel;
    public long uiRGB;
    public int uiRGBNum;

    public WordLabel() {
        this.sLabel = "";
        this.uiRGB = 0L;
        this.uiRGBNum = 0;
    }

    public WordLabel(String sLabel, long uiRGB, int uiRGBNum) {
        this.sLabel = "";
        this.uiRGB = 0L;
        this.uiRGBNum = 0;
        this.sLabel = sLabel;
        this.uiRGB = uiRGB;
        this.uiRGBNum = uiRGBNum;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null label is simply not written, so the stream then carries no tag 0.
        if (this.sLabel != null) {
            jceOutputStream.write(this.sLabel, 0);
        }
        jceOutputStream.write(this.uiRGB, 1);
        jceOutputStream.write(this.uiRGBNum, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is read as optional; for tags 1 and 2 the field's current value is passed in
        // as the default to fall back on when the tag is absent.
        this.sLabel = jceInputStream.readString(0, false);
        this.uiRGB = jceInputStream.read(this.uiRGB, 1, false);
        this.uiRGBNum = jceInputStream.read(this.uiRGBNum, 2, false);
    }
	
	static int cache_uiRGBNum = 0;
}
