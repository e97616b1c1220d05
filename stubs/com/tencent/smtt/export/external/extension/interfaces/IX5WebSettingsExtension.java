// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebSettingsExtension {
    boolean getPageSolarEnableFlag();

    void setPageSolarEnableFlag(boolean enable);

    void setDayOrNight(boolean day);
}
