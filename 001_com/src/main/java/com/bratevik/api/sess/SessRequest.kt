/*
 * Defines the session request messages, each a SessBaseReq subclass that serializes itself by
 * pushing its own fields through the push helpers inherited from ProtoReq and then calling
 * super.marshall(). Every override pushes its fields before delegating, so the push order is
 * always: the concrete class's fields, then any intermediate parent's fields, then sid, context
 * and tracing context from SessBaseReq, then whatever ProtoReq.marshall adds. All classes share
 * module type 0x0001, while reqType comes from a per-class companion rtype copied from ReqType
 * when that companion is initialised. All mic commands share one request type and differ only in a
 * leading mic_cmd integer. Callers configure sid, context and optional fields before calling
 * marshall.
 */
package com.bratevik.api.sess

import android.util.SparseArray
import android.util.SparseIntArray
import com.bratevik.api.base.ProtoReq
import com.bratevik.api.param.SDKParam
import java.io.UnsupportedEncodingException

/**
 * Namespace for ReqType, MicCmdType and the request classes; it has no members of its own.
 */
class SessRequest {
    object ReqType {
        val SESS_JOIN_REQ = 1
        val SESS_CHANGESUBCHANNEL_REQ = 2
        @JvmField var SESS_LEAVE_REQ = 3
        val SESS_ENQ_REQ = 4
        val SESS_DEQ_REQ = 5
        val SESS_ONLINE_REQ = 7
        val SESS_TEXTCHAT_REQ = 8
        val SESS_GET_VEDIO_INFO = 10
        val SESS_APP_SUBSCRIBE = 11
        val SESS_UINFO_REQ = 12
        val SESS_GET_MEDIA_INFO = 14
        val SESS_GET_CHINFO_REQ = 15
        val SESS_UINFO_PAGE_REQ = 16
        val SESS_SUBCHINFO_REQ = 17
        val SESS_ONECHAT_REQ = 18
        val SESS_PULL_ADMIN_REQ = 19
        val SESS_GET_CHINFO_PAGING_REQ = 33

        val SESS_MIC_REQ = 28
        val SESS_SUB_BROADCAST_REQ = 29
        val SESS_PULL_SUBCH_ADMIN_REQ = 30

        val SESS_CLIENT_BROADCAST_REQ = 31
        val SESS_SET_USERSPEAKABLE_REQ = 32
        val SESS_SET_APPID = 104

        val SESS_STATE_REPORT = 110
        val SESS_TRANSMIT_DATA = 111

        val SESS_USER_CHAT_CTRL_REQ = 112
        val SESS_UPDATE_CHANNEL_INFO_REQ = 113
        val SESS_KICK_OFF_REQ = 114
        @JvmField var SESS_DIRECT_KICK_OFF_REQ = 115
        val SESS_DISABLE_VOICE_REQ = 116
        val SESS_BROADCAST_IMG = 117

        @JvmField var SESS_CREATE_SUBCHANNEL = 118
        @JvmField var SESS_DISMISS_SUBCHANNEL = 119
        @JvmField var SESS_UPDATE_CHANNEL_ROLER = 120

        val SESS_BAN_ID = 121
        val SESS_BAN_DEVICE = 122
        val SESS_DISABLE_TEXT_REQ = 124
        val SESS_GET_SUNCHANNLE_DISABLE_INFO = 125
        val SESS_CHANNEL_TEXT_CTRL = 126;

        val SESS_GET_USER_PERMISSION = 127
        val SESS_UPDATE_CHANNEL_MEMBER_WITH_USER_PERMISSION = 128
        val SESS_TUOREN_REQ = 129
        val SESS_TUOREN_BATCH_REQ = 130

        val SESS_BRO_APPLY_GUILD_REQ = 0x83;
        val SESS_SUBSCRIBE_BC_REQ = 0x84;

        val SESS_SUBSCRIBE_BC_REQ2 = 0x6B;
    }

    /**
     * Shared base holding the top channel id and two context strings. Subclasses set mSid in init
     * or through setSid; those that do neither leave it at 0 until the caller calls setSid.
     */
    open class SessBaseReq : ProtoReq() {
        /**
         * Runs last in every subclass chain, so sid, context and tracing context always follow the
         * subclass fields. With the defaults of 0 and empty strings, an unconfigured request still
         * pushes all three.
         */
        override fun marshall(): ByteArray?{
            pushInt(mSid)
            pushString16(mContext)
            pushString16(mOpentracingContext)
            return super.marshall()
        }

        /**
         * Reads and writes go straight to mContext, so setting ctx any time before marshall
         * determines the pushed context.
         */
        var ctx: String
            get() = mContext
            set(value) {
                mContext = value
            }

        fun setSid(sid: Long) {
            mSid = sid
        }

        /**
         * Every request here reports the same module type, 0x0001; only reqType tells them apart.
         */
        override fun modType(): Int = mtype

        /**
         * The tracing context is pushed right after mContext; there is no getter for it.
         */
        fun setmOpentracingContext(ctx : String ){
            mOpentracingContext = ctx
        }

        /**
         * Defaults to 0 for classes whose constructors do not assign it.
         */
        protected var mSid: Long = 0
        protected var mContext: String = ""
        protected var mOpentracingContext: String = ""

        companion object {
            val mtype = 0x0001
        }
    }

    /**
     * Marshals the app id array, then the base fields; the constructor's sid becomes the base sid.
     */
    class SessSetAppidReq(sid : Long, mAppIds : IntArray): SessBaseReq() {

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushIntArray(mAppIds)
            return super.marshall()
        }

        var mAppIds : IntArray = mAppIds

        init {
            mSid = sid
        }

