/*
 * Builds the request messages for module type 0. Each nested request class extends LoginBaseReq,
 * returns its code from ReqType through reqType(), and writes its own fields in marshall(). Every
 * override ends by calling super.marshall(), which appends mContext and mOpentracingContext and
 * then hands off to ProtoReq. So a message body is always laid out as the subclass fields in push
 * order, then the two context strings, then whatever ProtoReq adds. Callers fill the fields
 * through the constructor or public vars and call setCtx before marshall(). ChannSubIdSet and
 * ConfigDbgItem are plain holders that are never marshalled themselves.
 */
package com.bratevik.api.login

import android.util.SparseArray
import com.bratevik.api.base.ProtoReq
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.TreeMap
import kotlin.jvm.JvmField

/**
 * Holds only constants and nested classes, with no shared mutable state, so each request object
 * carries all of its own data.
 */
object LoginRequest {

    /**
     * Every LoginBaseReq returns this from modType(), so each request here pairs module 0 with its
     * own ReqType code.
     */
    const val mtype = 0

    /**
     * Request codes returned by reqType(). They are not declared in numeric order: 30 comes first,
     * and 16 and 102 are absent. Check the whole list for a clash before adding a code.
     */
    object ReqType {
        /**
         * 设备信息上报(异步)
         */
        const val ASYN_SYSTEMINFO_SET_REQ = 30

        /**
         * 网络状态变化通知
         */
        const val NETWORK_STATUS_REQ = 3

        /**
         * 在线时长统计
         */
        const val HB_REQ = 8

        /**
         * 透传业务数据
         */
        const val LOGIN_REQ_SERVICEDATA = 4

        /**
         * 订阅app前后台状态
         */
        const val LOGIN_REQ_APP_SUBSCRIBE = 5

        /**
         * 网络流量统计
         */
        const val NETWORK_TRAFFIC_STATISTIC_REQ = 6

        /**
         * 设备信息变化通知
         */
        const val SYSTEMINFO_SET_REQ = 7

        /**
         * APP前后台切换
         */
        const val LOGIN_REQ_APP_STATUS = 9

        /**
         * 获取用户头像
         */
        const val LOGIN_REQ_GET_UINFO_LOGO = 10

        /**
         * 获取用户详细信息(审核)
         */
        const val LOGIN_REQ_IM_UINFO_AUDIT = 11

        /**
         * 获取用户详细信息
         */
        const val LOGIN_REQ_IM_UINFO = 12

        /**
         * 同步关注和频道信息
         */
        const val LOGIN_REQ_SYNC_MYLIST = 13

        /**
         * 修改用户信息
         */
        const val LOGIN_REQ_MOD_UINFO = 14

        /**
         * 订阅/取消订阅频道
         */
        const val LOGIN_REQ_MOD_SLIST = 15

        /**
         * 修改用户信息(审核)
         */
        const val LOGIN_REQ_MOD_UINFO_AUDIT = 17

        /**
         * 获取未审核的文本信息
         */
        const val LOGIN_REQ_GET_UINFO_TEXT_AUDIT = 18

        /**
         * 修改收藏列表中的频道或推荐
         */
        const val LOGIN_REQ_MOD_FAVORITE_LIST = 19

        /**
         * 查询免费授权
         */
        const val LOGIN_REQ_CHARGE_FREE_AUTH = 20

        /**
         * 匿名登录检查
         */
        const val LOGIN_REQ_ANONYM_CHECK = 21

        /**
         * 订阅一个或多个子频道信息
         */
        const val LOGIN_REQ_MULTI_CHANNEL_INFO = 22

        /**
         * 获取公会信息
         */
        const val LOGIN_REQ_GET_GUILD = 23

        /**
         * 离开公会
         */
        const val LOGIN_REQ_LEAVE_GUILD = 24

        /**
         * 获取当前用户的收藏列表
         */
        const val LOGIN_REQ_GET_MY_CHANLIST = 25

        /**
         * 查询所在频道的信息
         */
        const val LOGIN_REQ_GET_CHANNEL_VP_INFO = 26

        /**
         * 更新用户在频道内的角色（超管，管理之，普通用户）
         */
        const val LOGIN_REQ_UPDATE_CHANNEL_ROLER = 27

