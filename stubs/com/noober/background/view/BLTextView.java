// Stand-in for BackgroundLibrary (com.noober.background), not served by Maven here: a plain TextView
// (the library only adds XML background attributes).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BLTextView extends TextView {
    public BLTextView(Context context) {
        this(context, null);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
