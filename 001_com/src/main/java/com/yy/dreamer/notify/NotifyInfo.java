package com.yy.dreamer.notify;

/**
 * A shown push notification, kept in NotifyState.notifyInfoMap under its message id.
 */
public class NotifyInfo {
}
