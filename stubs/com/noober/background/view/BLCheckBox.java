// Stand-in for BackgroundLibrary (com.noober.background), not served by Maven here: a plain CheckBox
// (the library only adds XML background attributes).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class BLCheckBox extends CheckBox {
    public BLCheckBox(Context context) {
        this(context, null);
    }

    public BLCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
