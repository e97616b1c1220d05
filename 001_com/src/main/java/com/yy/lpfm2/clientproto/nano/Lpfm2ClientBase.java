/*
 * Defines protobuf-nano message classes for request context and response results, plus integer
 * constants used as result codes and status values. BaseReq carries eight string fields and
 * BaseResp carries a result code with message, a timestamp, and a second code and message pair.
 * Each message is written by writeTo, sized by computeSerializedSize and read by mergeFrom. Those
 * three must agree on field numbers and on skipping default values. The constants are plain ints
 * grouped by comment, and several groups reuse 0 and small numbers, so a value only has meaning
 * next to the field that carried it.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts as a namespace reached as Lpfm2ClientBase.X. Every field declared in this interface is
 * implicitly public static final, whether or not the modifiers are written out.
 */
public interface Lpfm2ClientBase {

    /**
     * Request context message whose fields are all strings defaulting to "". Only non-empty fields
     * are put on the wire.
     */
    public static final class BaseReq extends
            MessageNano {

        /**
         * Volatile so that a thread passing the unlocked null check in emptyArray sees a fully
         * built array.
         */
        private static volatile BaseReq[] _emptyArray;

        /**
         * Returns one shared zero-length array, built on the first call under the library-wide
         * lock. Later calls return the same instance without allocating.
         */
        public static BaseReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // Checked again inside the lock because another thread may have created the
                    // array while this one was waiting for the lock.
                    if (_emptyArray == null) {
                        _emptyArray = new BaseReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string country = 1; //国家
        public String country;

        // string province = 2; //省份
        public String province;

        // string city = 3; // 城市
        public String city;

        // string department = 4;
        public String department;

        // string longitude = 5; // 经度
        public String longitude;

        // string latitude = 6; // 纬度
        public String latitude;

        // string headers = 7; // 连接头部信息
        public String headers;

        // string fromApp = 8; // 标识来自哪个应用
        public String fromApp;

        public BaseReq() {
            // Running clear here leaves every string as "" rather than null, which the equals
            // checks in writeTo and computeSerializedSize depend on.
            clear();
        }

        public BaseReq clear() {
            country = "";
            province = "";
            city = "";
            department = "";
            longitude = "";
            latitude = "";
            headers = "";
            fromApp = "";
            // A value of -1 marks the serialized size as unknown, so the next size query
            // recomputes it instead of reusing a stale figure.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields must be non-null, or equals throws NullPointerException. An empty string is
            // not written at all, so a receiver keeps its own default for that field.
            if (!this.country.equals("")) {
                output.writeString(1, this.country);
            }
            if (!this.province.equals("")) {
                output.writeString(2, this.province);
            }
            if (!this.city.equals("")) {
                output.writeString(3, this.city);
            }
            if (!this.department.equals("")) {
                output.writeString(4, this.department);
            }
            if (!this.longitude.equals("")) {
                output.writeString(5, this.longitude);
            }
            if (!this.latitude.equals("")) {
                output.writeString(6, this.latitude);
            }
            if (!this.headers.equals("")) {
                output.writeString(7, this.headers);
            }
            if (!this.fromApp.equals("")) {
                output.writeString(8, this.fromApp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test exactly the same conditions as writeTo, because this sum is used as the
            // message length. For example, city "abc" as field 3 costs 1 tag byte, plus 1 length
            // byte, plus 3 UTF-8 bytes, which is 5 bytes.
            int size = super.computeSerializedSize();
            if (!this.country.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.country);
            }
            if (!this.province.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.province);
            }
            if (!this.city.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.city);
            }
            if (!this.department.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.department);
            }
            if (!this.longitude.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.longitude);
            }
            if (!this.latitude.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.latitude);
            }
            if (!this.headers.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, this.headers);
            }
            if (!this.fromApp.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, this.fromApp);
            }
            return size;
        }

        @Override
        public BaseReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is field number shifted left 3, ORed with the wire type, so 10 is field
                // 1 with type 2 (length-delimited). A tag of 0 means the input is exhausted.
                // Values merge into the current object: absent fields keep what they held, and a
                // repeated field number keeps the last value read.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognized tags are skipped so that extra fields don't stop parsing. A
                        // false return ends the loop with the fields read so far.
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.country = input.readString();
                        break;
                    }
                    case 18: {
                        this.province = input.readString();
                        break;
                    }
                    case 26: {
                        this.city = input.readString();
                        break;
                    }
                    case 34: {
                        this.department = input.readString();
                        break;
                    }
                    case 42: {
                        this.longitude = input.readString();
                        break;
                    }
                    case 50: {
                        this.latitude = input.readString();
                        break;
                    }
                    case 58: {
                        this.headers = input.readString();
                        break;
                    }
                    case 66: {
                        this.fromApp = input.readString();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            // Falls back to the bare class name when the base printer yields null or an empty
            // string.
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "BaseReq";
            }
            return result;
        }
    }

    /**
     * Response result message. The two int codes and the timestamp are skipped when 0 and the two
     * strings are skipped when empty.
     */
    public static final class BaseResp extends
            MessageNano {

        private static volatile BaseResp[] _emptyArray;

        public static BaseResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BaseResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // int32 code = 1; //错误码
        public int code;

        // string message = 2; //错误信息
        public String message;

        // int64 timestamp = 3; //时间戳
        public long timestamp;

        // int32 bzCode = 4; //业务层错误码
        public int bzCode;

        // string bzMessage = 5; //业务层错误信息
        public String bzMessage;

        public BaseResp() {
            clear();
        }

        public BaseResp clear() {
            // Resets every field to the value writeTo treats as absent, so a cleared message
            // serializes to zero bytes.
            code = 0;
            message = "";
            timestamp = 0L;
            bzCode = 0;
            bzMessage = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A negative code is still written. As an int32 varint it is sign-extended and takes
            // 10 bytes.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (this.timestamp != 0L) {
                output.writeInt64(3, this.timestamp);
            }
            if (this.bzCode != 0) {
                output.writeInt32(4, this.bzCode);
            }
            if (!this.bzMessage.equals("")) {
                output.writeString(5, this.bzMessage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Worked example: code -2 as field 1 costs 1 tag byte plus 10 varint bytes, which is
            // 11 bytes. A code of 0 adds nothing.
            if (this.code != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.code);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.message);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(3, this.timestamp);
            }
            if (this.bzCode != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(4, this.bzCode);
            }
            if (!this.bzMessage.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.bzMessage);
            }
            return size;
        }

        @Override
        public BaseResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (varint); 18 is field 2 length-delimited,
                    // and 24 and 32 are fields 3 and 4 as varints.
                    case 8: {
                        this.code = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.message = input.readString();
                        break;
                    }
                    case 24: {
                        this.timestamp = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.bzCode = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.bzMessage = input.readString();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "BaseResp";
            }
            return result;
        }
    }

    // 通用错误码范围
    int CRC_SUCCESS = 0; //成功
    /**
     * General codes run from 0 for success down through -1 to -7, so any negative value falls in
     * this group.
     */
    int CRC_UNAUTHORIZED = -1; //功能未开通
    int CRC_UNKNOWN_ERROR = -2; //未知错误
    int CRC_SERVER_BUSY = -3; //服务器繁忙
    int CRC_INVALID_PARAMETER = -4; //非法参数
    int CRC_VERSION_OLD = -5; //请求是旧版本
    int CRC_SERVICE_IP_DENY = -6; //客户端IP被屏蔽
    int CRC_NOT_SUPPORT_APPID = -7; //appid没有权限，不支持

    int CRC_BZ_AUTH_FAIL_DEFAULT = 100;

    int LS_LIVING = 1;

    // 主播开播错误码

    int LIVE_PUBLISH_TITLE_INVALID = 10001; //直播标题非法
    /**
     * The live-publish codes 10001 to 10006 run contiguously. Further sub-ranges start at 10100,
     * 10500 and 10600.
     */
    int LIVE_PUBLISH_START_LIVE_NO_CHANNEL = 10002;
    int LIVE_PUBLISH_NOT_IN_LIVING = 10003;
    int LIVE_PUBLISH_ANCHOR_IN_PUNISH = 10004;
    int LIVE_PUBLISH_DATA_NOT_EXIST = 10005;
    int LIVE_PUBLISH_SID_DUPLICATE_LIVE = 10006;

    int LIVE_PUBLISH_AUTH_TOKEN_FAIL = 10100; //token校验不通过
    int LIVE_PUBLISH_AUTH_REAL_NAME_FAIL = 10101; //尚未实名认证
    int LIVE_PUBLISH_AUTH_NOT_BIND_PHONE = 10102; //尚未绑定手机

    int LIVE_PUBLISH_BATCH_SIZE_LIMIT = 10500;
    int LIVE_PUBLISH_AUDIT_FAIL = 10600; //审核不通过

    int LS_LIVE_END = 0;
    /**
     * The end-reason values run contiguously from 0 to 12. COMMON_LIVE_END shares the value 1 with
     * LS_LIVING, so the two can only be told apart by the field they appear in.
     */
    int COMMON_LIVE_END = 1;
    int TIMEOUT_LIVE_END =
            2; //超时房间被关闭
    int FORCE_CUT_LIVE_END =
            3;
    int PUNISH_LIVE_END = 4;
    int DUPLICATE_LIVE_END = 5; //重复登陆房间导致原房间的连接被关闭
    int CLOSE_BY_SERVER_LIVE_END = 6; //服务器关闭房间
    int CLOSE_BY_AUDIT_LIVE_END = 7; //审核不通过
    int CLOSE_CHANNEL_LIVE_END = 8;
    int RESTEAT_BG_TIMEOUT_LIVE_END = 9;
    int REPLACE_CONN_END = 10; // 信令连接被顶号
    int CHANGE_ROOM_TYPE_END = 11;
    int INDEPENT_AUDIENCE_END = 12;


    // 连麦邀请错误码
    public static final int INVITER_NO_CHANNEL_MGR = 10200; // 发起人没有频道资源
    /**
     * The invitation codes 10200 to 10203 sit between the 10100 and 10500 publish sub-ranges
     * without overlapping either one.
     */
    public static final int INVITEE_NO_IN_SEAT2 = 10201; // 受邀人上不了台下
    public static final int INVITEE_NO_LIVE_AUTH = 10202; // 受邀人没有直播认证
    public static final int INVITEE_HAS_OTHER_PRE_LIVE = 10203; // 受邀人正在参与其它用户的连麦


    // bind_info: 0：绑定成功 1: 没有要绑定的频道可以绑定 2: 有绑定的频道，但不可以再做绑定
    public static final int CBT_BINDED = 0; // 0：绑定成功
    /**
     * The three binding results take the values 0, 1 and 2, matching the comment above them.
     */
    public static final int CBT_CAN_BIND = 1; // 没有要绑定的频道可以绑定
    public static final int CBT_UNABLE_BIND = 2; //有绑定的频道，但不可以再做绑定


    // callback_result:  0:session创建成功  15002:bind channel失败 	15003:create session 失败
    public static final int CEC_SUCCESS = 0;
    /**
     * Callback codes start at 15001, with 0 kept for success. The range skips nothing from 15001
     * to 15004.
     */
    public static final int CEC_NO_BINDED_CHANNEL = 15001; // 没有绑定之后的频道推送
    public static final int CEC_BINDCHANNEL_ERROR = 15002; // bind channel失败
    public static final int CEC_CREATE_SESSION_ERROR = 15003; // create session 失败
    public static final int CEC_CHANNEL_ALREADY_BIND_ERROR = 15004;

    // 媒体类型
    public static final int MT_AV = 0; // 0:主播推音视频流
    /**
     * Media types are the consecutive values 0 to 3, where 3 means nothing is pushed.
     */
    public static final int MT_AUD = 1; // 1:主播推音频流
    public static final int MT_VIDEO = 2; // 2:主播推视频流
    public static final int MT_NONE = 3; // 3:主播表示不推流

    /**
     * 普通直播
     */
    public static final int PT_COMMON = 0;

    /**
     * Publish types follow PT_COMMON as the consecutive values 1 to 3.
     */
    public static final int PT_INTERCONNECT = 1;

    public static final int PT_PRE_LIVE = 2;

    public static final int PT_PRE_LIVE_CONFIRM = 3;

    /**
     * 0:普通用户
     */
    public static final int NORMAL = 0;

    /**
     * 1:官方用户
     */
    public static final int OFFICIAL = 1;

    /**
     * 公会用户
     */
    public static final int GUILD = 2;


    /**
     * 0:无
     */
    public static final int NONE = 0;

    /**
     * SUCCESS shares the value 0 with CRC_SUCCESS, CEC_SUCCESS, CBT_BINDED, NONE, NORMAL, MT_AV
     * and PT_COMMON, so an int equal to 0 matches any of them.
     */
    public static final int SUCCESS = 0;
}
