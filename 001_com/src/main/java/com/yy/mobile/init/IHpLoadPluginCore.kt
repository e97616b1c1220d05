/*
 * Triggers plugin loading for a scene identified by an integer id.
 */
package com.yy.mobile.init

interface IHpLoadPluginCore {
    fun loadPlugin(sceneId: Int)
}
