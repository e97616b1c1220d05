package com.tencent.mtt.miniqb.uifw2.base.ui.animation;

import android.animation.TimeInterpolator;

/** The kit's slide/fade timing curve: type 1 starts fast and slows to a stop; any other type is linear. */
public class CurveInterpolator implements TimeInterpolator {
    private final int type;

    public CurveInterpolator(int type) {
        this.type = type;
    }

    @Override
    public float getInterpolation(float input) {
        if (type == 1) {
            return 1.0f - (1.0f - input) * (1.0f - input);
        }
        return input;
    }
}
