package com.yy.common.util;

/**
 * Kinds of permission the app explains to the user when asking for them.
 */
public enum PermissionType {
    OTHERS
}