        companion object{
            /**
             * Read once from ReqType.SESS_SET_APPID (104) at companion initialisation; the private
             * setter keeps outside code from changing it.
             */
            var rtype = ReqType.SESS_SET_APPID
                private set
        }
    }

    /**
     * Join request: pushes asid, subSid, app join type, the property table and mBussiId, then the
     * base fields. Properties must be added through setProps before marshall.
     */
    class SessJoinReq(sid: Long, asid: Long, subSid: Long) : SessBaseReq() {
        /**
         * Pushed last among this class's fields; exposed as a plain Java field and defaults to 0.
         */
        @JvmField
        var mBussiId: Int = 0
        /**
         * SparseArray keeps keys sorted, so properties are serialised in ascending key order
         * whatever the insertion order.
         */
        private val mProps = SparseArray<ByteArray>()

        private var mAsid: Long = 0L
        private var mSubSid: Long = 0L

        init {
            this.mSid = sid
            this.mAsid = asid
            this.mSubSid = subSid
        }

        /**
         * This body runs after all property initialisers, including the later mAppJoinType = 0, so
         * the passed join type is the value that stays; the three-argument constructor leaves it
         * at 0.
         */
        constructor(sid: Long, asid: Long, subSid: Long, appJoinType: Int): this(sid, asid, subSid) {
            mAppJoinType = appJoinType
        }

        override fun marshall(): ByteArray? {
            pushInt(mAsid)
            pushInt(mSubSid)
            pushInt(mAppJoinType)

            // Pushes the count, then each key and its bytes. Props {6→a, 1→b} produce 2, 1, b, 6,
            // a because keyAt walks keys in ascending order; an empty table pushes just 0.
            var propsCnt = mProps.size()
            pushInt(propsCnt)
            for (i in 0 until propsCnt) {
                var key = mProps.keyAt(i)
                pushInt(key)
                pushBytes(mProps.get(key))
            }
            pushInt(mBussiId)
            return super.marshall()
        }

        /**
         * Null values are dropped rather than stored; a repeated key replaces the earlier bytes,
         * so each key is serialised once.
         */
        fun setProps(key: Int, value: ByteArray?) {
            if (value != null) {
                mProps.put(key, value);
            }
        }

        override fun reqType(): Int = rtype

        private var mAppJoinType: Int = 0
        /**
         * Integer constants for this request. JOIN_REQ_APP_KEY, JOIN_REQ_APP_TOKEN,
         * JOIN_REQ_SOURCE and rtype have private setters, so only this companion can change them;
         * setProps accepts any key, whether or not it matches one of these.
         */
        companion object {
            @JvmField
            val JOIN_REQ_CONTEXT = 1

            @JvmField
            val JOIN_REQ_MULTI_KICK = 2

            var JOIN_REQ_APP_KEY = 3
                private set

            var JOIN_REQ_APP_TOKEN = 4
                private set

            val JOIN_REQ_PASSWD = 0

            @JvmField
            val JOIN_REQ_BD_CUID = 5

            @JvmField
            val JOIN_REQ_SESSION_ID = 6

            var JOIN_REQ_SOURCE = 1000
                private set

            /**
             * Starts at 1 and is reassigned to ReqType.SESS_JOIN_REQ, also 1, when the companion
             * initialises.
             */
            var rtype = 1
                private set

            init {
                rtype = ReqType.SESS_JOIN_REQ
            }
        }
    }

    /**
     * Carries only the base fields; its type code is copied from ReqType.SESS_LEAVE_REQ, which is
     * a mutable field.
     */
    class SessLeaveReq(sid: Long) : SessBaseReq() {
        init {
            mSid = sid
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? = super.marshall()

        companion object {
            var rtype = ReqType.SESS_LEAVE_REQ
                private set
        }
    }

    /**
     * Pushes app id, sub channel id and user type, then the base fields, with topSid as the base
     * sid. userType is pushed as given, not checked against the companion constants.
     */
    class SessGetVideoInfoReq(topSid: Long, subsid : Long, appId: Int, userType: Int) : SessBaseReq() {
        private val mAppId: Int = appId
        private val mSubSid: Long = subsid
        private val mUserType: Int = userType
        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mAppId);
            pushInt(mSubSid);
            pushInt(mUserType)
            return super.marshall()
        }

        init {
            mSid = topSid
        }

        /**
         * PC_YY = 0 and ANDROID_YY = 2 are fixed at declaration. WEB_YY, IOS_YY, ALL_YY and
         * MOBILE_OTHER start at 0 and become 1, 3, 4 and 255 in the init block, so they read 0
         * only while the companion is still initialising.
         */
        companion object {
            val PC_YY = 0
            var WEB_YY: Int = 0
                private set
            @JvmField
            val ANDROID_YY = 2
            var IOS_YY: Int = 0
                private set
            var ALL_YY : Int = 0
                private set
            var MOBILE_OTHER : Int = 0
                private set
            var rtype = ReqType.SESS_GET_VEDIO_INFO
                private set
            init {
                rtype = ReqType.SESS_GET_VEDIO_INFO
                WEB_YY = 1;
                IOS_YY = 3;
                ALL_YY = 4;
                MOBILE_OTHER = 255;
            }
        }
    }

    /**
     * Pushes the current channel id, then the base fields, with topSid as the base sid.
     */
    class SessGetMediaInfoReq(topSid: Long, currentSid: Long) : SessBaseReq() {
        private val mCurrentSid: Long = currentSid
        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mCurrentSid)
            return super.marshall()
        }

        init {
            mSid = topSid
        }

        companion object {
            /**
             * The literal 14 is replaced by ReqType.SESS_GET_MEDIA_INFO, also 14, when the
             * companion initialises.
             */
            var rtype = 14
                private set
            init {
                rtype = ReqType.SESS_GET_MEDIA_INFO
            }
        }
    }

    /**
     * Group id and type pair used as an entry of SessSubscribeBcReq; both default to 0.
     */
    class UserGroupIdAndType {
        var mGroupId : Long = 0;
        var mGroupType : Long = 0;
    }

    /**
     * Subscribes or unsubscribes, according to bSub, a batch of groups; both the array and its
     * entries may be null.
     */
    class SessSubscribeBcReq(groupTypes : Array<UserGroupIdAndType?>?, bSub : Boolean) : SessBaseReq() {
        var mGroupAndType : Array<UserGroupIdAndType?>? = groupTypes
        var mBSub : Boolean = bSub

        /**
         * Pushes the entry count (0 when the array is null), then each entry's type followed by
         * its id, then the flag. A null entry becomes two zeros, so [null, {id=5, type=2}] yields
         * 2, 0, 0, 2, 5, flag. Type comes before id, the reverse of the field order in
         * UserGroupIdAndType.
         */
        override fun marshall(): ByteArray? {
            var tmpSize: Int = mGroupAndType?.size?:0
            pushInt(tmpSize)
            var i: Int = 0
            while (i < tmpSize) {
                var tmpGroup: UserGroupIdAndType? = mGroupAndType!![i]
                if (tmpGroup == null) {
                    pushInt64(0)
                    pushInt64(0)
                } else {
                    pushInt64(tmpGroup!!.mGroupType)
                    pushInt64(tmpGroup!!.mGroupId)
                }
                i++
            }
            pushBool(mBSub)
            return super.marshall()
        }

        override fun reqType(): Int = rtype

        companion object {
            var rtype = 0
                private set
            init {
                rtype = ReqType.SESS_SUBSCRIBE_BC_REQ
            }
        }
    }

    /**
     * Single-group form with its own type code 0x6B (107). It pushes type, id and flag, keeping
     * the same type-before-id order as the batch form.
     */
    class SessSubscribeBcReq2(groupType : Long, groupId : Long, bSub : Boolean) : SessBaseReq() {
        var mGroupType : Long = groupType
        var mGroupId : Long = groupId
        var mBSub : Boolean = bSub

        override fun marshall(): ByteArray? {

            pushInt64(mGroupType)
            pushInt64(mGroupId)
            pushBool(mBSub)
            return super.marshall()
        }

        override fun reqType(): Int = rtype

        companion object {
            var rtype = 0
                private set
            init {
                rtype = ReqType.SESS_SUBSCRIBE_BC_REQ2
            }
        }
    }

    /**
     * Has no fields of its own; only the base sid and the two contexts are pushed.
     */
    class SessGetChInfoReq(topSid: Long) : SessBaseReq() {
        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? = super.marshall()

        init {
            mSid = topSid
        }

        companion object {
            var rtype = 15
                private set
            init {
                rtype = ReqType.SESS_GET_CHINFO_REQ
            }
        }
    }

    /**
     * Paged channel info: pushes the page, then an optional string map, then the base fields.
     */
    class SessChInfoPagingReq(topSid: Long, page: Int, extend : HashMap<String, String>?) : SessBaseReq() {
        var mPage: Int = 0

        /**
         * The empty default is always replaced by the init block below with the constructor's
         * extend, which may be null.
         */
        var mExtend: HashMap<String, String>? = HashMap()

        /**
         * When mExtend is null nothing is pushed for it, not even a zero count, so the message
         * differs from one built with an empty map, which pushes a single 0. Entries go out as key
         * then value via pushString16, in HashMap iteration order.
         */
        override fun marshall(): ByteArray? {
            pushInt(mPage)
            if(mExtend != null) {
                pushInt(mExtend!!.size)
                for ((k, v) in mExtend!!) {
                    pushString16(k)
                    pushString16(v)
                }
            }
            return super.marshall()
        }

        override fun reqType(): Int = rtype

        init {
            mSid = topSid
            mPage = page
            mExtend = extend
        }

        companion object {
            val rtype = ReqType.SESS_GET_CHINFO_PAGING_REQ
        }
    }

    /**
     * Pushes rootSid, then the base fields; the constructor's sid becomes the base sid, so both
     * ids appear in the message.
     */
    class SessOnlineReq(sid: Long, rootSid: Long) : SessBaseReq() {
        private val mRootSid: Long = rootSid

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mRootSid)
            return super.marshall()
        }

        init {
            mSid = sid
        }

        companion object {
            var rtype = 7
                private set
            init {
                rtype = ReqType.SESS_ONLINE_REQ
            }
        }
    }

    /**
     * Has no fields and no constructor sid, so mSid stays 0 until setSid is called; only the base
     * fields are pushed.
     */
    class SessEnQReq : SessBaseReq() {
        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? = super.marshall()

        companion object {
            var rtype = 4
                private set
            init {
                rtype = ReqType.SESS_ENQ_REQ
            }
        }
    }

    /**
     * Same shape as SessEnQReq, with type code 5 instead of 4.
     */
    class SessDeQReq : SessBaseReq() {
        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? = super.marshall()

        companion object {
            var rtype = 5
                private set
            init {
                rtype = ReqType.SESS_DEQ_REQ
            }
        }
    }

    /**
     * Pushes the target sub channel and the non-null password bytes before the base fields.
     */
    class SessChangeSubChanReq(sid: Long, subsid: Long, passwd: ByteArray) : SessBaseReq() {
        private val mSubSid: Long = subsid
        private val mPasswd: ByteArray = passwd

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mSubSid)
            pushBytes(mPasswd)
            return super.marshall()
        }

        init {
            mSid = sid
        }

        companion object {
            var rtype = 2
                private set
            init {
                rtype = ReqType.SESS_CHANGESUBCHANNEL_REQ
            }
        }

    }

    /**
     * The text is encoded as UTF-16LE, two bytes per character in the Basic Multilingual Plane, so
     * "hi" becomes 4 bytes, and is pushed with pushBytes.
     */
    class TextChatReq(sid: Long, chat: String) : SessBaseReq() {
        private val mChat: String = chat
        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            // If UnsupportedEncodingException is thrown, the trace is printed and marshalling
            // continues without the chat bytes; the base fields are still pushed.
            try {
                pushBytes(mChat.toByteArray(charset("utf-16LE")))
            } catch (e1: UnsupportedEncodingException) {
                e1.printStackTrace()
            }

            return super.marshall()
        }

        init {
            mSid = sid
        }

        companion object {
            var rtype = 8
                private set
            init {
                rtype = ReqType.SESS_TEXTCHAT_REQ
            }
        }
    }

    /**
     * mCmd and mAppIds are assigned by the caller after construction and default to 0 and an empty
     * array. The CMD_* constants are 1, 3 and 4, and mCmd is pushed as is.
     */
    class SessAppSubcribeReq : SessBaseReq() {
        var mCmd: Int = 0
        var mAppIds: IntArray = intArrayOf()

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mCmd)
            pushIntArray(mAppIds)
            return super.marshall()
        }
        companion object {
            val CMD_APPSUB_BYAPPID = 1
            val CMD_APPCANCL_BYAPPID = 3
            val CMD_APPCANCL_ALL = 4

            var rtype = 0
                private set
            init {
                rtype = ReqType.SESS_APP_SUBSCRIBE
            }
        }
    }

    /**
     * uids defaults to an empty array and is pushed with pushInt64Array; no constructor sets a
     * sid, so mSid stays 0 unless setSid is called.
     */
    class SessUinfoReq: SessBaseReq() {
        @JvmField var uids: LongArray = longArrayOf()

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt64Array(uids)
            return super.marshall()
        }

        companion object {
            var rtype = 0
                private set
            init {
                rtype = ReqType.SESS_UINFO_REQ
            }
        }
    }

    /**
     * Pushes sub sid, start position and count, in that order; the constructor sets no top sid.
     */
    class SessUinfoPageReq(mSubSid: Long, mPos : Int, mNum : Int) : SessBaseReq() {
        var mSubSid: Long = mSubSid
        var mPos: Int = mPos
        var mNum: Int = mNum

        override fun marshall(): ByteArray? {
            pushInt(mSubSid)
            pushInt(mPos)
            pushInt(mNum)
            return super.marshall()
        }

        override fun reqType(): Int = rtype

        companion object {
            var rtype = 0
                private set
            init {
                rtype = ReqType.SESS_UINFO_PAGE_REQ
            }
        }
    }

    /**
     * Has no primary constructor. Both constructors reach the four-argument one, which assigns
     * every field, so mSubsids needs no initialiser.
     */
    class SessGetSubChInfoReq : SessBaseReq {
        var mSubsids: LongArray
        var mIsAll: Boolean = false
        var mKeys: ShortArray? = null

        override fun reqType(): Int = rtype
        // constructors
        constructor(topSid: Long, sids: LongArray, all: Boolean): this(topSid, sids, all, null) { }

        /**
         * keys may be null and is handed to pushShortArray as is; the three-argument form passes
         * null.
         */
        constructor(topSid: Long, sids: LongArray, all: Boolean, keys: ShortArray?) : super() {
            mSid = topSid
            mSubsids = sids
            mIsAll = all
            mKeys = keys
        }

        /**
         * Order: sub channel ids, the all flag, the optional key array, then the base fields.
         */
        override fun marshall(): ByteArray? {
            pushIntArray(mSubsids);
            pushBool(mIsAll);
            pushShortArray(mKeys);
            return super.marshall()
        }

        companion object {
            var rtype = 17
                private set
            init {
                rtype = ReqType.SESS_SUBCHINFO_REQ
            }
        }
    }

    /**
     * The public state map from type to flag is filled by the caller before marshall.
     */
    class SessStateReport(topSid: Long, subSid: Long) : SessBaseReq() {
        var mSubSid: Long = subSid
        var state: SparseIntArray = SparseIntArray()

        override fun reqType(): Int = rtype

        /**
         * Pushes the sub sid, the entry count, then each type and value in ascending key order.
         * state {1→1, 0→0} gives 2, 0, 0, 1, 1; an empty map pushes just 0.
         */
        override fun marshall(): ByteArray? {
            pushInt(mSubSid)
            var stateCnt = state.size()
            pushInt(stateCnt)
            for (i in 0 until stateCnt) {
                val type = state.keyAt(i)
                val flag = state.valueAt(i)
                pushInt(type)
                pushInt(flag)
            }
            return super.marshall()
        }

        init {
            mSid = topSid
        }

        /**
         * shouldHaveVideo = 0 and receivedVideoStream = 1 are plain ints; nothing here ties them
         * to the keys put into state.
         */
        companion object {
            val shouldHaveVideo = 0
            val receivedVideoStream = 1

            var rtype = 110
                private set
            init {
                rtype = ReqType.SESS_STATE_REPORT
            }
        }
    }

    /**
     * Pushes the destination server name, a routing flag, an inner uri and an opaque payload (via
     * pushBytes32), all before the base fields.
     */
    class SessTransmitData(topSid: Long, dstServerName: String, bWrapperRouter: Boolean, innerUri: Int, payload: ByteArray) : SessBaseReq() {
        var mDstServerName: String = dstServerName
        var mBwrapperRouter: Boolean = bWrapperRouter
        var mInnerUri: Int = innerUri
        var mPayload: ByteArray = payload

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushString16(mDstServerName)
            pushBool(mBwrapperRouter)
            pushInt(mInnerUri)
            pushBytes32(mPayload)
            return super.marshall()
        }

        init {
            mSid = topSid
        }

        companion object {
            var rtype = 111
                private set
            init {
                rtype = ReqType.SESS_TRANSMIT_DATA
            }
        }
    }

    /**
     * Pushes the uid as a 64-bit value and the sub channel with pushInt, then the base fields,
     * with topSid as the sid.
     */
    class SessUserChatCtrlReq(mUid: Long, topSid: Long, subSid: Long) : SessBaseReq() {
        var mUid: Long = mUid
        var mSubSid: Long = subSid

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt64(mUid)
            pushInt(mSubSid)
            return super.marshall()
        }

        init {
            mSid = topSid
        }

        companion object {
            var rtype = 112
                private set
            init {
                rtype = ReqType.SESS_USER_CHAT_CTRL_REQ
            }
        }
    }

    /**
     * Mic sub-commands, numbered 0 through 16 with no gaps. Every mic request class below pushes
     * one of these first and uses type 28, so within that type this leading value is what differs
     * between the classes.
     */
    object MicCmdType {
        val MIC_CMD_JOIN_MIC = 0
        val MIC_CMD_LEAVE_MIC = 1
        val MIC_CMD_KICKOFF = 2
        val MIC_CMD_TUOREN = 3
        val MIC_CMD_MOVE_TOP = 4
        val MIC_CMD_MUTE = 5
        val MIC_CMD_DOUBLE_TIME = 6
        val MIC_CMD_DISABLE = 7
        val MIC_CMD_KICKALL = 8
        val MIC_CMD_INVITE_MODCHORUS = 9

        val MIC_CMD_INVITE_CHORUS_RES = 10
        val MIC_CMD_ADMIN_MODCHORUS = 11
        val MIC_CMD_MOVE_QUEUE = 12
        val MIC_CMD_GET_MIC_LIST = 13
        val MIC_CMD_ADD2TOPFIRST = 14

        val MIC_CMD_SET_TOPQUEUE_TIME = 15
        val MIC_CMD_ADD_2NDQUEUE_CHORUS = 16
    }

    /**
     * Pattern shared by the mic requests: a mic_cmd preset to its command, optional extra fields,
     * and a secondary constructor that calls setSid. The no-argument constructor leaves sid at 0.
     * mic_cmd is a public var here, so assigning it changes the command that is sent.
     */
    class SessMicJoinReq() : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_JOIN_MIC

        constructor(topSid: Long) : this(){
            setSid(topSid)
        }
        
        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            return super.marshall()
        }

        companion object {
            /**
             * The literal 28 is replaced in init by ReqType.SESS_MIC_REQ, also 28.
             */
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }

    class SessMicLeaveReq() : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_LEAVE_MIC

        constructor(topSid: Long) : this(){
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }
    /**
     * Pushes the command, then the target uid as a 64-bit value. The primary constructor takes
     * only uid; the two-argument one also sets the sid.
     */
    class SessMicKickOffReq(uid : Long) : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_KICKOFF
        var muid : Long = uid

        constructor(topSid: Long, uid: Long) : this(uid){
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            pushInt64(muid);
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }
    /**
     * Same layout as SessMicKickOffReq, with command 3.
     */
    class SessMicTuorenReq(uid : Long) : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_TUOREN
        var muid : Long = uid

        constructor(topSid: Long, uid: Long) : this(uid){
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            pushInt64(muid);
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }
    /**
     * Same uid layout, with command 4.
     */
    class SessMicMoveTopReq( uid : Long) : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_MOVE_TOP
        var muid : Long = uid

        constructor(topSid: Long, uid: Long) : this(uid){
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            pushInt64(muid)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }
    /**
     * Pushes the command, then the mute boolean.
     */
    class SessMicMuteReq(isMute : Boolean) : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_MUTE
        var mute : Boolean = isMute

        constructor(topSid: Long, isMute: Boolean) : this(isMute){
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            pushBool(mute)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }
    /**
     * Command-only request with command 6; only the base fields follow mic_cmd.
     */
    class SessMicDoubleTimeReq() : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_DOUBLE_TIME

        constructor(topSid: Long) : this(){
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }
    /**
     * Pushes the command, then the disable boolean.
     */
    class SessMicDisableReq(disable : Boolean) : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_DISABLE
        var mdisable : Boolean = disable

        constructor(topSid: Long, disable: Boolean) : this(disable){
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            pushBool(mdisable)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }
    /**
     * Command-only request with command 8.
     */
    class SessMicKickAllReq() : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_KICKALL

        constructor(topSid: Long) : this(){
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }
    /**
     * mic_cmd is private here, so the command is fixed at 11. The caller sets bAdd, invitee and
     * mic_first after construction, and they are pushed in that order as bool, 64-bit and 64-bit.
     */
    class SessAdminModChorusMic() : SessBaseReq() {
        private var mic_cmd : Int = MicCmdType.MIC_CMD_ADMIN_MODCHORUS
        var bAdd : Boolean = false
        var invitee : Long = 0
        var mic_first : Long = 0
        constructor(topSid: Long) : this(){
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            pushBool(bAdd)
            pushInt64(invitee)
            pushInt64(mic_first)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }

    /**
     * Same layout as SessAdminModChorusMic, fixed to command 9.
     */
    class SessInviteModChorusMic() : SessBaseReq() {
        private var mic_cmd : Int = MicCmdType.MIC_CMD_INVITE_MODCHORUS
        var bAdd : Boolean = false
        var invitee : Long = 0
        var mic_first : Long = 0
        constructor(topSid: Long) : this(){
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            pushBool(bAdd)
            pushInt64(invitee)
            pushInt64(mic_first)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }

    /**
     * Command fixed at 10, followed by s_res as an int and mic_first as a 64-bit value, both
     * exposed as Java fields.
     */
    class SessInviteChorusMicRes() : SessBaseReq() {
        private var mic_cmd : Int = MicCmdType.MIC_CMD_INVITE_CHORUS_RES
        @JvmField var s_res : Int = 0
        @JvmField var mic_first : Long = 0
        constructor(topSid: Long) : this(){
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            pushInt(s_res)
            pushInt64(mic_first)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }

    /**
     * Command 12, then the direction flag and the uid; the constructor argument order matches the
     * push order.
     */
    class SessMoveQueueReq(isDown : Boolean, uid : Long) : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_MOVE_QUEUE
        var mDown : Boolean = isDown
        var mUid : Long = uid

        constructor(topSid: Long, isDown: Boolean, uid : Long) : this(isDown, uid){
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            pushBool(mDown)
            pushInt64(mUid)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }

    /**
     * Command 13 only; the sid is set in the init block rather than through a secondary
     * constructor.
     */
    class SessGetMicListReq(topSid: Long) : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_GET_MIC_LIST

        init{
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }

    /**
     * Command 14, then the uid as a 64-bit value and the time as an int.
     */
    class SessAdd2TopFirstReq(topSid: Long, uid: Long, time : Int) : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_ADD2TOPFIRST
        var mUid : Long = uid
        var mTime : Int = time

        init{
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            pushInt64(mUid)
            pushInt(mTime)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }

    /**
     * Command 15, followed by a single int time.
     */
    class SessSetTopQueueTimeReq(topSid: Long, time : Int) : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_SET_TOPQUEUE_TIME
        var mTime : Int = time

        init{
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            pushInt(mTime)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }

    /**
     * Command 16, with the same uid-then-time layout as SessAdd2TopFirstReq.
     */
    class SessAdd2ndQueueAndChorusReq(topSid: Long, uid: Long, time : Int) : SessBaseReq() {
        var mic_cmd : Int = MicCmdType.MIC_CMD_ADD_2NDQUEUE_CHORUS
        var mUid : Long = uid
        var mTime : Int = time

        init{
            setSid(topSid)
        }

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mic_cmd)
            pushInt64(mUid)
            pushInt(mTime)
            return super.marshall()
        }

        companion object {
            var rtype = 28
                private set
            init {
                rtype = ReqType.SESS_MIC_REQ
            }
        }
    }

    /**
     * Pushes the target uid, the UTF-16LE text via pushBytes32 (TextChatReq uses pushBytes), then
     * an extra-info string map. Neither constructor sets a sid.
     */
    class SessOneChatReq(toUid: Long, chat: String, extInfo : HashMap<String, String>) : SessBaseReq() {
        var mToUid : Long = toUid
        var mChat : String = chat
        var mExtInfo  : HashMap<String, String> = extInfo
        override fun reqType(): Int = rtype

        /**
         * Supplies an empty map, which marshals as a single 0 count.
         */
        constructor(toUid: Long, chat: String) : this(toUid, chat, HashMap())

        override fun marshall(): ByteArray? {
            pushInt64(mToUid)
            try {
                pushBytes32(mChat.toByteArray(charset("utf-16LE")))
            } catch (e1: UnsupportedEncodingException) {
                e1.printStackTrace()
            }

            // The map is non-null, so the count is always present, unlike in SessChInfoPagingReq;
            // entries follow in HashMap iteration order.
            pushInt(mExtInfo.size)
            for((k, v) in mExtInfo) {
                pushString16(k)
                pushString16(v)
            }
            return super.marshall()
        }

        companion object {
            var rtype : Int = 18
                private set
            init {
                rtype = ReqType.SESS_ONECHAT_REQ
            }
        }
    }

    /**
     * Only the base fields are pushed, with topSid as the sid.
     */
    class SessPullAdminReq(topSid : Long) : SessBaseReq() {
        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            return super.marshall()
        }

        init {
            mSid = topSid
        }

        companion object {
            var rtype = 19
                private set
            init {
                rtype = ReqType.SESS_PULL_ADMIN_REQ
            }
        }
    }

    /**
     * Pushes the sub sid and a property table whose keys are shorts.
     */
    class SessUpdateChInfoReq(sid: Long, subSid: Long) : SessBaseReq() {
        private val mSubSid: Long = subSid
        private val mProps = SparseArray<ByteArray>()

        override fun reqType(): Int = rtype

        /**
         * Keys are stored as Int, so they come out in ascending signed order and are narrowed back
         * to short on push. Keys -1 and 5 give a count of 2, then -1 and its bytes, then 5 and its
         * bytes.
         */
        override fun marshall(): ByteArray? {
            pushInt(mSubSid)
            var propsCnt = mProps.size()
            pushInt(propsCnt)
            for (i in 0 until propsCnt) {
                var key = mProps.keyAt(i)
                pushShort(key.toShort())
                pushBytes(mProps.get(key))
            }

            return super.marshall()
        }

        init {
            mSid = sid
        }

        companion object {
            var rtype = 113
                private set
            init {
                rtype = ReqType.SESS_UPDATE_CHANNEL_INFO_REQ
            }
        }

        /**
         * Widens the short key to Int for the SparseArray. Null values are ignored, and a repeated
         * key replaces its earlier value.
         */
        fun setProps(key: Short, value: ByteArray?) {
            if (value != null) {
                mProps.put(key.toInt(), value);
            }
        }
    }

    /**
     * Pushes the sub sid, the removed user's uid (64-bit), a seconds value and a nullable reason,
     * then the base fields. The class is open so SessDirectKickOffReq can reuse this layout.
     */
    open class SessKickOffReq(sid: Long, subSid: Long, beRemoved: Long, secs: Int, reason: ByteArray?) : SessBaseReq() {
        private val mSubSid: Long = subSid
        private val mBeRemoved: Long = beRemoved
        private val mSecs: Int = secs
        private var mReason: ByteArray? = reason

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mSubSid)
            pushInt64(mBeRemoved)
            pushInt(mSecs)
            pushBytes(mReason)
            return super.marshall()
        }

        init {
            mSid = sid
        }

        companion object {
            var rtype = 114
                private set
            init {
                rtype = ReqType.SESS_KICK_OFF_REQ
            }
        }
    }


    /**
     * Reuses SessKickOffReq's fields and marshall unchanged; only reqType differs. Inside this
     * class, rtype resolves to its own companion (115), not the parent's (114).
     */
    class SessDirectKickOffReq(sid: Long, subSid: Long, beRemoved: Long, secs: Int, reason: ByteArray?) : SessKickOffReq(sid, subSid, beRemoved, secs, reason) {
        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? = super.marshall()

        companion object {
            var rtype = 115
                private set
            init {
                rtype = ReqType.SESS_DIRECT_KICK_OFF_REQ
            }
        }
    }

    /**
     * Pushes the sub sid, the disable flag, the target uid (64-bit) and a nullable reason.
     */
    class SessDisableVoiceReq(sid: Long, subSid: Long, disable: Boolean, beOperated: Long, reason: ByteArray?) : SessBaseReq() {
        private val mSubSid: Long = subSid
        private val mDisable: Boolean = disable
        private val mBeOperated: Long = beOperated
        private var mReason: ByteArray? = reason

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mSubSid)
            pushBool(mDisable)
            pushInt64(mBeOperated)
            pushBytes(mReason)
            return super.marshall()
        }

        init {
            mSid = sid
        }

        companion object {
            var rtype = 116
                private set
            init {
                rtype = ReqType.SESS_DISABLE_VOICE_REQ
            }
        }
    }
    /**
     * Same layout as SessDisableVoiceReq; only the type code, 124, differs.
     */
    class SessDisableUserTextReq(sid: Long, subSid: Long, disable: Boolean, beOperated: Long, reason: ByteArray?) : SessBaseReq() {
        private val mSubSid: Long = subSid
        private val mDisable: Boolean = disable
        private val mBeOperated: Long = beOperated
        private var mReason: ByteArray? = reason

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mSubSid)
            pushBool(mDisable)
            pushInt64(mBeOperated)
            pushBytes(mReason)
            return super.marshall()
        }

        init {
            mSid = sid
        }

        companion object {
            var rtype = 124
                private set
            init {
                rtype = ReqType.SESS_DISABLE_TEXT_REQ
            }
        }
    }

    /**
     * Pushes the one sub channel id, then the base fields.
     */
    class SessGetSubChannelDisableInfo(sid: Long, subSid: Long) : SessBaseReq() {
        private val mSubSid: Long = subSid

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mSubSid)
            return super.marshall()
        }

        init {
            mSid = sid
        }

        companion object {
            var rtype = 125
                private set
            init {
                rtype = ReqType.SESS_GET_SUNCHANNLE_DISABLE_INFO
            }
        }
    }

    /**
     * Pushes the subscribe flag first, then the service type.
     */
    class SessSubBroadcastReq(sid: Long, bSub: Boolean, svcType: Int) : SessBaseReq() {
        private val mSub: Boolean = bSub
        private val mSvcType: Int = svcType

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushBool(mSub)
            pushInt(mSvcType)
            return super.marshall()
        }

        init {
            mSid = sid
        }

        companion object {
            var rtype = 29
                private set
            init {
                rtype = ReqType.SESS_SUB_BROADCAST_REQ
            }
        }
    }

    /**
     * The constructor copies the given list into this object's own ArrayList, so later changes to
     * the caller's list do not affect the request.
     */
    class SessPullSubChAdminReq(topSid: Long, subSids : ArrayList<Long>) : SessBaseReq() {
        var mSubSids : ArrayList<Long>? = ArrayList<Long>()
        override fun reqType(): Int = rtype

        /**
         * Pushes the count, then each id with pushInt. If mSubSids is later set to null, only a
         * zero count is pushed, the same as for an empty list.
         */
        override fun marshall(): ByteArray? {
            if(mSubSids == null) {
                pushInt(0)
            }
            else {
                pushInt(mSubSids!!.size)
                for (sid in mSubSids!!) {
                    pushInt(sid)
                }
            }
            return super.marshall()
        }

        init {
            mSid = topSid
            for (number in subSids) {
                mSubSids?.add(number.toLong())
            }
        }

        companion object {
            var rtype = 30
                private set
            init {
                rtype = ReqType.SESS_PULL_SUBCH_ADMIN_REQ
            }
        }
    }

    /**
     * Pushes two reserved ints, a sequence number and nullable data. The constructor sets no sid,
     * and the private companion rtype is read only by reqType.
     */
    class SessBroadcastImageReq(mReserve1 : Int, mReserve2 : Int, mUniqueSeq : Long, data : ByteArray?) : SessBaseReq() {
        var mReserve1 : Int = mReserve1
        var mReserve2 : Int = mReserve2
        var mUniqueSeq : Long = mUniqueSeq
        var mData : ByteArray? = data

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {

            pushInt(mReserve1)
            pushInt(mReserve2)
            pushInt64(mUniqueSeq)
            pushBytes(mData)
            return super.marshall()

        }

        companion object {
            private var rtype : Int = 0
            init {
                rtype = ReqType.SESS_BROADCAST_IMG
            }
        }
    }

    /**
     * Pushes the whole-channel flag, the nullable target sub channel ids and the payload via
     * pushBytes32.
     */
    class SessClientBroadcastReq(topSid: Long, toEntireCh: Boolean, targetsubSids: LongArray?, payload: ByteArray?) : SessBaseReq() {
        var toEntireChannel : Boolean = false
        var targetSubSids : LongArray? = null
        var payLoad: ByteArray? = null

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {

            pushBool(toEntireChannel)
            pushIntArray(targetSubSids)
            pushBytes32(payLoad)
            return super.marshall()

        }

        /**
         * The field initialisers run first, then this block copies the constructor arguments in,
         * so the false and null defaults are always replaced.
         */
        init {
            mSid = topSid
            toEntireChannel = toEntireCh
            targetSubSids = targetsubSids
            payLoad = payload
        }

        companion object {
            var rtype = 0
                private set
            init {
                rtype = ReqType.SESS_CLIENT_BROADCAST_REQ
            }
        }

    }

    /**
     * Pushes a uid list, sub channel, enable flag, app key and token; no sid is set here.
     */
    class SessSetUserSpeakableReq(uids: LongArray?, subSid: Long, enable: Boolean, appKey: Long, appToken: ByteArray?) : SessBaseReq() {
        var mUids: LongArray? = null
        var mSubSid: Long = 0
        var mEnable: Boolean = false
        var mAppKey: Long = 0
        var mAppToken: ByteArray? = null

        override fun reqType(): Int = rtype

        /**
         * mSubSid and mAppKey are narrowed with toInt, which keeps only the low 32 bits, so
         * 4294967301 (0x1_0000_0005) becomes 5.
         */
        override fun marshall(): ByteArray? {

            pushInt64Array(mUids)
            pushInt(mSubSid.toInt())
            pushBool(mEnable)
            pushInt(mAppKey.toInt())
            pushBytes(mAppToken)
            return super.marshall()
        }

        init {
            mUids = uids
            mSubSid = subSid
            mEnable = enable
            mAppKey = appKey
            mAppToken = appToken
        }

        companion object {
            var rtype = 0
                private set
            init {
                rtype = ReqType.SESS_SET_USERSPEAKABLE_REQ
            }
        }
    }

    /**
     * Push order differs from the constructor order: name, limit, pub, password, parent id,
     * quality, template id.
     */
    class SessCreateSubChannelReq(topSid: Long, name: ByteArray, pid: Long, mTemplatedId: Int, password: ByteArray?) : SessBaseReq() {
        /**
         * limit and pub default to false and change only by assignment after construction.
         */
        var limit: Boolean = false
        var pub: Boolean = false
        var name: ByteArray = name
        var pid: Long = pid
        var mTemplatedId: Int = mTemplatedId
        /**
         * Read from SDKParam.VoiceQC.quality when each request is built; a later change there does
         * not reach an existing request.
         */
        var qc: Int = SDKParam.VoiceQC.quality
        var passwd: ByteArray? = password

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushBytes(name)
            pushBool(limit)
            pushBool(pub)
            pushBytes(passwd)
            pushInt(pid)
            pushInt(qc)
            pushInt(mTemplatedId)
            return super.marshall()
        }

        init {
            mSid = topSid
        }

        companion object {
            private var rtype = 0
            init {
                rtype = ReqType.SESS_CREATE_SUBCHANNEL
            }
        }
    }

    /**
     * Pushes the sub channel to remove, then the base fields, with topSid as the sid.
     */
    class SessDismissSubChannelReq(topSid: Long, subSid: Long) : SessBaseReq() {
        var mSubsid: Long = 0

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(mSubsid)
            return super.marshall()
        }

        init {
            mSid = topSid
            mSubsid = subSid
        }

        companion object {
            private var rtype = 0
            init {
                rtype = ReqType.SESS_DISMISS_SUBCHANNEL
            }
        }
    }

    /**
     * Pushes the sub sid, uid, target role and then original role, the reverse of the
     * constructor's origRoler, targetRoler order. The class is open so SessUpdateChMemeberPerm can
     * extend it.
     */
    open class SessUpdateChannelRolerReq(
            topSid: Long,
            subsid: Long,
            uid: Long,
            origRoler: Int,
            targetRoler: Int): SessBaseReq() {
        var channelId: Long = 0
        var muid: Long = 0
        var mTargetRoler: Int = 0
        var mOrigRoler: Int = 0

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt(channelId)
            pushInt64(muid)
            pushInt(mTargetRoler)
            pushInt(mOrigRoler)
            return super.marshall()
        }

        init {
            mSid = topSid;
            channelId = subsid;
            muid = uid;
            mTargetRoler = targetRoler;
            mOrigRoler = origRoler;
        }

        companion object {
            private var rtype = 0
            init {
                rtype = ReqType.SESS_UPDATE_CHANNEL_ROLER
            }
        }
    }

    /**
     * mTextCtrl is pushed as is. The companion's ALLUSER_TEXT_ENABLE (1), ALLUSER_TEXT_DISABLE (2)
     * and GUEST_TEXT_DISABLE (3) are mutable vars.
     */
    class SessSubChannelTextCtrlReq(topSid: Long, subSid: Long, textCtrl: Int): SessBaseReq() {
        var mSubSid: Long = 0
        var mTextCtrl: Int = 0

        init {
            mSid = topSid
            mSubSid = subSid
            mTextCtrl = textCtrl
        }

        override fun marshall(): ByteArray? {
            pushInt(mSubSid);
            pushInt(mTextCtrl);
            return super.marshall()
        }

        override fun reqType(): Int = rtype

        companion object {
            private var rtype = 0
            init {
                rtype = ReqType.SESS_CHANNEL_TEXT_CTRL
            }

            var ALLUSER_TEXT_ENABLE = 0x01

            var ALLUSER_TEXT_DISABLE = 0x02

            var GUEST_TEXT_DISABLE = 0x03
        }
    }
    /**
     * Pushes the uid as a 64-bit value, the ban flag and a nullable reason.
     */
    class SessBanIDReq(topSid: Long, uid: Long, bBan : Boolean, reason : ByteArray?) : SessBaseReq() {
        var mUid : Long = uid
        var mBan : Boolean = bBan
        var mReason : ByteArray? = reason

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt64(mUid)
            pushBool(mBan)
            pushBytes(mReason)
            return super.marshall()
        }

        init {
            mSid = topSid
        }

        companion object {
            private var rtype = 0
            init {
                rtype = ReqType.SESS_BAN_ID
            }
        }

    }

    /**
     * Same layout as SessBanIDReq, under type 122.
     */
    class SessBanDeviceReq(topSid: Long, uid: Long, bBan : Boolean, reason : ByteArray?) : SessBaseReq() {
        var mUid : Long = uid
        var mBan : Boolean = bBan
        var mReason : ByteArray? = reason

        override fun reqType(): Int = rtype

        override fun marshall(): ByteArray? {
            pushInt64(mUid)
            pushBool(mBan)
            pushBytes(mReason)
            return super.marshall()
        }

        init {
            mSid = topSid
        }

        companion object {
            private var rtype = 0
            init {
                rtype = ReqType.SESS_BAN_DEVICE
            }
        }

    }

    /**
     * Pushes one uid as a 64-bit value, then the base fields.
     */
    class SessGetUserPermReq(topSid: Long, uid: Long) : SessBaseReq() {
        var mUid: Long = uid;

        override fun reqType(): Int = rtype;

        override fun marshall(): ByteArray? {
            pushInt64(mUid);
            return super.marshall();
        }

        init {
            mSid = topSid;
        }

        companion object {
            private var rtype = 0
            init {
                rtype = ReqType.SESS_GET_USER_PERMISSION
            }
        }
    }

    /**
     * Both channel ids are narrowed with toInt before pushing, keeping their low 32 bits; the uid
     * stays 64-bit and the isChannel flag comes last.
     */
    class SessTuorenReq(
        topSid: Long, uid: Long, fromChannelId: Long, toChannelId: Long, isChannel: Boolean)
        : SessBaseReq() {

        var mUid: Long = uid
        var mFromChannelId: Long = fromChannelId
        var mToChannelId: Long = toChannelId
        var mIsChannel: Boolean = isChannel

        init {
            setSid(topSid);
        }


        override fun marshall(): ByteArray? {
            pushInt64(mUid)
            pushInt(mFromChannelId.toInt())
            pushInt(mToChannelId.toInt())
            pushBool(mIsChannel)
            return super.marshall()
        }

        override fun reqType() = rtype
        companion object {
            private var rtype = 0
            init {
                rtype = ReqType.SESS_TUOREN_REQ
            }
        }
    }

    /**
     * Batch form: a uid array replaces the single uid, the channel ids are narrowed the same way,
     * and there is no isChannel flag.
     */
    class SessTuorenBatchReq(
        topSid: Long, uids: LongArray, fromChannelId: Long, toChannelId: Long
    ) : SessBaseReq() {
        var mUids: LongArray = uids
        var mFromChannelId: Long = fromChannelId
        var mToChannelId: Long = toChannelId

        init {
            setSid(topSid)
        }

        override fun reqType() = rtype

        override fun marshall(): ByteArray? {
            pushInt64Array(mUids)
            pushInt(mFromChannelId.toInt())
            pushInt(mToChannelId.toInt())
            return super.marshall()
        }

        companion object {
            private var rtype = 0
            init {
                rtype = ReqType.SESS_TUOREN_BATCH_REQ
            }
        }
    }

    /**
     * Its marshall pushes the permission flag first, then calls the parent's, so the order is
     * flag, sub sid, uid, target role, original role, base fields. Type code 128 comes from its
     * own companion.
     */
    class SessUpdateChMemeberPerm(
        topSid: Long, subSid: Long, uid: Long, orignRoler: Int, targetRoler: Int, userPerm: Boolean)
        : SessUpdateChannelRolerReq(topSid, subSid, uid, orignRoler, targetRoler) {

        var mUserPerm = userPerm

        override fun reqType(): Int = rtype;

        override fun marshall(): ByteArray? {
            pushBool(mUserPerm);
            return super.marshall();
        }

        companion object {
            private var rtype = 0
            init {
                rtype = ReqType.SESS_UPDATE_CHANNEL_MEMBER_WITH_USER_PERMISSION
            }
        }
    }

    /**
     * topSid is stored both as mTopSid and as the base sid, so the same id is pushed once before
     * and once within the base fields.
     */
    class SessBroApplyGuildReq(topSid: Long): SessBaseReq() {

        var mTopSid: Long = 0;
        override fun reqType() = rtype;
        override fun marshall(): ByteArray? {
            pushInt(mTopSid);
            return super.marshall();
        }

        init {
            setSid(topSid)
            mTopSid = topSid
        }

        companion object {
            private var rtype = 0
            init {
                rtype = ReqType.SESS_BRO_APPLY_GUILD_REQ
            }
        }
    }
}
