/*
 * Holds the host names the app calls for its services, mostly as production and test pairs, each
 * with a default that the config center can replace through the key on its annotation. The
 * companion's getConfig picks a source in order: a JSON copy saved in launch prefs (parsed once,
 * then kept in the companion), else the config center's data, else a fresh instance with defaults.
 * mark writes that saved copy and sets the cache, so the saved branch is taken only after a save
 * in this process or an earlier one. Every getter and setter logs through LogInjectManager.
 */
package com.yy.dreamer.publess

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.example.configcenter.Publess
import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import com.yy.dreamer.LaunchSimplePrefs
import com.yy.mobile.util.json.JsonParser

/**
 * Registers the class with the config center under bss code "dreamer" and config name
 * DynamicDomainConfig; DynamicDomainInitializer maps this class to a DynamicDomainConfig instance.
 */
@BssConfig(bssCode = "dreamer", name = "DynamicDomainConfig")
class DynamicDomain {
    companion object {
        /**
         * Serves both as the prefs key for the saved JSON copy and as the property argument of
         * every BssValue annotation below, so changing it moves both at once.
         */
        private const val SP_KEY = "dynamic_domain"
        /**
         * In-memory copy shared by getConfig and mark; it starts null in each process, is filled
         * by mark or by the first getConfig that finds a saved string, and is never reset in this
         * class.
         */
        private var dynamicDomain: DynamicDomain? = null

        /**
         * Prefers the copy saved by [mark]; falls back to the config center's data
         * when nothing is saved, and to the defaults when neither is available.
         */
        fun getConfig(): DynamicDomain {
            LogInjectManager.info("Inject_DynamicDomain\$Companion", "getConfig")
            // Stays null if every source comes up empty, and the elvis at the end then turns that
            // into defaults.
            var config: DynamicDomain? = null
            // Only whether this string is empty is checked; its content is never compared with the
            // cached object.
            val string = LaunchSimplePrefs.getInstance().getString(SP_KEY)
            // A null or empty string means no copy is saved under SP_KEY, so the cache is skipped
            // and the config center is asked on every call.
            if (string.isNullOrEmpty()) {
                // Reads the config center's current data for this class; if it is null, the elvis
                // below supplies defaults, and nothing is cached on this path.
                config = Publess.of(DynamicDomain::class.java).data
            } else {
                // Parses only while the cache is empty; after that the cached object is returned
                // even if the prefs string is later changed by anything other than mark.
                if (dynamicDomain == null) {
                    // If parsing yields null, the cache stays empty, this call returns defaults,
                    // and the next call parses again.
                    dynamicDomain = JsonParser.fromJson(string, DynamicDomain::class.java)
                }
                // Returns the shared cached object itself, so a caller that changes its properties
                // changes what later getConfig calls see.
                config = dynamicDomain
            }
            // A fresh default instance is built on each fallback and is not cached, so repeated
            // misses give distinct objects holding the initializer values, for example appDomain
            // "app.example".
            return config ?: DynamicDomain()
        }
    }

    /**
     * The key names the config-center entry for this property; while nothing fills it, the
     * initializer value stays, so getConfig().appDomain is "app.example" when every source is
     * empty.
     */
    @BssValue(key = "http_domain", property = SP_KEY)
    var appDomain: String = "app.example"
        get() {
            // Each getter logs its own name and then returns the backing field; reads have no
            // other side effect.
            LogInjectManager.info("Inject_DynamicDomain", "getAppDomain")
            return field
        }
        set(value) {
            // Each setter logs the incoming value and then stores it unchanged, with no validation
            // or trimming.
            LogInjectManager.info("Inject_DynamicDomain", "setAppDomain", value)
            field = value
        }

