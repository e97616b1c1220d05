/*
 * Maps login-module event ids to message ids and defines the classes that decode each login event
 * from a byte buffer. Each event class sets mEvtType in its init block, and its decoding always
 * begins with LoginBaseEvent.unmarshall, which runs the ProtoEvent decode and then pops the ctx
 * and mOpentracingContext strings. After that, each subclass pops its own fields in a fixed order
 * that must match the sender's layout. getMessageIdByEventId turns an EvtType value into a
 * separate message id and returns 0 for any id it does not list. Holder classes such as
 * UInfoKeyVal, ChListKeyVal, IMUInfo, VPInfo and SubSidsProps keep the key-value tables that
 * several events fill, and ProtoLoginData both pushes and pops its own fields.
 */
package com.bratevik.api.login

import android.util.SparseArray
import android.util.SparseIntArray

import com.bratevik.api.base.HPMarshaller
import com.bratevik.api.base.IMshBuffer
import com.bratevik.api.base.ProtoEvent
import com.bratevik.api.utils.IntegerUtil

import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Acts only as a namespace: it holds no state, just the id table, the EvtType constants and the
 * nested event and holder classes.
 */
object LoginEvent {
    @JvmStatic
    fun getMessageIdByEventId(eventId: Int): Int {
        // The when takes the first branch whose constant equals eventId. The EvtType values must
        // therefore stay distinct, or a later branch would never be reached.
        return when (eventId) {
            EvtType.ETLOGIN_WRITE_LOG -> 110022
            EvtType.ETLOGIN_DC_CHANGED -> 10007
            EvtType.ETLOGIN_SERVICE_ACK -> 10008
            EvtType.ETLOGIN_MYINFO -> 10011
            EvtType.ETLOGIN_LIST -> 10012
            EvtType.ETLOGIN_UINFO_LOGO -> 10013
            EvtType.ETLOGIN_UINFO_MOD_AUDIT_RES -> 10014
            EvtType.ETLOGIN_IMUINFO -> 10015
            EvtType.ETLOGIN_UINFO_MOD_RES -> 10016
            EvtType.ETLOGIN_ADD_SLIST_RES -> 10017
            EvtType.ETLOGIN_REMOVE_SLIST_RES -> 10018
            EvtType.ETLOGIN_LINK_CONN_ERR -> 10021
            EvtType.ETLOGIN_MULTI_CHANNEL_INFO -> 10022
            EvtType.ETLOGIN_LEAVE_GUILD_RES -> 10023
            EvtType.ETLOGIN_MYINFO_ANONYM -> 10029
            EvtType.ETLOGIN_MYCHAN_LIST -> 10031
            EvtType.ETLOGIN_APPLY_GUILD -> 110013
            EvtType.ETLOGIN_IMUSER_SETTING -> 110014
            EvtType.ETLOGIN_UINFO_GET_TEXT_AUDIT_RES -> 10043
            EvtType.ETLOGIN_ADD_FAVORITE_LIST_RES -> 10035
            EvtType.ETLOGIN_REMOVE_FAVORITE_LIST_RES -> 10036
            EvtType.ETLOGIN_QUERY_CHANNEL_ESID -> 110023
            EvtType.ETLOGIN_IMUINFO_AUDIT -> 10041
            EvtType.ETLOGIN_ALLOCATE_TMP_CHANNEL_RES -> 110017
            EvtType.ETLOGIN_DESTROY_TMP_CHANNEL_RES -> 110018
            EvtType.ETLOGIN_WAN_IPINFO -> 110015
            EvtType.ETLOGIN_DBG_STATUS -> 11000
            EvtType.ETLOGIN_TRANSMIT_DATA -> 10020
            EvtType.ETLOGIN_SPECAP_TYPE -> 110016
            EvtType.ETLOGIN_PING_SDK_RES -> 110005
            EvtType.ETLOGIN_REPORT_AP_RTT -> 110006
            EvtType.ETLOGIN_GET_VP_INFO_RES -> 110011
            EvtType.ETLOGIN_REQUEST_OPERATE_RES -> 110012
            EvtType.ETLOGIN_GET_CTRL_INFO_RES -> 110019
            EvtType.ETLOGIN_QUERY_AUDIO_PERMISSION_RES -> 110020
            EvtType.ETLOGIN_APLINK_ESTABLISHED_MSG -> 110021
            else -> 0
        }
    }

    /**
     * 登录模块事件
     */
    object EvtType {
        /**
         * uauth更新事件
         */
        const val EVENT_UAUTH_UPDATE = 3

        /**
         * sdk的写log日志的事件请求, sdk内部使用
         */
        const val ETLOGIN_WRITE_LOG = 6

        /**
         * sdk不再支持此事件
         */
        const val ETLOGIN_DC_CHANGED = 7

        /**
         * sdk不再支持此事件
         */
        const val ETLOGIN_SERVICE_ACK = 8

        /**
         * sdk不再支持此事件
         */
        const val ETLOGIN_USERINFO = 9
        /**
         * Has no branch in getMessageIdByEventId, so its message id is 0.
         */
        const val ETLOGIN_UINFO_KEYVAL = 10
        const val ETLOGIN_MYINFO = 11
        const val ETLOGIN_LIST = 12
        const val ETLOGIN_UINFO_LOGO = 13
        const val ETLOGIN_UINFO_MOD_AUDIT_RES = 14
        const val ETLOGIN_IMUINFO = 15
        const val ETLOGIN_UINFO_MOD_RES = 16
        const val ETLOGIN_ADD_SLIST_RES = 17
        const val ETLOGIN_REMOVE_SLIST_RES = 18
        const val ETLOGIN_LINK_CONN_ERR = 20
        const val ETLOGIN_MULTI_CHANNEL_INFO = 22
        const val ETLOGIN_MYINFO_ANONYM = 29
        const val ETLOGIN_ADD_FAVORITE_LIST_RES = 35
        const val ETLOGIN_REMOVE_FAVORITE_LIST_RES = 36
        /**
         * The constants are not in numeric order (31 comes after 36). Only their uniqueness
         * matters, because eventType and the id table compare them by value.
         */
        const val ETLOGIN_MYCHAN_LIST = 31
        const val ETLOGIN_APPLY_GUILD = 32
        const val ETLOGIN_IMUSER_SETTING = 33
        const val ETLOGIN_UINFO_GET_TEXT_AUDIT_RES = 34
        const val ETLOGIN_LEAVE_GUILD_RES = 23
        const val ETLOGIN_IMUINFO_AUDIT = 41
        /**
         * Set by ETWanIPInfoEvent and mapped to message id 110015.
         */
        const val ETLOGIN_WAN_IPINFO = 999

        /**
         * sdk内部事件，用于发送HTTP数据请求
         */
        const val ETLOGIN_HTTPDATA_SEND = 5

