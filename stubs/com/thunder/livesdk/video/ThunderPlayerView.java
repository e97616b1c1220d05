// Stand-in for the Thunder RTC SDK's remote-video render view (com.thunder.livesdk), which is not
// available: a FrameLayout holding one SurfaceView; nothing is rendered into it.
package com.thunder.livesdk.video;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public class ThunderPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;

    public ThunderPlayerView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    public View getView() {
        return surfaceView;
    }
}