    @BssValue(key = "fts_domain", property = SP_KEY)
    var ftsDomain: String = "fts.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getFtsDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setFtsDomain", value)
            field = value
        }

    @BssValue(key = "revenue_domain", property = SP_KEY)
    var revenueDomain: String = "revenue.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getRevenueDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setRevenueDomain", value)
            field = value
        }

    @BssValue(key = "hd_activity_domain", property = SP_KEY)
    var hdActivityDomain: String = "activity.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getHdActivityDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setHdActivityDomain", value)
            field = value
        }

    /**
     * Test counterpart of appDomain, fed from its own key; nothing in this class chooses between
     * the production and the test value, so callers decide which one to read.
     */
    @BssValue(key = "http_test_domain", property = SP_KEY)
    var appTestDomain: String = "app-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getAppTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setAppTestDomain", value)
            field = value
        }

    @BssValue(key = "fts_test_domain", property = SP_KEY)
    var ftsTestDomain: String = "fts-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getFtsTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setFtsTestDomain", value)
            field = value
        }

    @BssValue(key = "revenue_test_domain", property = SP_KEY)
    var revenueTestDomain: String = "revenue-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getRevenueTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setRevenueTestDomain", value)
            field = value
        }

    @BssValue(key = "hd_activity_test_domain", property = SP_KEY)
    var hdActivityTestDomain: String = "activity-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getHdActivityTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setHdActivityTestDomain", value)
            field = value
        }

    /**
     * Keys and property names do not always match in shape, as with bos_sentry_gate_domain and
     * bosSentryGateDomain; the annotation key, not the property name, ties the property to its
     * config-center entry.
     */
    @BssValue(key = "bos_sentry_gate_domain", property = SP_KEY)
    var bosSentryGateDomain: String = "sentry-gate.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getBosSentryGateDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setBosSentryGateDomain", value)
            field = value
        }

    @BssValue(key = "bos_sentry_gate_test_domain", property = SP_KEY)
    var bosSentryGateTestDomain: String = "sentry-gate-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getBosSentryGateTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setBosSentryGateTestDomain", value)
            field = value
        }

    /**
     * Named imobFeedBack without the Domain suffix most properties use; its key is
     * imob_feedback_domain.
     */
    @BssValue(key = "imob_feedback_domain", property = SP_KEY)
    var imobFeedBack: String = "feedback.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getImobFeedBack")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setImobFeedBack", value)
            field = value
        }

    @BssValue(key = "imob_feedback_test_domain", property = SP_KEY)
    var imobFeedBackTest: String = "feedback-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getImobFeedBackTest")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setImobFeedBackTest", value)
            field = value
        }

    /**
     * Has no test counterpart, unlike most properties here.
     */
    @BssValue(key = "peiwan_bs2_domain", property = SP_KEY)
    var peiwanBS2Domain: String = "cdn.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getPeiwanBS2Domain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setPeiwanBS2Domain", value)
            field = value
        }

    @BssValue(key = "hgame_domain", property = SP_KEY)
    var hGameProduct: String = "game.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getHGameProduct")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setHGameProduct", value)
            field = value
        }

    @BssValue(key = "hgame_test_domain", property = SP_KEY)
    var hGameTest: String = "game-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getHGameTest")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setHGameTest", value)
            field = value
        }

    @BssValue(key = "yy_static_domain", property = SP_KEY)
    var yyStaticDomain: String = "static.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getYyStaticDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setYyStaticDomain", value)
            field = value
        }

    @BssValue(key = "search_domain", property = SP_KEY)
    var searchDomain: String = "search.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getSearchDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setSearchDomain", value)
            field = value
        }

    @BssValue(key = "search_test_domain", property = SP_KEY)
    var searchTestDomain: String = "search-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getSearchTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setSearchTestDomain", value)
            field = value
        }

    /**
     * Key lgn_yy_domain maps to lgnDomain; like peiwanBS2Domain and yyStaticDomain, it has no test
     * variant.
     */
    @BssValue(key = "lgn_yy_domain", property = SP_KEY)
    var lgnDomain: String = "login.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getLgnDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setLgnDomain", value)
            field = value
        }

    @BssValue(key = "hd_yo_domain", property = SP_KEY)
    var hdYoDomain: String = "yo.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getHdYoDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setHdYoDomain", value)
            field = value
        }

    @BssValue(key = "hd_yo_test_domain", property = SP_KEY)
    var hdYoTestDomain: String = "yo-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getHdYoTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setHdYoTestDomain", value)
            field = value
        }

    @BssValue(key = "web_domain", property = SP_KEY)
    var webDomain: String = "web.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getWebDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setWebDomain", value)
            field = value
        }

    @BssValue(key = "web_test_domain", property = SP_KEY)
    var webTestDomain: String = "web-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getWebTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setWebTestDomain", value)
            field = value
        }

    /**
     * This property and every one after it are left out of toString, so logging the object does
     * not show peipeiDomain through hdTestDomain.
     */
    @BssValue(key = "peipei_domain", property = SP_KEY)
    var peipeiDomain: String = "partner.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getPeipeiDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setPeipeiDomain", value)
            field = value
        }

    @BssValue(key = "peipei_test_domain", property = SP_KEY)
    var peipeiTestDomain: String = "partner-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getPeipeiTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setPeipeiTestDomain", value)
            field = value
        }

    @BssValue(key = "gateway_domain", property = SP_KEY)
    var gatewayDomain: String = "gateway.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getGatewayDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setGatewayDomain", value)
            field = value
        }

    @BssValue(key = "gateway_test_domain", property = SP_KEY)
    var gatewayTestDomain: String = "gateway-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getGatewayTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setGatewayTestDomain", value)
            field = value
        }

    @BssValue(key = "jy_domain", property = SP_KEY)
    var jyDomain: String = "jy.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getJyDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setJyDomain", value)
            field = value
        }

    @BssValue(key = "jy_test_domain", property = SP_KEY)
    var jyTestDomain: String = "jy-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getJyTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setJyTestDomain", value)
            field = value
        }

    @BssValue(key = "ysapi_domain", property = SP_KEY)
    var ysApiDomain: String = "api.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getYsApiDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setYsApiDomain", value)
            field = value
        }

    @BssValue(key = "ysapi_test_domain", property = SP_KEY)
    var ysApiTestDomain: String = "api-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getYsApiTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setYsApiTestDomain", value)
            field = value
        }

    @BssValue(key = "pc_domain", property = SP_KEY)
    var pcDomain: String = "pc.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getPcDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setPcDomain", value)
            field = value
        }

    @BssValue(key = "pc_test_domain", property = SP_KEY)
    var pcTestDomain: String = "pc-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getPcTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setPcTestDomain", value)
            field = value
        }

    /**
     * Last production and test pair; a new pair added below follows the same pattern of its own
     * BssValue key with SP_KEY as the property.
     */
    @BssValue(key = "hd_domain", property = SP_KEY)
    var hdDomain: String = "hd.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getHdDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setHdDomain", value)
            field = value
        }

    @BssValue(key = "hd_test_domain", property = SP_KEY)
    var hdTestDomain: String = "hd-test.example"
        get() {
            LogInjectManager.info("Inject_DynamicDomain", "getHdTestDomain")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_DynamicDomain", "setHdTestDomain", value)
            field = value
        }

    /** Makes this the current config and saves it as JSON for later [getConfig] calls. */
    fun mark() {
        LogInjectManager.info("Inject_DynamicDomain", "mark")
        // Sets the cache before saving, so once the save below makes the prefs string non-empty,
        // getConfig in this process returns this exact instance rather than a parsed copy.
        dynamicDomain = this
        // The saved JSON outlives the process: after a restart the cache is null again and
        // getConfig rebuilds it by parsing this string, and calling mark on another instance
        // replaces both.
        LaunchSimplePrefs.getInstance().put(DynamicDomain.SP_KEY, JsonParser.toJson(this))
    }

    /**
     * Reads each value through its getter, so building this string writes one get log line for
     * each of the 23 listed properties.
     */
    override fun toString(): String {
        return "DynamicDomain(appDomain='$appDomain', ftsDomain='$ftsDomain', revenueDomain='$revenueDomain', hdActivityDomain='$hdActivityDomain', appTestDomain='$appTestDomain', ftsTestDomain='$ftsTestDomain', revenueTestDomain='$revenueTestDomain', hdActivityTestDomain='$hdActivityTestDomain', bosSentryGateDomain='$bosSentryGateDomain', bosSentryGateTestDomain='$bosSentryGateTestDomain', imobFeedBack='$imobFeedBack', imobFeedBackTest='$imobFeedBackTest', peiwanBS2Domain='$peiwanBS2Domain', hGameProduct='$hGameProduct', hGameTest='$hGameTest', yyStaticDomain='$yyStaticDomain', searchDomain='$searchDomain', searchTestDomain='$searchTestDomain', lgnDomain='$lgnDomain', hdYoDomain='$hdYoDomain', hdYoTestDomain='$hdYoTestDomain', webDomain='$webDomain', webTestDomain='$webTestDomain')"
    }

}
