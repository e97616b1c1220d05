package com.yy.dreamer;

/**
 * Defines commonly used permission names.
 */
public final class Permissions {

    /**
     * Push相关权限
     */
    public static final class PushPermissions {

        /**
         * 小米推送渠道权限
         */
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.yy.dreamer.permission.MIPUSH_RECEIVE";

        /**
         * 推送渠道权限
         */
        public static final String PUSH_MESSAGE_PERMISSION = "com.yy.dreamer.push.permission.MESSAGE";

        /**
         * 极光推送消息发送权限
         */
        public static final String JPUSH_MESSAGE_PERMISSION = "com.yy.dreamer.permission.JPUSH_MESSAGE";
    }
}
