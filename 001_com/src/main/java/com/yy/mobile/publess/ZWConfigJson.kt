/*
 * Declares ten config-center wrappers, each binding one "dreamer" config name to one property
 * whose JSON is held as a typed data object, plus one PluginInitialization per wrapper. When a
 * registry map is passed to loadInto, each initializer puts a BssValueParser built for its wrapper
 * class under that same class. The bind helper keeps every initializer to one line, and because
 * the one type argument gives both the map key and the parser's target class, the two cannot drift
 * apart.
 */
package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization
import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

/*
 * The config-center wrappers that ZWConfigCore pulls: `data` holds the parsed JSON value of one
 * property and stays null when the config center gave none. Each "$$Initializer" registers the
 * annotation parser for its wrapper.
 */

@BssConfig(bssCode = "dreamer", name = "ZWAuditConfig")
class ZWAuditConfigJson {
    @JvmField @BssValue(property = "audit_config") var data: AuditConfig? = null
    /**
     * toString embeds data, so logs show the parsed value or null.
     */
    override fun toString() = "ZWAuditConfigJson{data=$data}"
}

@BssConfig(bssCode = "dreamer", name = "ZWSwitchConfig")
class ZWSwitchConfigJson {
    @JvmField @BssValue(property = "switch_config") var data: SwitchConfig? = null
    override fun toString() = "ZWSwitchConfigJson{data=$data}"
}

@BssConfig(bssCode = "dreamer", name = "ZWGreatGodSwitchConfig")
class ZWGreatGodSwitchConfigJson {
    /**
     * Name, property and data type are worded differently here (GreatGod, great_god_config,
     * GreatGodConfig); each is used exactly as written.
     */
    @JvmField @BssValue(property = "great_god_config") var data: GreatGodConfig? = null
    override fun toString() = "ZWGreatGodSwitchConfigJson{data=$data}"
}

@BssConfig(bssCode = "dreamer", name = "ZWMarketAuditConfig")
class ZWMarketAuditConfigJson {
    @JvmField @BssValue(property = "market_audit_config") var data: MarketAuditConfig? = null
    override fun toString() = "ZWMarketAuditConfigJson{data=$data}"
}

@BssConfig(bssCode = "dreamer", name = "DeviceLevelConfig")
class DeviceLevelConfigJson {
    @JvmField @BssValue(property = "device_level_config") var data: DeviceLevelConfig? = null
    override fun toString() = "DeviceLevelConfigJson{data=$data}"
}

@BssConfig(bssCode = "dreamer", name = "ChannelBroadcastSwitchConfig")
class ChannelBroadcastSwitchConfigJson {
    @JvmField @BssValue(property = "channel_broadcast_switch") var data: ChannelBroadcastSwitchConfig? = null
    override fun toString() = "ChannelBroadcastSwitchConfigJson{data=$data}"
}

@BssConfig(bssCode = "dreamer", name = "DomainConfig")
class DomainConfigJson {
    @JvmField @BssValue(property = "domain_config") var data: DomainConfig? = null
    override fun toString() = "DomainConfigJson{data=$data}"
}

@BssConfig(bssCode = "dreamer", name = "ImageDownloadConfig")
class ImageDownloadConfigJson {
    @JvmField @BssValue(property = "image_download_config") var data: ImageDownloadConfig? = null
    override fun toString() = "ImageDownloadConfigJson{data=$data}"
}

@BssConfig(bssCode = "dreamer", name = "HistoryAccountConfig")
class HistoryAccountConfigJson {
    @JvmField @BssValue(property = "history_account_config") var data: HistoryAccountConfig? = null
    override fun toString() = "HistoryAccountConfigJson{data=$data}"
}

@BssConfig(bssCode = "dreamer", name = "ForceRefreshUrlConfig")
class ForceRefreshUrlConfigJson {
    /**
     * The property force_refresh_url maps to RefreshUrlConfig, a type whose name does not follow
     * the wrapper's.
     */
    @JvmField @BssValue(property = "force_refresh_url") var data: RefreshUrlConfig? = null
    override fun toString() = "ForceRefreshUrlConfigJson{data=$data}"
}

/**
 * reified lets T::class.java be read at run time inside the inline body; binding the same class
 * twice replaces the earlier entry, since map assignment overwrites.
 */
private inline fun <reified T> MutableMap<Class<*>, BaseConfig<*>>.bind() {
    this[T::class.java] = BssValueParser(T::class.java)
}

/**
 * Backticks allow the $$ in the class name; loadInto returns the Unit of the assignment inside
 * bind.
 */
class `ZWAuditConfigJson$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) = map.bind<ZWAuditConfigJson>()
}

class `ZWSwitchConfigJson$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) = map.bind<ZWSwitchConfigJson>()
}

class `ZWGreatGodSwitchConfigJson$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) = map.bind<ZWGreatGodSwitchConfigJson>()
}

class `ZWMarketAuditConfigJson$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) = map.bind<ZWMarketAuditConfigJson>()
}

class `DeviceLevelConfigJson$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) = map.bind<DeviceLevelConfigJson>()
}

class `ChannelBroadcastSwitchConfigJson$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) = map.bind<ChannelBroadcastSwitchConfigJson>()
}

class `DomainConfigJson$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) = map.bind<DomainConfigJson>()
}

class `ImageDownloadConfigJson$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) = map.bind<ImageDownloadConfigJson>()
}

class `HistoryAccountConfigJson$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) = map.bind<HistoryAccountConfigJson>()
}

class `ForceRefreshUrlConfigJson$$Initializer` : PluginInitialization {
    /**
     * Same pattern as the others: one map entry for ForceRefreshUrlConfigJson per call.
     */
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) = map.bind<ForceRefreshUrlConfigJson>()
}