        /**
         * sdk 内部的调试信息
         * [ETDebugStatus]
         */
        const val ETLOGIN_DBG_STATUS = 1000

        /**
         *  [ETLoginTransmitData]
         */
        const val ETLOGIN_TRANSMIT_DATA = 10002

        /**
         *  [ETSpecApType]
         */
        const val ETLOGIN_SPECAP_TYPE = 10004

        /**
         *  [ETLoginPingSdkWithDataBinRes]
         */
        const val ETLOGIN_PING_SDK_RES = 10005
        /**  [ETLoginReportApRtt] */
        const val ETLOGIN_REPORT_AP_RTT = 10006
        /**  [ETGetChannelVpInfo] */
        const val ETLOGIN_GET_VP_INFO_RES = 10011
        /**  [ETLoginSessRequestOperRes] */
        const val ETLOGIN_REQUEST_OPERATE_RES = 10012
        /**  [ETGetCtrlInfoRes] */
        const val ETLOGIN_GET_CTRL_INFO_RES = 10013

        /**
         * 查询语音权限
         *  [ETQueryAudioPermissionRes]
         */
        const val ETLOGIN_QUERY_AUDIO_PERMISSION_RES = 10014
        /**  [ETAPLinkEstablishedMsg] */
        const val ETLOGIN_APLINK_ESTABLISHED_MSG = 10015

        /**
         * 申请临时子频道
         * [ETLoginApplyTempChannel]
         */
        const val ETLOGIN_ALLOCATE_TMP_CHANNEL_RES = 80
        /**
         * 销毁临时子频道
         * [ETLoginDestroyTempChannel]
         */
        const val ETLOGIN_DESTROY_TMP_CHANNEL_RES = 81

        /**
         * 根据sid查询esid
         */
        const val ETLOGIN_QUERY_CHANNEL_ESID = 37
    }

    /**
     * Base of every login event. eventType returns whatever mEvtType the subclass init assigned,
     * and modType returns 0 for all of them. A subclass must run this unmarshall before its own
     * pops, because these two strings come ahead of the subclass fields.
     */
    open class LoginBaseEvent : ProtoEvent() {
        /** 事件id */
        var mEvtType: Int = 0
        /**
         * Holds the first UTF-8 string after the ProtoEvent part. It stays null until unmarshall
         * runs.
         */
        var ctx: String? = null
        /**
         * Holds the second string popped by the base decode, read through getmOpentracingContext.
         */
        var mOpentracingContext: String? = null

        /**
         * Returns the tracing string from the last decode, or null if nothing has been decoded
         * yet.
         */
        fun getmOpentracingContext(): String? {
            return mOpentracingContext
        }

        /**
         * No subclass here overrides this, so every login event reports module type 0.
         */
        override fun modType(): Int {
            return 0
        }

        /**
         * Dispatch by eventType works only because each subclass init assigns mEvtType. A class
         * that forgot to do so would report 0.
         */
        override fun eventType(): Int {
            return mEvtType
        }