        /**
         * 频道同步，依赖同步类型，如：关注、推荐、已进频道等
         */
        const val LOGIN_REQ_SYNC_LIST_EX = 28

        /**
         * 查询用户公会信息
         */
        const val LOGIN_REQ_GET_GUILD_EX = 29

        /**
         * 申请加入公会
         */
        const val LOGIN_REQ_APPLY_GUILD = 31

        /**
         * 获取用户设置
         */
        const val LOGIN_REQ_IM_USER_SETTING = 32

        /**
         * 获取频道的ESid
         */
        const val LOGIN_REQ_QUERY_CHANNEL_ESID = 33

        /**
         * 透传push token
         */
        const val LOGIN_REQ_TRANSMIT_PUSH_TOKEN = 100

        /**
         * 通过信令通道透传数据
         */
        const val LOGIN_REQ_TRANSMIT_VIA_SIGNAL = 101

        /**
         * 发送pingSDK 消息
         */
        const val LOGIN_PING_SDK = 103

        /**
         * 获取AP延时
         */
        const val LOGIN_REQ_GET_AP_RTT = 104

        /**
         * 申请临时频道
         */
        const val LOGIN_ALLOCATE_TMP_CHANNEL = 150

        /**
         * 销毁临时频道
         */
        const val LOGIN_DESTROY_TMP_CHANNEL = 151

        /**
         * 修改signal网络模式
         */
        const val LOGIN_SET_LOCAL_STACK_NETWORK = 152

        /**
         * 请求控制信息
         */
        const val LOGIN_GET_CTRL_INFO_REQ = 200

        /**
         * 音频进出频道限制检测
         */
        const val LOGIN_QUERY_AUDIO_PERMISSION_REQ = 201
    }

    /**
     * Shared base for all requests in this module. Subclasses override reqType() and marshall(),
     * and each one here finishes marshall() with super.marshall(), so the context strings always
     * follow the subclass fields.
     */
    open class LoginBaseReq() : ProtoReq() {
        override fun modType(): Int {
            return mtype
        }

        /**
         * Empty unless setCtx is called before marshall(). It is written after all subclass
         * fields.
         */
        protected var mContext: String = ""
        /**
         * Set through setmOpentracingContext and written directly after mContext.
         */
        protected var mOpentracingContext: String = ""

        /**
         * Runs only after a subclass has pushed its own fields. Swapping these two pushes would
         * change the position of both strings in every message of the module.
         */
        override fun marshall(): ByteArray? {
            pushString16(mContext)
            pushString16(mOpentracingContext)
            return super.marshall()
        }

        fun setCtx(ctx: String) {
            mContext = ctx
        }

        fun setmOpentracingContext(ctx: String) {
            mOpentracingContext = ctx
        }

    }

    /**
     * 网络状态变化通知
     */
    class NetworkStatusReq(status: Int) : LoginBaseReq() {

        companion object {
            /*network status*/
            const val STATUS_WIFI = 0
            const val STATUS_MOBILE = 1
            const val STATUS_DISCONNECT = 2
            const val STATUS_UNKNOWN = 3
            const val rtype = ReqType.NETWORK_STATUS_REQ
        }

        // 状态: 0-STATUS_WIFI 1-STATUS_MOBILE 2-STATUS_DISCONNECT 3-STATUS_UNKNOWN
        private var mStatus = 0

        // 状态扩展字段
        private var mStatusExt = 0

        // wifi 或者移动网络下的子类型
        var mTelNetType = 0

        // wifi下的SSID
        var mWiFiSsid: ByteArray? = null

        // 信令网络类型
        var mSignalNetWorkType = 0

        /**
         * Only the status comes from the constructor. mTelNetType, mWiFiSsid and
         * mSignalNetWorkType are public and stay 0 or null unless set before marshall().
         */
        init {
            mStatus = status
        }

        /**
         * Writes status, status extension, sub-type, SSID bytes and signal network type in that
         * order, then the base context strings.
         */
        override fun marshall(): ByteArray? {
            pushInt(mStatus)
            pushInt(mStatusExt)
            pushInt(mTelNetType)
            pushBytes(mWiFiSsid)
            pushInt(mSignalNetWorkType)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * 透传业务数据
     */
    class SvcDataReq(mSvcType: Int, mData: ByteArray) : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_SERVICEDATA
        }

