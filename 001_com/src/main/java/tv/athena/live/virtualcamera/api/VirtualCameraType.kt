/*
 * Two link kinds for a virtual camera: USB or Wi-Fi.
 */
package tv.athena.live.virtualcamera.api

enum class VirtualCameraType {
    USB_LINK_TYPE,
    WIFI_LINK_TYPE
}
