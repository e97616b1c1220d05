// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served by Maven here: an ImageView that
// shows the SVGADrawable it is given and remembers whether it is "animating".
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Unlike SVGAPlayer, which plays the frames, this only sets the flag.
     */
    public void startAnimation() {
        animating = true;
    }

    public void stopAnimation() {
        animating = false;
        if (clearsAfterStop) {
            setImageDrawable(null);
        }
    }

    /**
     * The frame argument is ignored, and andPlay only sets the flag.
     */
    public void stepToFrame(int frame, boolean andPlay) {
        animating = andPlay;
    }
}