        /**
         * The order is fixed: the ProtoEvent decode first, then ctx, then the tracing context.
         * Swapping the two pops would exchange their values.
         */
        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            ctx = popString16UTF8()
            mOpentracingContext = popString16UTF8()
        }
    }

    /**
     * Decodes an int count followed by that many pairs, each read with popInt2Long twice, into a
     * map sorted by key. A repeated key keeps the last value read.
     */
    class ETMyChanList : LoginBaseEvent() {
        /**
         * Null until unmarshall runs. Each decode builds a new map, so entries from an earlier
         * decode are dropped.
         */
        var chId: TreeMap<Long, Long>? = null

        init {
            mEvtType = EvtType.ETLOGIN_MYCHAN_LIST
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            // A count of zero or less runs no iterations, so chId ends up empty but not null.
            val size = popInt()
            chId = TreeMap()
            for (i in 0 until size) {
                val key = popInt2Long()
                val value = popInt2Long()
                chId!![key] = value
            }
        }
    }

    /**
     * Pops three ints in order (mIsp, mArea, then mWanip) and stores each raw, without conversion.
     */
    class ETWanIPInfoEvent : LoginBaseEvent() {
        var mIsp: Int = 0
        var mArea: Int = 0
        var mWanip: Int = 0

        init {
            mEvtType = EvtType.ETLOGIN_WAN_IPINFO
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            mIsp = popInt()
            mArea = popInt()
            mWanip = popInt()
        }
    }

    /**
     * The wire order is passport, passwd, ticket, which differs from the declaration order.
     * Swapping these pops would put bytes in the wrong field. EVENT_UAUTH_UPDATE maps to message
     * id 0.
     */
    class LoginUauthUpdate : LoginBaseEvent() {
        /**
         * All three fields start as empty arrays, so they are never null, even before decoding.
         */
        var passport: ByteArray = ByteArray(0)
        var ticket: ByteArray = ByteArray(0)
        var passwd: ByteArray = ByteArray(0)

        init {
            mEvtType = EvtType.EVENT_UAUTH_UPDATE
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            passport = popBytes()
            passwd = popBytes()
            ticket = popBytes()
        }
    }

    /**
     * Pops url and then data as byte arrays. ETLOGIN_HTTPDATA_SEND has no branch in
     * getMessageIdByEventId, so its message id is 0.
     */
    @Deprecated(" sdk内部事件，用于发送HTTP数据请求，业务可以不关注\n" +
            "      使用{@link ReportEvent.ETReportHttpData}替代")
    class LoginSendHttpData : LoginBaseEvent() {
        var url: ByteArray = ByteArray(0)
        var data: ByteArray = ByteArray(0)

        init {
            mEvtType = EvtType.ETLOGIN_HTTPDATA_SEND
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            url = popBytes()
            data = popBytes()
        }
    }

    @Deprecated(" sdk的写log日志的事件请求, sdk内部使用\n" +
            "      使用{@link ReportEvent.ETWriteLog}替代")
    /**
     * Shares ETLOGIN_WRITE_LOG with ETWriteLog, so eventType alone cannot tell the two apart. This
     * class reads the text with popString16 and leaves msg null until decoded, while ETWriteLog
     * uses popString16UTF8.
     */
    class LoginWriteLog : LoginBaseEvent() {
        var msg: String? = null

        init {
            mEvtType = EvtType.ETLOGIN_WRITE_LOG
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            msg = popString16()
        }
    }

    /**
     * Decodes a single int64 array of uids with popInt64Array. ETLOGIN_USERINFO maps to message id
     * 0.
     */
    @Deprecated("sdk不再支持此事件.")
    class ETUserInfoRes : LoginBaseEvent() {
        var uids: LongArray = LongArray(0)

        init {
            mEvtType = EvtType.ETLOGIN_USERINFO
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            uids = popInt64Array()
        }
    }

    /**
     * Holds one user's properties as two tables: int values by key in intVal, and byte values by
     * key in strVal. Both stay null until an event's unmarshall fills them. The getters
     * dereference with !!, so calling them on a bare instance throws NullPointerException. The uid
     * getter reads key 1, which is UINFO_UID.
     */
    class UInfoKeyVal {
        @JvmField
        var intVal: SparseIntArray? = null
        var strVal: SparseArray<ByteArray>? = null

        /**
         * 用户uid
         */
        val uid: Long
            get() = IntegerUtil.getUnsignedInt(getIntVal(1))

        /**
         * Returns -1 (equal to UINFO_INVALID_VALUE) when the key is absent. The uid getter passes
         * this result to IntegerUtil.getUnsignedInt, so a missing uid reaches it as -1 rather than
         * being reported separately.
         */
        fun getIntVal(key: Int): Int {
            return intVal!![key, -1]
        }

        /**
         * For an absent key, returns a new array built from an empty string instead of null.
         * Callers need no null check, but they cannot tell a missing key from a stored empty
         * value.
         */
        fun getStrVal(key: Int): ByteArray {
            return strVal!![key, "".toByteArray()]
        }

        companion object {
            /**
             * These constants mirror the getter defaults: -1 from getIntVal and the empty text
             * that getStrVal falls back to.
             */
            const val UINFO_INVALID_VALUE = -1
            const val UINFO_INVALID_STR = ""

            const val UINFO_UID = 1
            const val UINFO_YYID = 2
            const val UINFO_SEX = 3
            const val UINFO_IP = 6
            const val UINFO_PORT = 7
            const val UINFO_NICK = 100
            const val UINFO_SIGN = 101
            const val UINFO_UDB = 102
            const val UINFO_COOKIE = 103
            const val UINFO_PASSPORT = 104
            const val UINFO_EXT = 105
            const val UINFO_ROLE = 106
            const val UINFO_VIP = 107
            const val UINFO_PASSWORD = 108
        }
    }

    /**
     * Decodes a user count, then for each user an int table and a byte table, each a count
     * followed by key and value pairs, into a new UInfoKeyVal. For example, count 1, then one int
     * pair (1, 42), then a zero string count gives one entry whose getIntVal(1) returns 42.
     * Duplicate keys keep the later value because put replaces.
     */
    @Deprecated("sdk不再支持此事件.")
    class ETUInfoKeyVal : LoginBaseEvent() {
        var uinfos: Array<UInfoKeyVal?> = emptyArray()

        init {
            mEvtType = EvtType.ETLOGIN_UINFO_KEYVAL
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            val size = popInt()
            // The array size comes straight from the popped count. A negative count makes
            // arrayOfNulls throw NegativeArraySizeException before any entry is read.
            uinfos = arrayOfNulls<UInfoKeyVal>(size)
            for (i in 0 until size) {
                uinfos[i] = UInfoKeyVal()
                val intSize = popInt()
                uinfos[i]!!.intVal = SparseIntArray()
                for (j in 0 until intSize) {
                    val key = popInt()
                    val `val` = popInt()
                    uinfos[i]!!.intVal!!.put(key, `val`)
                }
                val strSize = popInt()
                uinfos[i]!!.strVal = SparseArray()
                for (j in 0 until strSize) {
                    val key = popInt()
                    val `val` = popBytes()
                    // Only non-null values are stored. The key and value have already been popped
                    // either way, so the read position stays in step with the sender.
                    if (`val` != null) {
                        uinfos[i]!!.strVal!!.put(key, `val`)
                    }
                }
            }
        }
    }

    /**
     * Decodes one UInfoKeyVal in the layout of a single ETUInfoKeyVal entry: an int table, then a
     * byte table, each preceded by its count.
     */
    class ETMyInfo : LoginBaseEvent() {
        @JvmField
        var uinfo: UInfoKeyVal? = null

        init {
            mEvtType = EvtType.ETLOGIN_MYINFO
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            uinfo = UInfoKeyVal()
            // intSize is reused: after the int loop it is overwritten with the byte table's count.
            var intSize = popInt()
            uinfo!!.intVal = SparseIntArray()
            for (j in 0 until intSize) {
                val key = popInt()
                val `val` = popInt()
                uinfo!!.intVal!!.put(key, `val`)
            }
            intSize = popInt()
            uinfo!!.strVal = SparseArray()
            for (j in 0 until intSize) {
                val key = popInt()
                val `val` = popBytes()
                if (`val` != null) {
                    uinfo!!.strVal!!.put(key, `val`)
                }
            }
        }
    }

    /**
     * Its unmarshall body is identical to ETMyInfo's; only the event id differs. Keep the two in
     * step if that shared layout changes.
     */
    class ETMyInfoAnonym : LoginBaseEvent() {
        @JvmField
        var uinfo: UInfoKeyVal? = null

        init {
            mEvtType = EvtType.ETLOGIN_MYINFO_ANONYM
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            uinfo = UInfoKeyVal()
            var intSize = popInt()
            uinfo!!.intVal = SparseIntArray()
            for (j in 0 until intSize) {
                val key = popInt()
                val `val` = popInt()
                uinfo!!.intVal!!.put(key, `val`)
            }
            intSize = popInt()
            uinfo!!.strVal = SparseArray()
            for (j in 0 until intSize) {
                val key = popInt()
                val `val` = popBytes()
                if (`val` != null) {
                    uinfo!!.strVal!!.put(key, `val`)
                }
            }
        }
    }

    /**
     * A channel-list entry. It keeps Long values in a HashMap and byte values in a SparseArray.
     * owUid, pid, sid and asid read keys 5, 3, 1 and 2, which match CHLIST_OWNER, CHLIST_PID,
     * CHLIST_SID and CHLIST_ASID. Unlike UInfoKeyVal, its int table holds 64-bit values, because
     * ETListKeyVal fills it with popInt64.
     */
    class ChListKeyVal {
        var intVal: MutableMap<Int, Long>? = null
        var strVal: SparseArray<ByteArray>? = null

        /**
         * 频道所有者uid
         */
        val owUid: Long
            get() = getIntVal(5)

        val pid: Long
            get() = getIntVal(3)

        /**
         * 频道id
         */
        val sid: Long
            get() = getIntVal(1)

        val asid: Long
            get() = getIntVal(2)

        /**
         * Checks containsKey first so that a missing key gives -1. A present key returns its
         * stored Long as is, so a stored -1 looks the same as a missing key. intVal must have been
         * filled, or the !! throws.
         */
        fun getIntVal(key: Int): Long {
            return if (intVal!!.containsKey(key)) {
                intVal!![key]!!.toLong()
            } else {
                -1
            }
        }

        /**
         * Uses the same absent-key fallback as UInfoKeyVal.getStrVal: a new array from an empty
         * string, never null.
         */
        fun getStrVal(key: Int): ByteArray {
            return strVal!![key, "".toByteArray()]
        }

        companion object {
            const val UINFO_INVALID_VALUE = -1
            const val UINFO_INVALID_STR = ""
            const val CHLIST_SID = 1
            const val CHLIST_ASID = 2
            const val CHLIST_PID = 3
            const val CHLIST_USERS = 4
            const val CHLIST_OWNER = 5
            const val CHLIST_SEX = 6
            const val CHLIST_ROLER = 7
            const val CHLIST_TYPE = 8

            const val CHLIST_SNICK = 100
            const val CHLIST_LOGO = 101
            const val CHLIST_ESID = 102
        }
    }

    /**
     * Decodes mType, then mUid as int64, then a count of ChListKeyVal entries, each with an int
     * table of int64 values and a byte table. For example, type 0 (SLIST), uid 5 and one entry
     * holding the int pair (1, 100) give chLists[0].sid == 100 and asid == -1, since key 2 was not
     * sent.
     */
    class ETListKeyVal : LoginBaseEvent() {
        /** 列表类型，见 [SLIST]/[QLIST]/[GUILDLIST]/[USERGUILDLIST] */
        @JvmField
        var mType: Int = 0
        @JvmField
        var mUid: Long = 0
        @JvmField
        var chLists: Array<ChListKeyVal?> = emptyArray()

        init {
            mEvtType = EvtType.ETLOGIN_LIST
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            mType = popInt()
            mUid = popInt64()
            val size = popInt()
            // Each decode replaces chLists with a new array, so entries from an earlier decode are
            // not kept.
            chLists = arrayOfNulls<ChListKeyVal>(size)
            for (i in 0 until size) {
                chLists[i] = ChListKeyVal()
                val intSize = popInt()
                chLists[i]!!.intVal = HashMap<Int, Long>()
                for (j in 0 until intSize) {
                    val key = popInt()
                    val `val` = popInt64()
                    chLists[i]!!.intVal!![key] = `val`
                }
                val strSize = popInt()
                chLists[i]!!.strVal = SparseArray()
                for (j in 0 until strSize) {
                    val key = popInt()
                    val `val` = popBytes()
                    if (`val` != null) {
                        chLists[i]!!.strVal!!.put(key, `val`)
                    }
                }
            }
        }

        companion object {
            /** sid列表 */
            const val SLIST = 0
            /** Q列表 */
            const val QLIST = 1
            /** 公会列表 */
            const val GUILDLIST = 2
            /** 用户公会列表 */
            const val USERGUILDLIST = 3
        }
    }

    /**
     * Pops resCode, uid as int64, logType and logoInfo, in that order.
     */
    class ETUInfoLogo : LoginBaseEvent() {
        /**
         * 返回的[LOGO_RES_SUCCESS]/[LOGO_RES_DB_ERR]/[LOGO_RES_INVLID_REQ]
         */
        var resCode: Int = 0
        /**
         * 用户uid
         */
        var uid: Long = 0
        var logType: Int = 0
        var logoInfo: ByteArray? = null

        init {
            mEvtType = EvtType.ETLOGIN_UINFO_LOGO
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            resCode = popInt()
            uid = popInt64()
            logType = popInt()
            logoInfo = popBytes()
        }

        companion object {
            const val LOGO_RES_SUCCESS = 0
            const val LOGO_RES_DB_ERR = 1
            const val LOGO_RES_INVLID_REQ = 2
        }
    }

    /**
     * Keeps one user's byte values under String keys. getStrVal returns null for a missing key,
     * unlike the int-keyed holders, which fall back to an empty array. It throws if info was never
     * filled.
     */
    class IMUInfo {
        @JvmField
        var info: MutableMap<String, ByteArray>? = null

        fun getStrVal(key: String?): ByteArray? {
            return info!![key]
        }
    }

    /**
     * Decodes resCode and a count of IMUInfo entries, each with its own count of string key and
     * bytes pairs. A trailing count of int64 pairs then fills baiduUids. The class is open, so
     * ETIMUInfoKeyValAudit reuses this whole layout under another id.
     */
    open class ETIMUInfoKeyVal : LoginBaseEvent() {
        @JvmField
        var resCode: Int = 0
        @JvmField
        var uinfos: Array<IMUInfo?> = emptyArray()
        /**
         * Created once and not cleared in unmarshall. Decoding twice into the same instance
         * therefore merges both sets of pairs, and a repeated uid keeps the later value.
         */
        var baiduUids: TreeMap<Long, Long> = TreeMap()

        init {
            mEvtType = EvtType.ETLOGIN_IMUINFO
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            resCode = popInt()
            var size = popInt()
            uinfos = arrayOfNulls<IMUInfo>(size)
            var i = 0
            // Uses a manual counter, but behaves the same as a range loop: a non-positive size
            // runs nothing.
            while (i < size) {
                uinfos[i] = IMUInfo()
                val strSize = popInt()
                uinfos[i]!!.info = HashMap<String, ByteArray>()
                for (j in 0 until strSize) {
                    val key = popString16()
                    val `val` = popBytes()
                    // An entry with a null key or value is dropped after both have been popped,
                    // which keeps the read position aligned.
                    if (`val` != null && key != null) {
                        uinfos[i]!!.info!![key] = `val`
                    }
                }
                ++i
            }
            // 百度uid相关
            size = popInt()
            // A count of zero or below adds nothing to baiduUids.
            if (size > 0) {
                for (k in 0 until size) {
                    val uid = popInt64()
                    val biduid = popInt64()
                    baiduUids[uid] = biduid
                }
            }
        }
    }

    /**
     * Inherits the full ETIMUInfoKeyVal decoding. The parent init runs first and sets
     * ETLOGIN_IMUINFO; this init then overwrites it with ETLOGIN_IMUINFO_AUDIT.
     */
    class ETIMUInfoKeyValAudit : ETIMUInfoKeyVal() {
        init {
            mEvtType = EvtType.ETLOGIN_IMUINFO_AUDIT
        }
    }

    /**
     * Holds one user's settings under Short keys widened to Int. getStrVal widens its Short
     * argument the same way ETIMUserSettingKeyVal stores keys, so negative short keys match as
     * well. A missing key gives an empty-string array.
     */
    class IMUserSetting {
        var uid: Long = 0
        var info: SparseArray<ByteArray>? = null

        fun getStrVal(key: Short): ByteArray {
            return info!![key.toInt(), "".toByteArray()]
        }
    }

    /**
     * Decodes resCode and a user count, then for each user an int64 uid and a count of short key
     * and bytes pairs.
     */
    class ETIMUserSettingKeyVal : LoginBaseEvent() {
        var resCode: Int = 0
        var userSetting: Array<IMUserSetting?> = emptyArray()

        init {
            mEvtType = EvtType.ETLOGIN_IMUSER_SETTING
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            resCode = popInt()
            var userCnt = popInt()
            userSetting = arrayOfNulls<IMUserSetting>(userCnt)
            var i = 0
            while (i < userCnt) {
                userSetting[i] = IMUserSetting()
                userSetting[i]!!.uid = popInt64()
                val size = popInt()
                userSetting[i]!!.info = SparseArray()
                for (j in 0 until size) {
                    val key = popShort()
                    val `val` = popBytes()
                    if (`val` != null) {
                        userSetting[i]!!.info!!.put(key.toInt(), `val`)
                    }
                }
                ++i
            }
        }
    }

    /**
     * Pops resCode, limitEndTime as bytes, errRsn as UTF-8, and then a count of short key and
     * bytes pairs into props. The class is open so ETUInfoModAuditRes can read a second table
     * after this one.
     */
    open class ETUInfoModRes : LoginBaseEvent() {
        @JvmField
        var resCode: Int = 0
        @JvmField
        var props: SparseArray<ByteArray>? = null
        @JvmField
        var limitEndTime: ByteArray = ByteArray(0)
        var errRsn: String? = null

        init {
            mEvtType = EvtType.ETLOGIN_UINFO_MOD_RES
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            resCode = popInt()
            limitEndTime = popBytes()
            errRsn = popString16UTF8()
            // props is replaced on every decode, so it is null only before the first unmarshall.
            props = SparseArray()
            val size = popInt()
            for (i in 0 until size) {
                val key = popShort()
                val `val` = popBytes()
                props!!.put(key.toInt(), `val`)
            }
        }
    }

    /**
     * Runs the parent decode first, so its auditing table is read from the bytes that follow
     * props. auditing is created in init and never reset, so a second decode adds to the earlier
     * entries, and a repeated key replaces its value.
     */
    class ETUInfoModAuditRes : ETUInfoModRes() {
        var auditing: SparseArray<ByteArray>

        init {
            mEvtType = EvtType.ETLOGIN_UINFO_MOD_AUDIT_RES
            auditing = SparseArray()
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            val size = popInt()
            for (i in 0 until size) {
                val key = popShort()
                val `val` = popBytes()
                auditing.put(key.toInt(), `val`)
            }
        }
    }

    /**
     * Decodes resCode and uid, then three lists and finally a map from a UTF-8 key to an int. Each
     * of the four is preceded by its own count, so the lists need not have equal lengths. All four
     * collections are created in init and only appended to, so decoding twice into one instance
     * adds to the earlier contents.
     */
    class ETGetUserTextInfoAuditRes : LoginBaseEvent() {
        /** 结果码 */
        var mResCode: Int
        /** 用户ID */
        var mUid: Long
        /**
         * Filled last, from string and int pairs. A repeated key keeps the later int.
         */
        var mKeyIndex: MutableMap<String, Int>
        /** 审核状态 */
        var mIsAuditing: MutableList<Boolean>
        var mAuditingText: MutableList<ByteArray>
        /** 修改次数 */
        var mModifyCount: MutableList<Int>

        init {
            mEvtType = EvtType.ETLOGIN_UINFO_GET_TEXT_AUDIT_RES
            mResCode = 0
            mUid = 0
            mKeyIndex = HashMap<String, Int>()
            mIsAuditing = ArrayList<Boolean>()
            mAuditingText = ArrayList<ByteArray>()
            mModifyCount = ArrayList<Int>()
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            mResCode = popInt()
            mUid = popInt64()
            var len = popInt()
            for (i in 0 until len) {
                mIsAuditing.add(popBool())
            }
            len = popInt()
            for (i in 0 until len) {
                mAuditingText.add(popBytes())
            }
            len = popInt()
            for (i in 0 until len) {
                mModifyCount.add(popInt())
            }
            len = popInt()
            for (i in 0 until len) {
                val key = popString16UTF8()
                val keyIndex = popInt()
                mKeyIndex[key] = keyIndex
            }
        }
    }

    /**
     * Pops sid, asid and pid with popInt2Long, nick as bytes, ownerid as a full int64 and bLimit
     * as a bool, in that order.
     */
    class ETAddSListRes : LoginBaseEvent() {
        /**
         * 请求的sid
         */
        var sid: Long
        /**
         * 返回的asid号
         */
        var asid: Long
        /**
         * 返回的pid号
         */
        var pid: Long
        var nick: ByteArray
        /**
         * 频道所有者
         */
        var ownerid: Long
        var bLimit: Boolean

        init {
            mEvtType = EvtType.ETLOGIN_ADD_SLIST_RES
            sid = 0
            asid = 0
            pid = 0
            nick = ByteArray(0)
            ownerid = 0
            bLimit = false
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            sid = popInt2Long()
            asid = popInt2Long()
            pid = popInt2Long()
            nick = popBytes()
            ownerid = popInt64()
            bLimit = popBool()
        }
    }

    /**
     * Reads only sid and pid, both with popInt2Long.
     */
    class ETRemoveSListRes : LoginBaseEvent() {
        /**
         * 请求的sid
         */
        var sid: Long
        /**
         * 返回的pid号
         */
        var pid: Long

        init {
            mEvtType = EvtType.ETLOGIN_REMOVE_SLIST_RES
            sid = 0
            pid = 0
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            sid = popInt2Long()
            pid = popInt2Long()
        }
    }

    /**
     * Same field order as ETAddSListRes, followed by a trailing resCode int.
     */
    class ETAddFavoriteListRes : LoginBaseEvent() {
        /**
         * 请求的sid
         */
        var sid: Long
        /**
         * 返回的asid号
         */
        var asid: Long
        /**
         * 返回的pid号
         */
        var pid: Long
        var nick: ByteArray
        /**
         * 频道所有者
         */
        var ownerid: Long
        var bLimit: Boolean
        /**
         * 服务器返回的错误码
         */
        var resCode: Int

        init {
            mEvtType = EvtType.ETLOGIN_ADD_FAVORITE_LIST_RES
            sid = 0
            asid = 0
            pid = 0
            nick = ByteArray(0)
            ownerid = 0
            bLimit = false
            resCode = 0
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            sid = popInt2Long()
            asid = popInt2Long()
            pid = popInt2Long()
            nick = popBytes()
            ownerid = popInt64()
            bLimit = popBool()
            resCode = popInt()
        }
    }

    /**
     * The ETRemoveSListRes layout plus a trailing resCode int.
     */
    class ETRemoveFavoriteListRes : LoginBaseEvent() {
        /**
         * 请求的sid
         */
        var sid: Long
        /**
         * 返回的pid号
         */
        var pid: Long
        /**
         * 服务器返回的错误码
         */
        var resCode: Int

        init {
            mEvtType = EvtType.ETLOGIN_REMOVE_FAVORITE_LIST_RES
            sid = 0
            pid = 0
            resCode = 0
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            sid = popInt2Long()
            pid = popInt2Long()
            resCode = popInt()
        }
    }

    /**
     * Carries no fields of its own. The override only runs the base decode of ctx and the tracing
     * context.
     */
    class ETLoginLinkConnErr : LoginBaseEvent() {
        init {
            mEvtType = EvtType.ETLOGIN_LINK_CONN_ERR
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
        }
    }

    /**
     * Pops one int type. The companion names the values 0 to 3 for user info, sid list, Q list and
     * guild changes.
     */
    @Deprecated("sdk不再支持此事件\n      用户信息更新")
    class LoginDCChanged : LoginBaseEvent() {
        @JvmField
        var type: Int = 0

        init {
            mEvtType = EvtType.ETLOGIN_DC_CHANGED
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            type = popInt()
        }

        companion object {
            const val UINFO_CHANGED = 0
            const val SLIST_CHANGED = 1
            const val QLIST_CHANGED = 2
            const val GUILD_CHANGED = 3
        }
    }

    /**
     * Result for one top-level sid: a resCode and a sorted map from each sub sid to its
     * short-keyed byte properties. The companion names the codes 200, 404, 408 and 504.
     */
    class SubSidsProps {
        var resCode: Int = 0
        var subSid2props: TreeMap<Long, SparseArray<ByteArray>> = TreeMap()

        companion object {
            const val SUCCESS = 200
            const val NO_EXIST = 404
            const val DB_TIMEOUT = 408
            const val SERVER_BUSY = 504
        }
    }

    /**
     * Reads three nested counts: top sids, then sub sids per top sid, then short-keyed properties
     * per sub sid. For example, top sid 10 with resCode 200 and one sub sid 11 holding property 1
     * gives topSid2SubSidsProps[10].subSid2props[11][1]. The outer map is never cleared, so
     * repeated decodes merge, and a repeated top sid replaces its earlier SubSidsProps.
     */
    class ETMultiReqChannelInfoRes : LoginBaseEvent() {
        var topSid2SubSidsProps: TreeMap<Long, SubSidsProps> = TreeMap()

        init {
            mEvtType = EvtType.ETLOGIN_MULTI_CHANNEL_INFO
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            val size = popInt()
            for (i in 0 until size) {
                val topSid = popInt2Long()
                val resCode = popInt()
                val props = SubSidsProps()
                props.resCode = resCode
                val subSize = popInt()
                for (j in 0 until subSize) {
                    val subSid = popInt2Long()
                    val array = SparseArray<ByteArray>()
                    val propSize = popInt()
                    for (k in 0 until propSize) {
                        val key = popShort()
                        val value = popBytes()
                        if (value != null) {
                            array.put(key.toInt(), value)
                        }
                    }
                    props.subSid2props[subSid] = array
                }
                topSid2SubSidsProps[topSid] = props
            }
        }
    }

    /**
     * Pops a single sid with popInt2Long.
     */
    class ETLeaveGuildRes : LoginBaseEvent() {
        var sid: Long = 0

        init {
            mEvtType = EvtType.ETLOGIN_LEAVE_GUILD_RES
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            sid = popInt2Long()
        }
    }

    /**
     * Pops one int type.
     */
    class ETSpecApType : LoginBaseEvent() {
        var type: Int = 0

        init {
            mEvtType = EvtType.ETLOGIN_SPECAP_TYPE
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            type = popInt()
        }
    }

    /**
     * Unlike the event classes, this marshaller both writes and reads. The two sides use the same
     * field order: uid, id, passport, credit. That order differs from the declaration order, where
     * credit comes before passport.
     */
    class ProtoLoginData : HPMarshaller() {
        var yyInternalUid: Long = 0
        var yyInternalId: Long = 0
        var credit: ByteArray? = null
        var passport: ByteArray? = null

        override fun pushMarshallable(buffer: IMshBuffer) {
            pushInt64(yyInternalUid)
            pushInt64(yyInternalId)
            pushBytes(passport)
            pushBytes(credit)
            super.pushMarshallable(buffer)
        }

        override fun popMarshallable(buffer: IMshBuffer) {
            super.popMarshallable(buffer)
            yyInternalUid = popInt64()
            yyInternalId = popInt64()
            passport = popBytes()
            credit = popBytes()
        }

    }

    /**
     * 小包 ping sdk 接口返回
     */
    class ETLoginPingSdkWithDataBinRes : LoginBaseEvent() {
        /** 请求时间 */
        @JvmField
        var reqTime: Long = 0
        /** 回调时间 */
        @JvmField
        var resTime: Long = 0
        /** cpp 收到 ack 的时间 */
        @JvmField
        var cppRecvTime: Long = 0
        /**
         * 接收到的二进制数据
         */
        @JvmField
        var binData: ByteArray = byteArrayOf()
        /**
         * 计算出的 rtt
         */
        var rtt: Int = 0
        var recvTime: Int = 0
        /**
         * ack 返回的接入点ip，整型
         */
        var apIp: Int = 0
        /**
         * ap 链路状态
         */
        var apLinkStatus: Int = 0
        var noRes: Boolean = false

        init {
            mEvtType = EvtType.ETLOGIN_PING_SDK_RES
            binData = ByteArray(0)
        }

        /**
         * The wire order is reqTime, cppRecvTime, resTime, which differs from the declaration
         * order. All three are int64. They are followed by binData, four ints (rtt, recvTime,
         * apIp, apLinkStatus) and the noRes bool.
         */
        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            reqTime = popInt64()
            cppRecvTime = popInt64()
            resTime = popInt64()
            binData = popBytes()
            rtt = popInt()
            recvTime = popInt()
            apIp = popInt()
            apLinkStatus = popInt()
            noRes = popBool()
        }
    }

    /**
     * 上报 ap 的 rtt
     */
    class ETLoginReportApRtt : LoginBaseEvent() {
        /**
         * 计算出的 rtt
         */
        var rtt: Int = 0
        var recvTime: Int = 0
        /**
         * ack 返回的接入点ip，整型
         */
        var apIp: Int = 0
        var innerUri: Int = 0
        var noRes: Boolean = false

        init {
            mEvtType = EvtType.ETLOGIN_REPORT_AP_RTT
        }

        /**
         * Pops rtt, recvTime, apIp and innerUri as ints, then noRes as a bool. It shares three
         * field names with the ping result, but carries no timestamps or binary data.
         */
        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            rtt = popInt()
            recvTime = popInt()
            apIp = popInt()
            innerUri = popInt()
            noRes = popBool()
        }
    }

    /**
     * Maps short uri keys, widened to Int, to byte values. Use the two-argument getVal when a
     * fallback is wanted for a missing key.
     */
    class VPInfo {
        var key2Value: SparseArray<ByteArray> = SparseArray()

        fun getVal(key: Int): ByteArray {
            return key2Value[key]
        }

        fun getVal(key: Int, valueIfKeyNotFound: ByteArray): ByteArray {
            return key2Value[key, valueIfKeyNotFound]
        }
    }

    /**
     * Pops resCode as a short, topSid, vplimit, and contextId as int64. Then comes a count of
     * users, each an int64 key plus a count of short uri and bytes pairs gathered into a VPInfo.
     * userVpInfo is created in init and not cleared, so repeated decodes merge, and a repeated key
     * replaces its VPInfo.
     */
    class ETGetChannelVpInfo : LoginBaseEvent() {
        companion object {
            /** 获取vp信息成功  */
            const val RES_SUCCESS: Short = 200
            /** 该channel 不存在  */
            const val RES_ENONEXIST: Short = 404
            /** 通用错误  */
            const val RES_EUNKNOWN: Short = 500
        }

        /** 结果码  */
        var resCode: Short = 0
        /** 频道号  */
        var topSid: Long = 0
        var vplimit: Int = 0
        var contextId: Long = 0
        /** 用户vp信息  */
        var userVpInfo: MutableMap<Long, VPInfo>

        init {
            mEvtType = EvtType.ETLOGIN_GET_VP_INFO_RES
            userVpInfo = HashMap()
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            // Read as a Short so it compares directly with the Short RES_ constants in the
            // companion.
            resCode = popShort()
            topSid = popInt2Long()
            vplimit = popInt()
            contextId = popInt64()
            val size = popInt()
            for (i in 0 until size) {
                val key = popInt64()
                val intSize = popInt()
                val valueMap = VPInfo()
                // Runs intSize times, or not at all when intSize is zero or negative.
                repeat((0 until intSize).count()) {
                    val uri = popShort()
                    val value = popBytes()
                    valueMap.key2Value.put(uri.toInt(), value)
                }
                userVpInfo[key] = valueMap
            }
        }
    }

    /**
     * The wire order differs from the declaration order: mTopSid, mUid, mSubSid, mResCode,
     * mContext, then a count of int index and bytes pairs into mProps. mOperType and mSubOperType
     * come last. Moving any pop would shift every field after it.
     */
    class ETLoginSessRequestOperRes : LoginBaseEvent() {
        companion object {
            /** 请求成功  */
            const val OPERATOR_SUCCESS = 0

            /** 操作过于频繁  */
            const val OPERATOR_OVER_TIMES = 1

            /** 操作请求人没找到  */
            const val OPERATOR_FROM_USER_NOEXIST = 2

            /** 操作的目标人没找到  */
            const val OPERATOR_TO_USER_NOEXIST = 3

            /** 目标频道没找到  */
            const val OPERATOR_CHAN_NOEXIST = 4

            /** 子频道没找到  */
            const val OPERATOR_SUBCHAN_NOEXIST = 5

            /** 请求参数不合法  */
            const val OPERATOR_PARAM_ERROR = 6

            /** 权限不足  */
            const val OPERATOR_NO_PERMISSION = 7

            /** 服务端存储有问题  */
            const val OPERATOR_DB_ERROR = 8
        }

        /** 操作结果  */
        var mResCode: Int = 0
        /** 操作类型  */
        var mOperType: Int = 0
        /** 操作请求者uid  */
        var mUid: Long = 0
        /** 顶级频道号  */
        var mTopSid: Long = 0
        /** 子频道号  */
        var mSubSid: Long = 0

        /** 子操作类型 */
        var mSubOperType: Int = 0
        /** 上下文  */
        var mContext: ByteArray = ByteArray(0)
        /** 属性信息  */
        var mProps: SparseArray<ByteArray> = SparseArray()

        init {
            mEvtType = EvtType.ETLOGIN_REQUEST_OPERATE_RES
        }

        /**
         * mProps comes from a field initialiser and is not reset here, so repeated decodes into
         * one instance accumulate properties.
         */
        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            mTopSid = popInt2Long()
            mUid = popInt64()
            mSubSid = popInt2Long()
            mResCode = popInt()
            mContext = popBytes()
            val size = popInt()
            for (i in 0 until size) {
                val index = popInt()
                val value = popBytes()
                mProps.put(index, value)
            }
            mOperType = popInt()
            mSubOperType = popInt()
        }
    }

    /**
     * Pops mTopSid, mSvcType and mData. mData is read with popBytes32 rather than popBytes, so the
     * sender must encode that field to match that reader.
     */
    @Deprecated("sdk不再支持此事件")
    class LoginSvcData : LoginBaseEvent() {
        var mTopSid: Long = 0
        var mSvcType: Int = 0
        var mData: ByteArray = ByteArray(0)

        init {
            mEvtType = EvtType.ETLOGIN_SERVICE_ACK
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            mTopSid = popInt2Long()
            mSvcType = popInt()
            mData = popBytes32()
        }
    }


    /**
     * 透传数据事件
     */
    class ETLoginTransmitData : LoginBaseEvent() {
        var uri: Int = 0
        var payload: ByteArray = ByteArray(0)

        init {
            mEvtType = EvtType.ETLOGIN_TRANSMIT_DATA
        }

        override fun unmarshall(buf: ByteArray?) {
            unmarshal(buf)
        }

        /**
         * Holds the actual decode, so both unmarshall and direct callers take one path. Its
         * super.unmarshall call reaches LoginBaseEvent's version, not this class's override, so
         * the two methods never loop. The payload is read with popBytes32.
         */
        fun unmarshal(buf: ByteArray?) {
            super.unmarshall(buf)
            uri = popInt()
            payload = popBytes32()
        }
    }

    /**
     * The companion names the status values in groups: 0 to 4, 11 to 17, 20 to 22 and 100 to 102.
     */
    class ETDebugStatus : LoginBaseEvent() {
        @JvmField
        var status: Int = 0

        init {
            mEvtType = EvtType.ETLOGIN_DBG_STATUS;
        }

        override fun unmarshall(buf: ByteArray?) {
            unmarshal(buf)
        }

        /**
         * Uses the same delegation as ETLoginTransmitData. super.unmarshall reaches
         * LoginBaseEvent, so unmarshall and unmarshal never call each other in a loop.
         */
        fun unmarshal(buf: ByteArray?) {
            super.unmarshall(buf)
            status = popInt()
        }

        companion object {
            /** 初始状态  */
            const val DBG_STATUS_INIT = 0
            /** 连接LBS 服务器  */
            const val DBG_STATUS_LBS_LINK_CONNECTING = 1
            /** 连接上 LBS 服务器  */
            const val DBG_STATUS_LBS_LINK_CONNECTED = 2
            /** LBS 服务登录成功  */
            const val DBG_STATUS_LBS_LOGIN_SUCCESS = 3
            /** LBS 登录失败 */
            const val DBG_STATUS_LBS_ERR = 4

            /** 连接linkd 服务器  */
            const val DBG_STATUS_LINKD_CONNECTING = 11
            /** 连接 linkd 服务器成功  */
            const val DBG_STATUS_LINKD_CONNECTED = 12
            /** linkd 服务登录成功  */
            const val DBG_STATUS_LINKD_LOGIND = 13
            /** LINKD重连中  */
            const val DBG_STATUS_LINKD_RECONNECTING = 14
            /** LINKD重连登录中  */
            const val DBG_STATUS_LINKD_RELOGNNING = 15
            /** LINKD重连登录成功  */
            const val DBG_STATUS_LINKD_RELOGIND = 16
            /** Linkd 状态机错误  */
            const val DBG_STATUS_LINKD_ERR = 17

            /** 加到频道成功  */
            const val DBG_STATUS_JOIN_SUCCESS = 20
            /** 断网重连后进频道成功  */
            const val DBG_STATUS_REJOIN_SUCCESS = 21
            /** 离开频道  */
            const val DBG_STATUS_LEAVE = 22

            /** 网络链接断开  */
            const val DBG_STATUS_NETWORK_DISCONNET = 100
            /** Wifi网络链接  */
            const val DBG_STATUS_NETWORK_WIFI = 101
            /** Mobile网络链接  */
            const val DBG_STATUS_NETWORK_MOBILE = 102
        }
    }

    /**
     * mResCode is declared Long but arrives as an int and is widened with toLong. Its range, sign
     * included, is therefore that of Int.
     */
    class ETLoginApplyGuild : LoginBaseEvent() {
        var mTopSid: Long = 0
        var mResCode: Long = 0

        init {
            mEvtType = EvtType.ETLOGIN_APPLY_GUILD
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            mTopSid = popInt2Long()
            mResCode = popInt().toLong()
        }
    }

    /**
     * Pops one UTF-8 message. msg starts as an empty string rather than null.
     */
    class ETAPLinkEstablishedMsg : LoginBaseEvent() {
        var msg: String = ""

        init {
            mEvtType = EvtType.ETLOGIN_APLINK_ESTABLISHED_MSG
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            msg = popString16UTF8()
        }
    }

    /**
     * 查询语音权限的结果类型
     */
    object QueryAudioPermissionType {
        /**
         * These are Int vars on a singleton object, not const values, so they are read at runtime
         * rather than inlined.
         */
        var Res_RES_PERMISSION_PASS = 0
        var Res_RES_PERMISSION_NOT_IN_TERRITORY_IP_RANGE = 1
        var Res_RES_PERMISSION_UNBIND_PHONE = 2
        var Res_RES_PERMISSION_DISABLE_VOICE_ALL_PLATFORM = 4
    }

    /**
     * 查询语音权限请求返回数据
     */
    class ETQueryAudioPermissionRes : LoginBaseEvent() {
        var context: String
        var resCode: Int
        var msg: String
        var permission: Long

        init {
            mEvtType = EvtType.ETLOGIN_QUERY_AUDIO_PERMISSION_RES
            context = ""
            resCode = 0
            msg = ""
            permission = 0
        }

        /**
         * Pops context, resCode, msg and permission in declaration order, with permission as a
         * full int64. This context field is separate from the base ctx popped just before it.
         */
        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            context = popString16UTF8()
            resCode = popInt()
            msg = popString16UTF8()
            permission = popInt64()
        }
    }

    /**
     * 查询用户控制信息返回数据
     */
    class ETGetCtrlInfoRes : LoginBaseEvent() {
        /** 结果码  */
        var resCode: Int = 0

        /**
         * Null until unmarshall. Each decode then builds a new sorted map from popInt2Long keys to
         * popString16 values. BIND_PHONE_KEY and IP_AREA_KEY name entries of this map.
         */
        var mResInfos: TreeMap<Long, String>? = null

        init {
            mEvtType = EvtType.ETLOGIN_GET_CTRL_INFO_RES
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            resCode = popInt()
            mResInfos = TreeMap()
            val len = popInt()
            for (i in 0 until len) {
                val mapKey = popInt2Long()
                val mapValue = popString16()
                mResInfos!![mapKey] = mapValue
            }
        }

        companion object {
            /** 判断是否绑定手机的Key值  */
            const val BIND_PHONE_KEY = 1
            /** 判断IP是否在某个地区的Key值  */
            const val IP_AREA_KEY = 2
        }
    }

    /**
     * Pops resCode, sid with popInt2Long, and esid as UTF-8. ETLOGIN_QUERY_CHANNEL_ESID maps to
     * message id 110023.
     */
    class ETQueryEsidRes : LoginBaseEvent() {
        var resCode: Int = 0
        var sid: Long
        var esid: String

        init {
            mEvtType = EvtType.ETLOGIN_QUERY_CHANNEL_ESID
            sid = 0
            esid = ""
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            resCode = popInt()
            sid = popInt2Long()
            esid = popString16UTF8()
        }
    }

    /**
     * sdk的写log日志的事件请求
     */
    class ETWriteLog : LoginBaseEvent() {
        /**
         * Starts non-null and is filled with popString16UTF8. LoginWriteLog shares this event id
         * but uses popString16 and starts null.
         */
        var msg: String = ""

        init {
            mEvtType = EvtType.ETLOGIN_WRITE_LOG
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            msg = popString16UTF8()
        }
    }

    /**
     * Pops mGame with popString16, mChannelId with popInt2Long, two shorts for the refresh
     * interval and error code, and then version as an int.
     */
    class ETLoginApplyTempChannel : LoginBaseEvent() {
        var mGame: String? = null
        var mChannelId: Long = 0
        var mRefreshInterval: Short = 0
        var mErrorCode: Short = 0
        var version: Int = 0

        init {
            mEvtType = EvtType.ETLOGIN_ALLOCATE_TMP_CHANNEL_RES
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            mGame = popString16()
            mChannelId = popInt2Long()
            mRefreshInterval = popShort()
            mErrorCode = popShort()
            version = popInt()
        }
    }

    /**
     * Only a short error code follows the base fields.
     */
    class ETLoginDestroyTempChannel : LoginBaseEvent() {
        var mErrorCode: Short = 0

        init {
            mEvtType = EvtType.ETLOGIN_DESTROY_TMP_CHANNEL_RES
        }

        override fun unmarshall(buf: ByteArray?) {
            super.unmarshall(buf)
            mErrorCode = popShort()
        }
    }
}
