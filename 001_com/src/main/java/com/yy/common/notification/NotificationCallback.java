package com.yy.common.notification;

/**
 * Marker for the client interfaces whose calls NotificationCenter hands to observers.
 */
public interface NotificationCallback {
}
