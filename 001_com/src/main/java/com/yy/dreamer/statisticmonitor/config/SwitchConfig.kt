/*
 * Holds the monitoring switches: one master enable flag, plus a nested settings object for each
 * monitored area. Each area object has its own enable flag that defaults to true, and a few areas
 * also carry tuning values. Most area objects start as null, so code that reads them must handle a
 * missing area. NetworkData, DuplicateRequest and starLightData start with default instances
 * instead. The toString overrides chain together, so printing the top object shows every area's
 * values on one line.
 */
package com.yy.dreamer.statisticmonitor.config

import androidx.annotation.Keep

@Keep
class SwitchConfig {
    /**
     * Master switch for the whole config; like every per-area switch, it defaults to true.
     */
    var enable: Boolean = true
    /**
     * Starts as null; a null area object carries no settings of its own.
     */
    var AppDisk: AppDiskData? = null
    var GiftEffect: GiftEffectData? = null //礼物特效
    var EnterChannel: EnterChannelData? = null //进频道耗时
    var LoginBiz: LoginBizData? = null//登录数据监测
    var RechargeBiz: RechargeBizData? = null //充值业务数据监测
    var SendGiftBiz: SendGiftBizData? = null //发送礼物业务监测数据
    var HttpService: HttpServiceData? = null //网络请求
    var WebviewPerf: WebviewPerfData? = null //网页加载
    var RNDisplayTime: RNDisplayTimeData? = null //RN打开时间
    var LiveModule: LiveModuleData? = null //直播模块
    var ComponentLife: ComponentLifeData? = null
    var MemoryData: MemoryStateData? = null
    var KTVBiz: KtvRoomBizData? = null
    var HomePageDisplay: HomePageDisplayData? = null
    var ProtocolData: ProtocolStaticData? = null
    /**
     * Unlike the areas above, these three start with a default instance, so they already read
     * enable=true without anything being assigned.
     */
    var NetworkData: NetworkStaticData? = NetworkStaticData()
    var DuplicateRequest: DuplicateRequestData? = DuplicateRequestData()
    var starLightData: StarLightStatisticsData? = StarLightStatisticsData()

    @Keep
    class AppDiskData {
        var enable: Boolean = true

        override fun toString(): String {
            return "AppDiskData(enable=$enable)"
        }
    }

    @Keep
    class GiftEffectData {
        var enable: Boolean = true
        /**
         * Both values are Doubles; delay starts at 0.0 and reportDelay at 2.0.
         */
        var delay: Double = 0.0
        var reportDelay: Double = 2.0

        override fun toString(): String {
            return "GiftEffectData(enable=$enable, delay=$delay, reportDelay=$reportDelay)"
        }
    }

    @Keep
    class EnterChannelData {
        var enable: Boolean = true

        override fun toString(): String {
            return "EnterChannelData(enable=$enable)"
        }
    }

    @Keep
    class LoginBizData {
        var enable: Boolean = true

        override fun toString(): String {
            return "LoginBizData(enable=$enable)"
        }
    }

    @Keep
    class RechargeBizData {
        var enable: Boolean = true

        override fun toString(): String {
            return "RechargeBizData(enable=$enable)"
        }
    }

    @Keep
    class SendGiftBizData {
        var enable: Boolean = true

        override fun toString(): String {
            return "SendGiftBizData(enable=$enable)"
        }
    }

    @Keep
    class HttpServiceData {
        var enable: Boolean = true
        var delay: Double = 0.0
        /**
         * successRate is a Float that starts at 1.0; clearCache is left out of this class's
         * toString output.
         */
        var successRate: Float = 1.0F
        var clearCache: Boolean = true

        override fun toString(): String {
            return "HttpServiceData(enable=$enable, delay=$delay, successRate=$successRate)"
        }
    }

    @Keep
    class WebviewPerfData {
        var enable: Boolean = true

        override fun toString(): String {
            return "WebviewPerfData(enable=$enable)"
        }
    }

    @Keep
    class RNDisplayTimeData {
        var enable: Boolean = true
        override fun toString(): String {
            return "RNDisplayTimeData(enable=$enable)"
        }
    }

    @Keep
    class LiveModuleData {
        var enable: Boolean = true

        override fun toString(): String {
            return "LiveModuleData(enable=$enable)"
        }
    }

    @Keep
    class ComponentLifeData {
        var enable: Boolean = true

        override fun toString(): String {
            return "ComponentLifeData(enable=$enable)"
        }
    }

    @Keep
    class MemoryStateData {
        var enable: Boolean = true

        override fun toString(): String {
            return "MemoryStateData(enable=$enable)"
        }
    }

    @Keep
    class HomePageDisplayData {
        var enable: Boolean = true

        override fun toString(): String {
            return "HomePageDisplayData(enable=$enable)"
        }
    }

    @Keep
    class KtvRoomBizData {
        /**
         * Unlike most switches here, these are declared val with an initializer, so Kotlin code
         * cannot reassign them; each starts as true.
         */
        val enable: Boolean = true
        val round: Boolean = true
        val notice: Boolean = true

        override fun toString(): String {
            return "KtvRoomBizData(enable=$enable, round=$round, notice=$notice)"
        }
    }

    @Keep
    class ProtocolStaticData {
        /**
         * Also declared val, so Kotlin code cannot reassign any of these four flags; each starts
         * as true.
         */
        val enable: Boolean = true
        val http: Boolean = true
        val yyp: Boolean = true
        val pb: Boolean = true

        override fun toString(): String {
            // Only enable is printed, under the label ProtocolData; http, yyp and pb are left out
            // of this text.
            return "ProtocolData(enable=$enable)"
        }
    }

    @Keep
    class NetworkStaticData {
        var enable: Boolean = true
        /**
         * frequency is an Int that starts at 1.
         */
        var frequency: Int = 1
        override fun toString(): String {
            return "NetworkStaticData(enable=$enable,frequency=$frequency)"
        }
    }

    @Keep
    class DuplicateRequestData {
        /**
         * Starts as true, so a freshly built config has this area enabled.
         */
        var enable: Boolean = true
        override fun toString(): String {
            return "DuplicateRequestData(enable=$enable)"
        }

    }

    @Keep
    class StarLightStatisticsData {
        /**
         * Starts as true, matching the default instance assigned to starLightData.
         */
        var enable: Boolean = true

        override fun toString(): String {
            return "StarLightStatisticsData(enable=$enable)"
        }
    }

    /**
     * Each nested value prints through its own toString, and an area left null prints as null.
     */
    override fun toString(): String {
        return "SwitchConfig(enable=$enable, AppDisk=$AppDisk, GiftEffect=$GiftEffect, EnterChannel=$EnterChannel, LoginBiz=$LoginBiz, RechargeBiz=$RechargeBiz, SendGiftBiz=$SendGiftBiz, HttpService=$HttpService, WebviewPerf=$WebviewPerf, RNDisplayTime=$RNDisplayTime, LiveModule=$LiveModule, ComponentLife=$ComponentLife, MemoryData=$MemoryData, KTVBiz=$KTVBiz, HomePageDisplayData=$HomePageDisplay, ProtocolData=$ProtocolData, NetworkData=$NetworkData, DuplicateRequest=$DuplicateRequest, starLightData=$starLightData)"
    }
}
