/*
 * Maps the TiebaInsertLiveLazyLoadConfig class to a new BssTiebaInsertLiveLazyLoadConfig in the
 * given class-to-BaseConfig map.
 */
package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

open class `TiebaInsertLiveLazyLoadConfig$$Initializer` : PluginInitialization {

  override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
    map[TiebaInsertLiveLazyLoadConfig::class.java] = BssTiebaInsertLiveLazyLoadConfig()
  }

}
