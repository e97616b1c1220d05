/*
 * Supplies an integer tab identity to whoever holds the provider.
 */
package com.yy.dreamer.homenew

interface TabIdentityProvider {
    /**
     * 页卡类型
     */
    fun getTabIdentity(): Int
}
