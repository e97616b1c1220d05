package com.yy.common.javascript;

/**
 * How a half-height bottom web sheet is shown: its page url, the part of the screen height it
 * takes (0.01..1), the dimming behind it and its rounded corners.
 */
public class HafWebDialogParams {

    /**
     * Corner radii of the sheet's top-left, top-right, bottom-left and bottom-right corners, in dp.
     */
    public static class Corner {
        public float topLeft;
        public float topRight;
        public float bottomLeft;
        public float bottomRight;

        public Corner(float topLeft, float topRight, float bottomLeft, float bottomRight) {
            this.topLeft = topLeft;
            this.topRight = topRight;
            this.bottomLeft = bottomLeft;
            this.bottomRight = bottomRight;
        }
    }

    private String actUrl;
    private float ratio = 1f;
    private float dimAmount = 1f;
    private Corner corner;

    public String getActUrl() {
        return actUrl;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public Corner getCorner() {
        return corner;
    }

    public void setCorner(Corner corner) {
        this.corner = corner;
    }
}