        var mSvcType = 0
        var mData: ByteArray

        init {
            this.mSvcType = mSvcType
            this.mData = mData
        }

        /**
         * The service type goes first. The payload is written with pushBytes32, unlike the
         * pushBytes used for every other byte field in this file.
         */
        override fun marshall(): ByteArray? {
            pushInt(mSvcType)
            pushBytes32(mData)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * 订阅app前后台状态
     */
    class AppSubcribeReq(mCmd: Int, mAppIds: IntArray) : LoginBaseReq() {

        /**
         * Values for mCmd: 0x01 subscribes, 0x03 cancels by app id, and 0x04 cancels all. No 0x02
         * is defined here.
         */
        companion object {
            /* app前后台状态信息 */
            const val CMD_APPSUB_BYAPPID = 0x01 /* 订阅appId */
            const val CMD_APPCANCL_BYAPPID = 0x03 /* 取消订阅appId */
            const val CMD_APPCANCL_ALL = 0x04 /* 取消全部(指定uid) */
            const val rtype = ReqType.LOGIN_REQ_APP_SUBSCRIBE
        }

        var mCmd = 0

        var mAppIds: IntArray

        init {
            this.mCmd = mCmd
            this.mAppIds = mAppIds
        }

        /**
         * The command is always written before the app id array, whatever the command value.
         */
        override fun marshall(): ByteArray? {
            pushInt(mCmd)
            pushIntArray(mAppIds)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * 网络流量统计
     */
    class TrafficStatisticReq(var pollPeroid: Byte, var mRx: Int, var mTx: Int) : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.NETWORK_TRAFFIC_STATISTIC_REQ
        }

        /**
         * pollPeroid goes out as a single byte ahead of the two int counters. For example, a
         * period of 5 with mRx 1000 and mTx 200 is written as byte 5, int 1000, int 200.
         */
        override fun marshall(): ByteArray? {
            pushByte(pollPeroid)
            pushInt(mRx)
            pushInt(mTx)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class SystemInfoSetReq(platform: Byte, netType: Byte) : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.SYSTEMINFO_SET_REQ
        }

        @JvmField
        var mplatform: Byte = 0
        @JvmField
        var mnetType: Byte = 0
        @JvmField
        var imei : String = ""
        @JvmField
        var mphoneModel : String = ""
        @JvmField
        var mSystemVer : String = ""
        @JvmField
        var macaddr : String = ""
        @JvmField
        var appname : ByteArray? = null
        @JvmField
        var appVer : ByteArray? = null
        @JvmField
        var vendor : ByteArray? = null
        @JvmField
        var appFaction = 0
        @JvmField
        var logFilePath: ByteArray? = null
        @JvmField
        var terminalType: Long = 0
        /**
         * Icon bytes keyed by an int type. SparseArray keeps its keys sorted, so keyAt walks the
         * entries in ascending key order.
         */
        @JvmField
        var mType2Icon = SparseArray<ByteArray>()
        @JvmField
        var mcc = 0
        @JvmField
        var mnc = 0
        @JvmField
        var lcid : String = ""
        var enableAnonymous = true
        @JvmField
        var mTelNetType = 0
        @JvmField
        var mWiFiSSid: ByteArray? = null
        var signalNetWorkType = 0
        @JvmField
        var writeLog = true
        var appStoreState = false
        @JvmField
        var useIpV6 = false

        init {
            mplatform = platform
            mnetType = netType
        }

        /**
         * mnc is pushed before mcc, the reverse of their declaration order. The push order, not
         * the declaration order, defines the layout.
         */
        override fun marshall(): ByteArray? {
            pushByte(mplatform)
            pushByte(mnetType)
            pushInt(mnc)
            pushInt(mcc)
            pushString16(imei)
            pushString16(mphoneModel)
            pushString16(mSystemVer)
            pushString16(macaddr)
            pushBytes(appname)
            pushBytes(appVer)
            pushBytes(vendor)
            pushInt(appFaction)
            pushBytes(logFilePath)
            pushInt64(terminalType)
            // Writes the entry count, then a short key and its bytes for each entry. toShort()
            // keeps only the low 16 bits, so a type of 65537 goes out as key 1. The bytes are
            // still looked up with the full int key k, so they match the right entry.
            run {
                val cnt = mType2Icon.size()
                pushInt(cnt)
                for (i in 0 until cnt) {
                    val k = mType2Icon.keyAt(i)
                    pushShort(k.toShort())
                    pushBytes(mType2Icon[k])
                }
            }
            // The trailing fields follow the icon table and end with four boolean flags.
            // enableAnonymous and writeLog default to true; appStoreState and useIpV6 default to
            // false.
            pushString16(lcid)
            pushBool(enableAnonymous)
            pushInt(mTelNetType)
            pushBytes(mWiFiSSid)
            pushInt(signalNetWorkType)
            pushBool(writeLog)
            pushBool(appStoreState)
            pushBool(useIpV6)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * The asynchronous variant writes only the IMEI string ahead of the base context strings.
     */
    class AsynSystemInfoSetReq() : LoginBaseReq() {
        var imei: String = ""
        var mWiFiSSid: ByteArray? = null

        companion object {

            const val rtype = ReqType.ASYN_SYSTEMINFO_SET_REQ
        }

        override fun marshall(): ByteArray? {
            pushString16(imei)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class GetUInfoLogoReq(var muid: Long, var mlogoType: Int) : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_GET_UINFO_LOGO
        }

        /**
         * The logo type is written before the uid, the reverse of the constructor's parameter
         * order.
         */
        override fun marshall(): ByteArray? {
            pushInt(mlogoType)
            pushInt64(muid)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * 在线时长统计
     */
    class HBReq : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.HB_REQ
        }

        /**
         * Has no fields of its own, so the body holds only the base context strings.
         */
        override fun marshall(): ByteArray? {
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * APP前后台切换
     */
    class AppStatusReq(isForeGround: Boolean) : LoginBaseReq() {

        companion object {
            const val rtype = ReqType.LOGIN_REQ_APP_STATUS
        }

        var isForeGround: Boolean = false
        var mTimestamp: Long = 0

        /**
         * The timestamp is epoch milliseconds taken at construction, not at marshall() time. A
         * request built early and sent later therefore reports the earlier moment.
         */
        init {
            this.isForeGround = isForeGround
            this.mTimestamp = System.currentTimeMillis()
        }

        override fun marshall(): ByteArray? {
            pushBool(isForeGround)
            pushInt64(mTimestamp)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * 获取用户详细信息
     */
    class GetIMUInfoReq : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_IM_UINFO
        }

        var mGetall = false
        var mUids: LongArray = LongArray(0)
        var mProps: MutableList<ByteArray> = ArrayList()// filed name

        /**
         * Layout is the get-all flag, the uid array, then a count followed by each property name
         * as bytes. When mGetall is true, the uids and names are still written, and they are empty
         * by default.
         */
        override fun marshall(): ByteArray? {
            pushBool(mGetall)
            pushInt64Array(mUids)

            val cnt = mProps.size
            pushInt(cnt)
            for (i in 0 until cnt) {
                pushBytes(mProps[i])
            }
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * Same layout as GetIMUInfoReq with a default nickname appended after the property names, sent
     * under its own request code.
     */
    class GetIMUInfoAuditReq : LoginBaseReq() {

        companion object {

            val rtype = ReqType.LOGIN_REQ_IM_UINFO_AUDIT
        }

        var mGetall = false
        var mUids: LongArray = LongArray(0)
        var mProps: MutableList<ByteArray> = ArrayList() // filed name
        var defaultNick : String? = null

        override fun marshall(): ByteArray? {
            pushBool(mGetall)
            pushInt64Array(mUids)
            val cnt = mProps.size
            pushInt(cnt)
            for (i in 0 until cnt) {
                pushBytes(mProps[i])
            }
            pushString16(defaultNick)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class GetIMUserSettingReq : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_IM_USER_SETTING
        }

        var mUids : LongArray = LongArray(0)
        var mProps : ShortArray = ShortArray(0) // filed name

        /**
         * Property keys here are written as a short array, unlike the byte-array names that
         * GetIMUInfoReq sends.
         */
        override fun marshall(): ByteArray? {
            pushInt64Array(mUids)
            pushShortArray(mProps)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class TransmitPushToken() : LoginBaseReq() {

        companion object {
            const val CMD_REGISTER: Byte = 0
            const val CMD_UNREGISTER: Byte = 1
            const val rtype = ReqType.LOGIN_REQ_TRANSMIT_PUSH_TOKEN
        }

        @JvmField
        var btDeviceId = ByteArray(0)
        @JvmField
        var btTokenId = ByteArray(0)
        @JvmField
        var cmd : Byte = 0
        var platform : Byte = 0

        /**
         * Device id and token come first as byte arrays, then cmd and platform as single bytes.
         * cmd defaults to 0, which equals CMD_REGISTER, so an unset cmd sends the register value.
         */
        override fun marshall(): ByteArray? {
            pushBytes(btDeviceId)
            pushBytes(btTokenId)
            pushByte(cmd)
            pushByte(platform)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class SyncMyListReq() : LoginBaseReq() {

        companion object {

            const val CMD_SYNC_SLIT_FLAG: Byte    = 0x01 /* 关注列表 */
            const val CMD_SYNC_QLIST_FLAG: Byte   = 0x02
            const val CMD_YSNC_GUILD_FLAG: Byte   = 0x04
            const val rtype = ReqType.LOGIN_REQ_SYNC_MYLIST
        }

        /**
         * The flags are distinct bits in one byte, so cmd can carry several at once. For example,
         * 0x01 or 0x04 gives 0x05.
         */
        var cmd : Byte = 0
        override fun marshall(): ByteArray? {
            pushByte(cmd)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * Same flags and layout as SyncMyListReq; only the request code differs (28 instead of 13).
     */
    class SyncMyListReqEx() : LoginBaseReq() {

        companion object {

            const val CMD_SYNC_SLIT_FLAG: Byte    = 0x01 /* 关注列表 */
            const val CMD_SYNC_QLIST_FLAG: Byte   = 0x02
            const val CMD_YSNC_GUILD_FLAG: Byte   = 0x04
            const val rtype = ReqType.LOGIN_REQ_SYNC_LIST_EX
        }

        var cmd : Byte = 0
        override fun marshall(): ByteArray? {
            pushByte(cmd)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * 修改用户信息
     */
    open class ModIMUInfoReq : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_MOD_UINFO
        }

        /**
         * Property values keyed by an int id. setProps replaces any earlier value stored under the
         * same id.
         */
        var mProps: SparseArray<ByteArray> = SparseArray()
        var mExtend: HashMap<String, String> = HashMap()
        /**
         * Writes a count and (short key, bytes) pairs, then a count and (key, value) string pairs
         * from mExtend. Property ids need to lie in the Short range, because the value is fetched
         * again with the narrowed key; an id of 70000 narrows to 4464.
         */
        override fun marshall(): ByteArray? {
            val cnt = mProps.size()
            pushInt(cnt)
            for (i in 0 until cnt) {
                val k = mProps.keyAt(i).toShort()
                pushShort(k)
                pushBytes(mProps[k.toInt()])
            }
            if (mExtend != null) {
                pushInt(mExtend.size)
                // HashMap iteration order is unspecified, so extension pairs can be written in any
                // order.
                for ((key, value) in mExtend) {
                    pushString16(key)
                    pushString16(value)
                }
            }
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }

        fun setProps(key: Int, value: ByteArray) {
            mProps.put(key, value)
        }
    }

    /**
     * Inherits the parent's fields and marshall() unchanged. Only the request code differs, so
     * both requests share one body layout.
     */
    class ModIMUInfoAuditReq : ModIMUInfoReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_MOD_UINFO_AUDIT
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class GetUserTextInfoAuditReq : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_GET_UINFO_TEXT_AUDIT
        }

        var mUid: Long = 0
        var mProps: MutableList<ByteArray> = ArrayList()

        /**
         * The uid comes first, then a count and each requested property name.
         */
        override fun marshall(): ByteArray? {
            pushInt64(mUid)
            val cnt = mProps.size
            pushInt(cnt)
            for (i in 0 until cnt) {
                pushBytes(mProps[i])
            }
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * 修改关注列表中的 频道或推荐
     */
    class ModSListReq(sid: Long, bAdd: Boolean) : LoginBaseReq() {

        companion object {
            // 修改就列表里面的 频道或者推荐位
            const val rtype = ReqType.LOGIN_REQ_MOD_SLIST
        }

        /**
         * pid is not a constructor argument and stays 0 unless set before marshall().
         */
        var sid: Long = 0
        var pid: Long = 0
        var bAdd: Boolean = false

        init {
            this.sid = sid
            this.bAdd = bAdd
        }

        /**
         * Writes sid, then pid, then the bAdd flag, ahead of the base context strings.
         */
        override fun marshall(): ByteArray? {
            pushInt(sid)
            pushInt(pid)
            pushBool(bAdd)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * 修改收藏列表中的 频道或推荐
     */
    class ModFavoriteListReq(sid: Long, bAdd: Boolean) : LoginBaseReq() {
        companion object {
            // 修改收藏列表里面的 频道或者推荐位
            const val rtype = ReqType.LOGIN_REQ_MOD_FAVORITE_LIST
        }
        var sid: Long = 0
        var pid: Long = 0
        var bAdd: Boolean = false
        init {
            this.sid = sid
            this.bAdd = bAdd
        }

        /**
         * Same layout as ModSListReq; the two differ only in request code.
         */
        override fun marshall(): ByteArray? {
            pushInt(sid)
            pushInt(pid)
            pushBool(bAdd)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * 匿名登录检查
     */
    class LoginCheckLoginStopped() : LoginBaseReq() {

        companion object {

            const val REQUESTER_APP = 0
            const val rtype = ReqType.LOGIN_REQ_ANONYM_CHECK
        }

        /**
         * Defaults to 0, the same value as REQUESTER_APP.
         */
        var requester = 0
        override fun marshall(): ByteArray? {
            pushInt(requester)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * 查询免费授权
     */
    class LoginChargeFreeAuthorized() : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_CHARGE_FREE_AUTH
        }

        /**
         * Sent as the only field before the base context strings; it defaults to 0.
         */
        var type = 0
        override fun marshall(): ByteArray? {
            pushInt(type)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * Holds the sub-channel ids for one top channel, used as a value in MultiChannelInfoReq's map.
     */
    class ChannSubIdSet constructor(subSids: LongArray?) {

        var mSubSids: LongArray? = null

        init {
            // Keeps the array reference as passed, which may be null.
            mSubSids = subSids
        }

        /*
         * 追加sub list;
         */
        fun addSubSids(subSids: LongArray?) {
            // A null argument leaves the current ids unchanged.
            if (null == subSids) {
                return
            }
            // Builds a new array of the combined length, copying the old ids first and then the
            // new ones; [11, 12] plus [13] gives [11, 12, 13]. When mSubSids is null, len is 0 and
            // the result is a copy of the argument. Duplicate ids are kept.
            val len = if (mSubSids != null) mSubSids!!.size else 0
            val tmp = LongArray(len + subSids.size)
            for (i in 0 until len) {
                tmp[i] = mSubSids!![i]
            }
            for (i in subSids.indices) {
                tmp[len + i] = subSids[i]
            }
            mSubSids = tmp
        }

        /**
         * Replaces the current ids with the given reference. Unlike addSubSids, it does not copy
         * the array.
         */
        fun setSubSids(subSids: LongArray?) {
            mSubSids = subSids
        }
    }

    // 订阅多个频道信息;
    class MultiChannelInfoReq : LoginBaseReq {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_MULTI_CHANNEL_INFO
        }

        /**
         * TreeMap keeps top channel ids sorted, so entries are written in ascending id order. The
         * second constructor may replace the map with null.
         */
        var mTopId2SubSids: TreeMap<Long, ChannSubIdSet>? = TreeMap<Long, ChannSubIdSet>()
        // 需要获取的属性key列表
        var mPropKeySet: ShortArray? = null
        // 是否需要所有频道属性.
        var mNeedAllProp = false

        /**
         * Leaves the map empty and mPropKeySet null.
         */
        constructor() {
            mNeedAllProp = false
        }

        constructor(
            needAllProp : Boolean,
            propKeySet : ShortArray?,
            topId2SubSids : TreeMap<Long, ChannSubIdSet>?
        ) {
            mNeedAllProp = needAllProp
            mTopId2SubSids = topId2SubSids
            mPropKeySet = propKeySet
        }

        override fun marshall(): ByteArray? {
            pushBool(mNeedAllProp)
            // A null map is written as a count of 0 with no entries, so a count is always present.
            val cnt = if (mTopId2SubSids != null) mTopId2SubSids!!.size else 0
            pushInt(cnt)
            mTopId2SubSids?.let {
                for ((key, value) in it) {
                    // Each entry is the top id followed by its sub-id array from ChannSubIdSet.
                    pushInt(key)
                    pushIntArray(value.mSubSids)
                }
            }


            // Property keys come after all channel entries and before the base context strings.
            pushShortArray(mPropKeySet)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class GetGuildInfoReq(private val mUid: Long) : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_GET_GUILD
        }

        override fun marshall(): ByteArray? {
            pushInt64(mUid)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class GetGuildInfoReqEx(private val mUid: Long) : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_GET_GUILD_EX
        }

        /**
         * Same body as GetGuildInfoReq (just the uid), sent under request code 29.
         */
        override fun marshall(): ByteArray? {
            pushInt64(mUid)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class LeaveGuildReq(private val mSid: Long) : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_LEAVE_GUILD
        }

        override fun marshall(): ByteArray? {
            pushInt(mSid)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /*
     * 获取收藏列表
     */
    class GetMyChanListReq : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_GET_MY_CHANLIST
        }

        /**
         * Has no fields of its own; the body is only the base context strings.
         */
        override fun marshall(): ByteArray? {
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * 获取我所在频道信息
     */
    class GetChannelVpInfo(
        private val mTopSid: Long,
        private val mContextId: Long,
        columns: ShortArray?
    ) : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_GET_CHANNEL_VP_INFO
        }
        /**
         * Column keys to query, written after the top sid and context id.
         */
        private var mColumns: ShortArray?

        init {
            mColumns = columns
        }

        override fun marshall(): ByteArray? {
            pushInt(mTopSid)
            pushInt64(mContextId)
            pushShortArray(mColumns)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class UpdateChannelRoler(
        private val mTopSid: Long,
        private val mUid: Long,
        private val mOrigRoler: Int,
        private val mTargetRoler: Int
    ) : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_UPDATE_CHANNEL_ROLER
        }

        /**
         * The target role is written before the original role, the reverse of the constructor's
         * parameter order.
         */
        override fun marshall(): ByteArray? {
            pushInt(mTopSid)
            pushInt64(mUid)
            pushInt(mTargetRoler)
            pushInt(mOrigRoler)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    /**
     * Plain holder of an address and port kept as strings. It is not a request and is not
     * marshalled here.
     */
    class ConfigDbgItem(mIP: String, mPort: String) {
        var mIP: String
        var mPort: String

        init {
            this.mIP = mIP
            this.mPort = mPort
        }
    }

    class TransmitDataViaSignalTunel(
        dstSrvName: String?,
        bWrapperRouter: Boolean,
        uri: Int,
        payload: ByteArray?
    ) : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_REQ_TRANSMIT_VIA_SIGNAL
        }

        /**
         * Defaults to true, but init always overwrites it with the constructor argument.
         */
        var mbWrapperRouter: Boolean = true
        var mdstSrvName: String? = null
        var minnerUri: Int = 0
        var mpayload: ByteArray? = null

        init {
            mdstSrvName = dstSrvName
            mbWrapperRouter = bWrapperRouter
            minnerUri = uri
            mpayload = payload
        }

        /**
         * Writes the destination service name, the router-wrap flag, the inner uri and then the
         * payload bytes.
         */
        override fun marshall(): ByteArray? {
            pushString16(mdstSrvName)
            pushBool(mbWrapperRouter)
            pushInt(minnerUri)
            pushBytes(mpayload)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }

    }

    class PingSdkWithDataBin(reqTime: Long, payload: ByteArray?) : LoginBaseReq() {

        companion object {

            const val rtype = ReqType.LOGIN_PING_SDK
        }

        var reqTime: Long = 0
        var binData : ByteArray? = null

        init {
            this.reqTime = reqTime
            binData = payload
        }

        /**
         * reqTime is supplied by the caller rather than read from the clock, unlike AppStatusReq,
         * which stamps itself.
         */
        override fun marshall(): ByteArray? {
            pushInt64(reqTime)
            pushBytes(binData)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class GetApRtt() : LoginBaseReq() {
        companion object {
            const val rtype = ReqType.LOGIN_REQ_GET_AP_RTT
        }
        /**
         * No fields; the body holds only the base context strings.
         */
        override fun marshall(): ByteArray? {
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class ApplyGuildReq (mTopSid : Long, mReason : String) : LoginBaseReq() {
        companion object {
            const val rtype = ReqType.LOGIN_REQ_APPLY_GUILD
        }

        var mTopSid : Long = 0
        var mReason = ""

        init {
            this.mTopSid = mTopSid
            this.mReason = mReason
        }

        override fun marshall(): ByteArray? {
            pushInt(mTopSid)
            try {
                // The reason is encoded as UTF-16 little-endian with no byte order mark, two bytes
                // per BMP character. For example, "ab" becomes 61 00 62 00.
                pushBytes(mReason.toByteArray(Charset.forName("utf-16LE")))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class ApplyTempChannelReq (var mType : String, var mTeam : String) : LoginBaseReq() {
        companion object {
            const val rtype = ReqType.LOGIN_ALLOCATE_TMP_CHANNEL
        }
        /**
         * The type string is written before the team string.
         */
        override fun marshall(): ByteArray? {
            pushString16(mType)
            pushString16(mTeam)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class DestroyTempChannleReq (var mChannelId : Long) : LoginBaseReq() {
        companion object {
            const val rtype = ReqType.LOGIN_DESTROY_TMP_CHANNEL
        }
        override fun marshall(): ByteArray? {
            pushInt(mChannelId)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class GetCtrlInfoReq (reqInfos : TreeMap<Long, String>?) : LoginBaseReq() {
        companion object {
            const val rtype = ReqType.LOGIN_GET_CTRL_INFO_REQ
        }
        /**
         * init replaces this empty default with the constructor argument, which may be null.
         */
        var mReqInfos : TreeMap<Long, String>? = TreeMap<Long, String>()
        init {
            mReqInfos = reqInfos
        }
        override fun marshall(): ByteArray? {
            // When the map is null, nothing is written, not even a count, so the body holds only
            // the context strings; MultiChannelInfoReq instead writes a count of 0. Otherwise
            // entries go out in ascending key order.
            mReqInfos?.let {
                pushInt(it.size)
                for ((key, value) in it) {
                    pushInt(key)
                    pushString16(value)
                }
            }
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class QueryAudioPermissionReq() : LoginBaseReq() {
        companion object {
            const val rtype = ReqType.LOGIN_QUERY_AUDIO_PERMISSION_REQ
        }
        var subSid : Long = 0
        var topSid : Long = 0
        var context : String = ""
        var mProps : TreeMap<Long, String>? = TreeMap<Long, String>()
        /**
         * This context field is separate from the base mContext, and both are written. Order is
         * context, top sid, sub sid, then the property map in ascending key order. A null mProps
         * omits the count entirely.
         */
        override fun marshall(): ByteArray? {
            pushString16(context)
            pushInt(topSid)
            pushInt(subSid)
            mProps?.let {
                pushInt(it.size)
                for ((key, value) in it) {
                    pushInt(key)
                    pushString16(value)
                }
            }

            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class QueryEsidReq : LoginBaseReq() {
        companion object {

            const val rtype = ReqType.LOGIN_REQ_QUERY_CHANNEL_ESID
        }

        var sid: Long = 0

        override fun marshall(): ByteArray? {
            // The channel id is the only field before the base context strings.
            pushInt(sid)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }

    class SignalNetworkTypeReq : LoginBaseReq() {
        companion object {
            const val rtype = ReqType.LOGIN_SET_LOCAL_STACK_NETWORK
        }

        var networkType = 0

        override fun marshall(): ByteArray? {
            // networkType defaults to 0 and is the only field before the base context strings.
            pushInt(networkType)
            return super.marshall()
        }

        override fun reqType(): Int {
            return rtype
        }
    }
}
