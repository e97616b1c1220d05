// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebSettings {
    enum PluginState { ON, ON_DEMAND, OFF }

    enum RenderPriority { NORMAL, HIGH, LOW }

    enum TextSize {
        SMALLEST(50), SMALLER(75), NORMAL(100), LARGER(150), LARGEST(200);

        public final int value;

        TextSize(int value) { this.value = value; }
    }

    void setUserAgentString(String ua);

    String getUserAgentString();

    void setSupportZoom(boolean support);

    void setBuiltInZoomControls(boolean enabled);

    void setUseWideViewPort(boolean use);

    void setSupportMultipleWindows(boolean support);

    void setLoadWithOverviewMode(boolean overview);

    void setAppCacheEnabled(boolean enabled);

    void setAppCacheMaxSize(long size);

    void setDatabaseEnabled(boolean enabled);

    void setDomStorageEnabled(boolean enabled);

    void setJavaScriptEnabled(boolean enabled);

    boolean getJavaScriptEnabled();

    void setAllowFileAccess(boolean allow);

    boolean getAllowFileAccess();

    void setGeolocationEnabled(boolean enabled);

    void setSavePassword(boolean save);

    boolean getSavePassword();

    void setPluginState(PluginState state);

    void setRenderPriority(RenderPriority priority);

    void setLoadsImagesAutomatically(boolean flag);

    void setTextSize(TextSize size);
}
