package com.yy.common.javascript;

/**
 * How a centred web dialog is shown: its page url and key, and how much the screen behind it is
 * dimmed (0 none, 1 fully).
 */
public class LocationParams {

    private String actUrl;
    private String actKey;
    private float dimAmount = 1f;

    public String getActUrl() {
        return actUrl;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public String getActKey() {
        return actKey;
    }

    public void setActKey(String actKey) {
        this.actKey = actKey;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }
}
