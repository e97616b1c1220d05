// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
