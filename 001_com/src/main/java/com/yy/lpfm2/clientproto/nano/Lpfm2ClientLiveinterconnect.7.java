package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public interface Lpfm2ClientLiveinterconnect {

    /**
     * Request with one optional nested status and an int32 type; field 1 is the nested message
     * (tag 10) and field 2 is a varint (tag 16).
     */
    final class UpdateUserStatusInfoReq extends MessageNano {
        private static volatile UpdateUserStatusInfoReq[] _emptyArray;
        public static final int min = 35;
        public static final int max = 1019;
        public static final int none = 0;

        public UserStatusInfo userStatusInfo; // 用户状态信息
        public int interconnectBzType;

        public UpdateUserStatusInfoReq() {
            clear();
        }

        public static UpdateUserStatusInfoReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Second null check under the shared lock keeps two racing threads from each
                    // creating an array; the field is volatile so the published array is seen
                    // fully built.
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateUserStatusInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateUserStatusInfoReq clear() {
            userStatusInfo = null;
            interconnectBzType = 0;
            // -1 marks the cached size as stale, so a size computed before clear() is never
            // reused.
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // A null nested message is left off the wire entirely, while a set but empty one still
            // costs a tag and a zero length (2 bytes).
            if (this.userStatusInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.userStatusInfo);
            }

            if (this.interconnectBzType != 0) {
                // Zero is the default and is never written; a negative value is sign-extended to a
                // 10-byte varint, so -1 costs 11 bytes with its tag.
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.interconnectBzType);
            }

            return size;
        }

        @Override
        public UpdateUserStatusInfoReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped and not kept, so re-serializing drops them; a
                        // false result (end-group tag) ends the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is (1 << 3) | 2: field 1, length-delimited.
                    case 10: {
                        // A second occurrence of field 1 merges into the existing instance instead
                        // of replacing it.
                        if (this.userStatusInfo == null) {
                            this.userStatusInfo = new UserStatusInfo();
                        }
                        input.readMessage(this.userStatusInfo);
                        break;
                    }
                    // Tag 16 is (2 << 3) | 0: field 2, varint; the last occurrence wins.
                    case 16: {
                        this.interconnectBzType = input.readInt32();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            // Falls back to the class name when the base string is null or empty.
            if (res == null || res.isEmpty()) {
                return "UpdateUserStatusInfoReq";
            }
            return res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.userStatusInfo != null) {
                output.writeMessage(1, this.userStatusInfo);
            }

            if (this.interconnectBzType != 0) {
                output.writeInt32(2, this.interconnectBzType);
            }

            // Base-class output comes last, matching computeSerializedSize, which starts from the
            // base size.
            super.writeTo(output);
        }
    }


    /**
     * Unicast with a repeated status list (field 1), an int32 type (field 2) and an int64
     * timestamp (field 3).
     */
    final class UserStatusInfoUpdateUnicast extends MessageNano {
        private static volatile UserStatusInfoUpdateUnicast[] _emptyArray;
        public static final int min = 33;
        public static final int max = 1019;
        public static final int none = 0;

        public UserStatusInfo[] userStatusInfos;
        public int interconnectBzType;
        public long timestamp;

        public UserStatusInfoUpdateUnicast() {
            clear();
        }

        public static UserStatusInfoUpdateUnicast[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserStatusInfoUpdateUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserStatusInfoUpdateUnicast clear() {
            // The shared zero-length array stands for "no entries"; reassign the field to add
            // elements, since the shared array cannot hold any.
            userStatusInfos = UserStatusInfo.emptyArray();
            interconnectBzType = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // Null elements are skipped here and in writeTo alike, so the computed size always
            // matches the bytes written.
            if (this.userStatusInfos != null && this.userStatusInfos.length > 0) {
                for (int i = 0; i < this.userStatusInfos.length; i++) {
                    UserStatusInfo element = this.userStatusInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.interconnectBzType);
            }

            // Zero is treated as unset and omitted, so a timestamp of 0 cannot be sent.
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.timestamp);
            }

            return size;
        }

        @Override
        public UserStatusInfoUpdateUnicast mergeFrom(CodedInputByteBufferNano input)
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
                        // Counts how many consecutive tag-10 entries start here (at least 1); new
                        // entries are appended after any already parsed, so a list split across
                        // the stream keeps every element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.userStatusInfos == null ? 0 : this.userStatusInfos.length;
                        UserStatusInfo[] newArray = new UserStatusInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.userStatusInfos, 0, newArray, 0, i);
                        }
                        // Each readTag consumes the repeated tag 10 that precedes the next
                        // element; skipping it would make readMessage start on the tag bytes.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserStatusInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new UserStatusInfo();
                        // The last element leaves the following tag unread so the outer loop
                        // dispatches it.
                        input.readMessage(newArray[i]);
                        this.userStatusInfos = newArray;
                        break;
                    }
                    case 16: {
                        this.interconnectBzType = input.readInt32();
                        break;
                    }
                    // Tag 24 is (3 << 3) | 0: field 3, varint.
                    case 24: {
                        this.timestamp = input.readInt64();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            if (res == null || res.isEmpty()) {
                return "UserStatusInfoUpdateUnicast";
            }
            return res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.userStatusInfos != null && this.userStatusInfos.length > 0) {
                for (int i = 0; i < this.userStatusInfos.length; i++) {
                    UserStatusInfo element = this.userStatusInfos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            if (this.interconnectBzType != 0) {
                output.writeInt32(2, this.interconnectBzType);
            }

            if (this.timestamp != 0L) {
                output.writeInt64(3, this.timestamp);
            }

            super.writeTo(output);
        }
    }


    /**
     * One user's status: an int64 id (field 1) and a string-to-string map (field 2).
     */
    final class UserStatusInfo extends MessageNano {
        private static volatile UserStatusInfo[] _emptyArray;

        public long targetUid; // 状态的userId
        public Map<String, String> statusMap;

        public UserStatusInfo() {
            clear();
        }

        public static UserStatusInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserStatusInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserStatusInfo clear() {
            targetUid = 0L;
            statusMap = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (this.targetUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.targetUid);
            }

            // A null map writes nothing, and so does an empty one.
            if (this.statusMap != null) {
                size += InternalNano.computeMapFieldSize(this.statusMap,
                        2, 9,
                        9);
            }

            return size;
        }

        @Override
        public UserStatusInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // The factory builds the map on the first entry when statusMap is still null.
            MapFactories.MapFactory statusMapFactory = MapFactories.getMapFactory();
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
                    case 8: {
                        this.targetUid = input.readInt64();
                        break;
                    }
                    case 18: {
                        // Each tag-18 record holds one entry; 9 is the string type for both key
                        // and value, and 10 and 18 are the key and value tags inside the entry. A
                        // repeated key overwrites the earlier value.
                        this.statusMap = InternalNano.mergeMapEntry(input, this.statusMap, statusMapFactory, 9,
                                9,
                                null,
                                10, 18);
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            if (res == null || res.isEmpty()) {
                return "UserStatusInfo";
            }
            return res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.targetUid != 0L) {
                output.writeInt64(1, this.targetUid);
            }

            if (this.statusMap != null) {
                InternalNano.serializeMapField(output, this.statusMap,
                        2, 9, 9);
            }

            super.writeTo(output);
        }
    }


    /**
     * Request with two strings, an int64 id and three int32 values in fields 1 to 6.
     */
    final class ModifyMediaInfoReq extends MessageNano {
        private static volatile ModifyMediaInfoReq[] _emptyArray;
        public static final int min = 31;
        public static final int max = 1019;
        public static final int none = 0;

        public String sid;
        public String ssid;
        public long targetUid;
        public int interconnectBzType;
        public int mediaType;
        public int filterOp;

        public ModifyMediaInfoReq() {
            clear();
        }

        public static ModifyMediaInfoReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifyMediaInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModifyMediaInfoReq clear() {
            sid = "";
            ssid = "";
            targetUid = 0L;
            interconnectBzType = 0;
            mediaType = 0;
            filterOp = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // sid and ssid must be non-null here and in writeTo or equals() throws; clear() gives
            // them non-null defaults.
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }

            if (!this.ssid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.ssid);
            }

            if (this.targetUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.targetUid);
            }

            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.interconnectBzType);
            }

            if (this.mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.mediaType);
            }

            if (this.filterOp != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.filterOp);
            }

            return size;
        }

        @Override
        public ModifyMediaInfoReq mergeFrom(CodedInputByteBufferNano input)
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
                        this.sid = input.readString();
                        break;
                    }
                    case 18: {
                        this.ssid = input.readString();
                        break;
                    }
                    case 24: {
                        this.targetUid = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.interconnectBzType = input.readInt32();
                        break;
                    }
                    // Tag 40 is (5 << 3) | 0: field 5, varint.
                    case 40: {
                        // Only known media types are accepted
                        int value = input.readInt32();
                        // Values outside 0 to 3 are dropped without error and mediaType keeps its
                        // previous value; writeTo does not filter, so a locally set 7 is still
                        // sent.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.mediaType = value;
                                break;
                        }
                        break;
                    }
                    case 48: {
                        this.filterOp = input.readInt32();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            if (res == null || res.isEmpty()) {
                return "ModifyMediaInfoReq";
            }
            return res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }

            if (!this.ssid.equals("")) {
                output.writeString(2, this.ssid);
            }

            if (this.targetUid != 0L) {
                output.writeInt64(3, this.targetUid);
            }

            if (this.interconnectBzType != 0) {
                output.writeInt32(4, this.interconnectBzType);
            }

            if (this.mediaType != 0) {
                output.writeInt32(5, this.mediaType);
            }

            if (this.filterOp != 0) {
                output.writeInt32(6, this.filterOp);
            }

            super.writeTo(output);
        }
    }


    /**
     * Response with an optional nested BaseResp (field 1) and a repeated MediaFilterInfo list
     * (field 2).
     */
    final class ModifyMediaInfoResp extends MessageNano {
        private static volatile ModifyMediaInfoResp[] _emptyArray;
        public static final int min = 32;
        public static final int max = 1019;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;
        public MediaFilterInfo[] mediaFilterInfos;

        public ModifyMediaInfoResp() {
            clear();
        }

        public static ModifyMediaInfoResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifyMediaInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModifyMediaInfoResp clear() {
            baseResp = null;
            mediaFilterInfos = MediaFilterInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }

            if (this.mediaFilterInfos != null && this.mediaFilterInfos.length > 0) {
                for (int i = 0; i < this.mediaFilterInfos.length; i++) {
                    MediaFilterInfo element = this.mediaFilterInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }

            return size;
        }

        @Override
        public ModifyMediaInfoResp mergeFrom(CodedInputByteBufferNano input)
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
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    case 18: {
                        // Same batched read as the other repeated fields, keyed on tag 18 (field
                        // 2, length-delimited); the inner readTag consumes each repeated 18.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.mediaFilterInfos == null ? 0 : this.mediaFilterInfos.length;
                        MediaFilterInfo[] newArray = new MediaFilterInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.mediaFilterInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MediaFilterInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new MediaFilterInfo();
                        input.readMessage(newArray[i]);
                        this.mediaFilterInfos = newArray;
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            if (res == null || res.isEmpty()) {
                return "ModifyMediaInfoResp";
            }
            return res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }

            // Null entries are skipped, so an array {a, null, b} goes out as two elements and
            // parses back with length 2.
            if (this.mediaFilterInfos != null && this.mediaFilterInfos.length > 0) {
                for (int i = 0; i < this.mediaFilterInfos.length; i++) {
                    MediaFilterInfo element = this.mediaFilterInfos[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }

            super.writeTo(output);
        }
    }

}
