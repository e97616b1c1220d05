package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientLiveinterconnect {

    /**
     * Proto3-style message. Each field is written only when it differs from its default, so a zero
     * or empty field and an absent field read back the same. Field numbers run 1 to 7 in the order
     * the size, write and parse methods handle them.
     */
    final class TimerUpdateBroadcast extends MessageNano {
        public static final int none = 0;
        public String connectId;
        /** 消息序列号 */
        public String seqid;
        /** 定时器开始时间戳 */
        public long startTime;
        /** 定时器信息时间戳 */
        public long infoTime;
        /** 时间戳 */
        public long timestamp;
        /**
         * One shared zero-length array per class. It is volatile so the double-checked lock below
         * hands other threads a fully built reference.
         */
        private static volatile TimerUpdateBroadcast[] _emptyArray;

        public static TimerUpdateBroadcast[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The lock is taken only while the array is still null. The second null check
                // inside stops two racing threads from each creating an array.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TimerUpdateBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TimerUpdateBroadcast() {
            clear();
        }

        /**
         * Resets every field to its default and returns this, so calls can be chained. The
         * constructor relies on it for initial values.
         */
        public TimerUpdateBroadcast clear() {
            interconnectBzType = 0;
            timerUpdateType = 0;
            startTime = 0L;
            infoTime = 0L;
            timestamp = 0L;
            connectId = "";
            seqid = "";
            // Setting cachedSize to -1 marks the cached size stale, so the next size query
            // recomputes it instead of reusing an old length.
            cachedSize = -1;
            return this;
        }
        /** 连麦业务类型 */
        public int interconnectBzType;
        /** 定时器更新类型 */
        public int timerUpdateType;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (interconnectBzType != 0) {
                // An int32 tag for fields 1 to 15 takes one byte. A negative value is
                // sign-extended to a 10-byte varint, so -1 costs 11 bytes in total.
                size += CodedOutputByteBufferNano.computeInt32Size(1, interconnectBzType);
            }
            if (timerUpdateType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, timerUpdateType);
            }
            if (startTime != 0L) {
                // Example: startTime 300 takes one tag byte plus a two-byte varint, 3 bytes in
                // all.
                size += CodedOutputByteBufferNano.computeInt64Size(3, startTime);
            }
            if (infoTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, infoTime);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, timestamp);
            }
            // connectId and seqid must be non-null here and in writeTo. clear() sets them to "".
            // Example: "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all.
            // Non-ASCII text counts its UTF-8 bytes, not its chars.
            if (!connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, connectId);
            }
            if (!seqid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, seqid);
            }
            return size;
        }

        @Override
        public TimerUpdateBroadcast mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Each case label is a wire tag, (field number << 3) | wire type. For example, 8 is
            // field 1 as a varint, 50 is field 6 length-delimited, and 58 is field 7. Tag 0 means
            // the input is exhausted.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are skipped, so a sender with extra fields still
                        // parses. A false result ends the message early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // Only 0 to 3 are accepted. Any other value is dropped, and
                        // timerUpdateType keeps whatever it held before rather than resetting to
                        // 0.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                timerUpdateType = value;
                                break;
                        }
                        break;
                    }
                    case 24: {
                        startTime = input.readInt64();
                        break;
                    }
                    case 32: {
                        infoTime = input.readInt64();
                        break;
                    }
                    case 40: {
                        timestamp = input.readInt64();
                        break;
                    }
                    case 50: {
                        // If a field repeats on the wire, the last occurrence wins.
                        connectId = input.readString();
                        break;
                    }
                    case 58: {
                        seqid = input.readString();
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Must write exactly what computeSerializedSize counted, under the same conditions.
            // Otherwise a length prefix computed from that size would not match the bytes written.
            if (interconnectBzType != 0) {
                output.writeInt32(1, interconnectBzType);
            }
            if (timerUpdateType != 0) {
                output.writeInt32(2, timerUpdateType);
            }
            if (startTime != 0L) {
                output.writeInt64(3, startTime);
            }
            if (infoTime != 0L) {
                output.writeInt64(4, infoTime);
            }
            if (timestamp != 0L) {
                output.writeInt64(5, timestamp);
            }
            if (!connectId.equals("")) {
                output.writeString(6, connectId);
            }
            if (!seqid.equals("")) {
                output.writeString(7, seqid);
            }
            super.writeTo(output);
        }

        @Override
        public String toString() {
            String result = super.toString();
            // Falls back to the bare class name when the base class yields null or an empty
            // string.
            if (result != null && !result.isEmpty()) return result;

            return "TimerUpdateBroadcast";
        }

        public static final int min = 44;
        public static final int max = 1019;
    }

    /**
     * Proto3-style message carrying a repeated user list as field 1, plus two scalar fields.
     */
    final class LinkMicUserListUpdateUnicast extends MessageNano {
        public static final int none = 0;
        /** 用户列表 */
        public LinkMicUserInfo[] users;
        /** 连麦业务类型 */
        public int interconnectBzType;
        /** 时间戳 */
        public long timestamp;
        private static volatile LinkMicUserListUpdateUnicast[] _emptyArray;

        public static LinkMicUserListUpdateUnicast[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LinkMicUserListUpdateUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LinkMicUserListUpdateUnicast() {
            clear();
        }

        public LinkMicUserListUpdateUnicast clear() {
            // users starts as the shared empty array rather than null. Size and write still accept
            // null and treat it as an empty list.
            users = LinkMicUserInfo.emptyArray();
            interconnectBzType = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Null elements are skipped here and in writeTo. A list {a, null, b} goes out as two
            // entries and reads back with length 2.
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    LinkMicUserInfo element = users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
            }
            return size;
        }

        @Override
        public LinkMicUserListUpdateUnicast mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Counts how many consecutive tag-10 entries lie ahead and leaves the
                        // input where it was, so the array is sized once. Example: 2 existing
                        // users and 3 on the wire give length 5. Slots 0 and 1 are copied and
                        // slots 2 to 4 are parsed.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // Merging appends to the existing list rather than replacing it. Call
                        // clear() first to replace.
                        int i = users == null ? 0 : users.length;
                        LinkMicUserInfo[] newArray = new LinkMicUserInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(users, 0, newArray, 0, i);
                        }
                        // The readTag between elements consumes the next tag, already known to be
                        // 10.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LinkMicUserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new LinkMicUserInfo();
                        input.readMessage(newArray[i]);
                        users = newArray;
                        break;
                    }
                    case 16: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 24: {
                        timestamp = input.readInt64();
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    LinkMicUserInfo element = users[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (timestamp != 0L) {
                output.writeInt64(3, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result != null && !result.isEmpty()) return result;

            return "LinkMicUserListUpdateUnicast";
        }

        public static final int min = 42;
        public static final int max = 1019;
    }

    /**
     * One list entry: a nested user message as field 1 and a status as field 2.
     */
    final class LinkMicUserInfo extends MessageNano {
    /** 连麦用户状态 */
        public int status;
        private static volatile LinkMicUserInfo[] _emptyArray;

        public static LinkMicUserInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LinkMicUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LinkMicUserInfo() {
            clear();
        }

        /**
         * userInfo starts as null. Size and write omit it until it is set.
         */
        public LinkMicUserInfo clear() {
            userInfo = null;
            status = 0;
            cachedSize = -1;
            return this;
        }
        /** 用户信息 */
        public Lpfm2ClientUser.UserInfo userInfo;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, userInfo);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            }
            return size;
        }

        @Override
        public LinkMicUserInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A repeated field 1 merges into the existing UserInfo rather than
                        // replacing it.
                        if (userInfo == null) {
                            userInfo = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // Same filter as the enum fields elsewhere. Values outside 0 to 3 leave
                        // status unchanged.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                status = value;
                                break;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (userInfo != null) {
                output.writeMessage(1, userInfo);
            }
            if (status != 0) {
                output.writeInt32(2, status);
            }
            super.writeTo(output);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result != null && !result.isEmpty()) return result;

            return "LinkMicUserInfo";
        }
    }

    /**
     * Proto3-style response: a nested BaseResp as field 1, an int32 as field 2 and a bool as field
     * 3.
     */
    final class QueryUidWhitelistResp extends MessageNano {
        public static final int none = 0;
        /** 基础信息 */
        public Lpfm2ClientBase.BaseResp baseResp;
        /** 连麦业务类型 */
        public int interconnectBzType;
        public boolean open;
        private static volatile QueryUidWhitelistResp[] _emptyArray;

        public static QueryUidWhitelistResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryUidWhitelistResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryUidWhitelistResp() {
            clear();
        }

        public QueryUidWhitelistResp clear() {
            baseResp = null;
            interconnectBzType = 0;
            open = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // baseResp is written whenever it is non-null, even if it holds only defaults. It then
            // still costs its tag and length bytes.
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            // Only true is written, as 1 tag byte plus 1 value byte. false and absent read back
            // identically.
            if (open != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, open);
            }
            return size;
        }

        @Override
        public QueryUidWhitelistResp mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        // A repeated field 1 merges into the existing BaseResp.
                        input.readMessage(baseResp);
                        break;
                    }
                    case 16: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 24: {
                        open = input.readBool();
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (open != false) {
                output.writeBool(3, open);
            }
            super.writeTo(output);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result != null && !result.isEmpty()) return result;

            return "QueryUidWhitelistResp";
        }

        public static final int min = 40;
        public static final int max = 1019;
    }

    /**
     * Field numbers start at 2. A field 1 on the wire, tag 8, falls to the default case and is
     * skipped.
     */
    final class PrepareLinkMicDataReq extends MessageNano {
        public static final int none = 0;
        /** 连麦业务类型 */
        public int interconnectBzType;
        /** 扩展字段 */
        public String extend;
        private static volatile PrepareLinkMicDataReq[] _emptyArray;

        public static PrepareLinkMicDataReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PrepareLinkMicDataReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PrepareLinkMicDataReq() {
            clear();
        }

        public PrepareLinkMicDataReq clear() {
            interconnectBzType = 0;
            extend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            // extend must be non-null here and in writeTo. clear() sets it to "".
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, extend);
            }
            return size;
        }

        @Override
        public PrepareLinkMicDataReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 16: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 26: {
                        extend = input.readString();
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (!extend.equals("")) {
                output.writeString(3, extend);
            }
            super.writeTo(output);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result != null && !result.isEmpty()) return result;

            return "PrepareLinkMicDataReq";
        }

        public static final int min = 45;
        public static final int max = 1019;
    }

    /**
     * Proto3-style response: a nested BaseResp as field 1, an int32 as field 2, and three strings
     * as fields 3 to 5.
     */
    final class PrepareLinkMicDataResp extends MessageNano {
        public static final int none = 0;
        /** 基础信息 */
        public Lpfm2ClientBase.BaseResp baseResp;
        /** 连麦业务类型 */
        public int interconnectBzType;
        public String sid;
        public String ssid;
        /** 扩展字段 */
        public String extend;
        private static volatile PrepareLinkMicDataResp[] _emptyArray;

        public static PrepareLinkMicDataResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PrepareLinkMicDataResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PrepareLinkMicDataResp() {
            clear();
        }

        public PrepareLinkMicDataResp clear() {
            baseResp = null;
            interconnectBzType = 0;
            sid = "";
            ssid = "";
            extend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            // sid, ssid and extend must be non-null here and in writeTo. clear() sets each to "".
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, ssid);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, extend);
            }
            return size;
        }

        @Override
        public PrepareLinkMicDataResp mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A repeated field 1 merges into the existing BaseResp rather than
                        // replacing it.
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 16: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 26: {
                        sid = input.readString();
                        break;
                    }
                    case 34: {
                        ssid = input.readString();
                        break;
                    }
                    case 42: {
                        extend = input.readString();
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Field order matches computeSerializedSize: 1, 2, 3, 4, 5.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (!sid.equals("")) {
                output.writeString(3, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(4, ssid);
            }
            if (!extend.equals("")) {
                output.writeString(5, extend);
            }
            super.writeTo(output);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result != null && !result.isEmpty()) return result;

            return "PrepareLinkMicDataResp";
        }

        public static final int min = 46;
        public static final int max = 1019;
    }
}
