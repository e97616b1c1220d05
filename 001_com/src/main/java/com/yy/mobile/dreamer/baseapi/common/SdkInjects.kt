/*
 * Interfaces the embedded SDKs use to get the app's ids, keys and scene settings. Each interface
 * carries only the values one SDK reads, so several declare their own appId. Members with a body
 * have defaults (empty string or 0), and an implementer may leave those out.
 */
package com.yy.mobile.dreamer.baseapi.common

/**
 * What the app hands to the SDKs it embeds (feedback, share, link center, stats, live kit, push),
 * each looked up through Darts by its interface.
 */
interface SdkInjects {

    interface DreamerAppId {
        fun appId(): String
    }

    interface ShareAppConfig {
        fun appId(): String
    }

    interface AppCodeConfig {
        fun appCode(): String
    }

    /**
     * The product key and the test key are both required. A caller picks one by environment, and
     * appId falls back to an empty string.
     */
    interface ProductKeys {
        fun appId(): String = ""
        fun appKeyProduct(): String
        fun appKeyTest(): String
    }

    interface SceneConfig {
        fun testAppId(): Int = 0
        fun testSceneId(): Int = 0
        fun appId(): Int = 0
        fun appName(): String
        fun sceneId(): Int = 0
        /**
         * This overload has no default, so every SceneConfig must map a template name to a scene
         * id.
         */
        fun sceneId(tpl: String): Int
    }

    /**
     * Credential shapes for the push channels. Some take only a key, some an id and key, and one
     * takes secret, id, client id and product id.
     */
    interface Push {

        interface PushKeyOnly {
            fun appKey(): String
        }

        interface PushAppId {
            fun appId(): String
        }

        interface PushCredentials {
            fun apiSecret(): String
            fun appId(): String
            fun clientId(): String
            fun productId(): String
        }

        interface PushAppKeyPair {
            fun appId(): String
            fun appKey(): String
        }

        interface PushAppCredentials {
            fun appId(): String
            fun appKey(): String
        }

        interface PushAppKey {
            fun appKey(): String
        }
    }
}
