// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served by Maven here: a parsed
// animation that has a frame count only.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int frames;

    public SVGAVideoEntity(int frames) {
        this.frames = frames;
    }

    public int getFrames() {
        return frames;
    }
}
