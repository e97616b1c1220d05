package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * Protobuf nano message types for live interconnection: media filters, interconnect status
 * query request and response, and ack request and response.
 */
public interface Lpfm2ClientLiveinterconnect {
    /**
     * Nano message for one media filter. A field equal to its default (0 or "") is never written,
     * so a receiver cannot tell a zero value from an absent one.
     */
    final class MediaFilterInfo extends MessageNano {
        private static volatile MediaFilterInfo[] _emptyArray;
        public int filterOp;
        public long operateUid;
        public String sid;
        public String ssid;
        public int mediaType;
        public long targetUid;

        public MediaFilterInfo() {
            clear();
        }

        /**
         * Returns one shared zero-length array, created lazily under the library lock. The
         * volatile field and the second null check keep concurrent callers from seeing a
         * half-built array. Every caller gets the same instance.
         */
        public static MediaFilterInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MediaFilterInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets every field to its default and sets cachedSize to -1 so the next size query
         * recomputes it. sid and ssid must stay non-null, because serializing calls equals on
         * them.
         */
        public MediaFilterInfo clear() {
            targetUid = 0L;
            mediaType = 0;
            filterOp = 0;
            sid = "";
            ssid = "";
            operateUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Must test exactly the same fields and conditions as writeTo, or the cached size will
            // not match the bytes written.
            int size = super.computeSerializedSize();
            if (targetUid != 0L) {
                // Each tag is the field number times 8 plus the wire type: 0 for varints, 2 for
                // strings and messages. So field 1 is tag 8 and field 4 is tag 34.
                size += CodedOutputByteBufferNano.computeInt64Size(1, targetUid);
            }
            if (mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, mediaType);
            }
            if (filterOp != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, filterOp);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, ssid);
            }
            if (operateUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, operateUid);
            }
            return size;
        }

        @Override
        public MediaFilterInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag of 0 means end of input. If a scalar tag appears more than once, the last
                // value read wins.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped. A false result stops parsing and returns the
                        // fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        targetUid = input.readInt64();
                        break;
                    }
                    // Only 0 to 3 are accepted. Any other value leaves mediaType as it was before
                    // this tag; it is not reset to 0.
                    case 16: {
                        // Unknown enum values are ignored.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                mediaType = value;
                                break;
                        }
                        break;
                    }
                    // filterOp takes any int32, unlike mediaType, which is range-checked.
                    case 24: {
                        filterOp = input.readInt32();
                        break;
                    }
                    case 34: {
                        sid = input.readString();
                        break;
                    }
                    case 42: {
                        ssid = input.readString();
                        break;
                    }
                    case 48: {
                        operateUid = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Falls back to the class name when the base class gives null or an empty string.
         */
        @Override
        public String toString() {
            String res = super.toString();
            return (res == null || res.isEmpty()) ? "MediaFilterInfo" : res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order, 1 to 6, matching computeSerializedSize.
            if (targetUid != 0L) {
                output.writeInt64(1, targetUid);
            }
            if (mediaType != 0) {
                output.writeInt32(2, mediaType);
            }
            if (filterOp != 0) {
                output.writeInt32(3, filterOp);
            }
            if (!sid.equals("")) {
                output.writeString(4, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(5, ssid);
            }
            if (operateUid != 0L) {
                output.writeInt64(6, operateUid);
            }
            // Output from the base class is appended after the declared fields.
            super.writeTo(output);
        }
    }

    /**
     * Status query response. Nested messages and extendMap stay null until set or parsed.
     * mediaFilterInfos defaults to the shared empty array.
     */
    final class QueryInterconnectStatusResp extends
                                            MessageNano {
        private static volatile QueryInterconnectStatusResp[] _emptyArray;
        public int interconnectBzType;
        public int connectStatus;
        public Lpfm2ClientBase.BaseResp baseResp;
        public LiveInterconnectingInfo connectingInfo;
        public LinkMicPosBzInfo posBzInfo;

        public QueryInterconnectStatusResp() {
            clear();
        }

        public static QueryInterconnectStatusResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryInterconnectStatusResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * connectId, mediaFilterInfos and extendMap are declared further down but are reset here
         * like the other fields.
         */
        public QueryInterconnectStatusResp clear() {
            baseResp = null;
            connectStatus = 0;
            interconnectBzType = 0;
            connectingInfo = null;
            connectId = "";
            mediaFilterInfos = MediaFilterInfo.emptyArray();
            extendMap = null;
            posBzInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (connectStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, connectStatus);
            }
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, interconnectBzType);
            }
            if (connectingInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, connectingInfo);
            }
            if (!connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, connectId);
            }
            // Null entries in the array are skipped, both here and in writeTo, so they are neither
            // counted nor written.
            if (mediaFilterInfos != null && mediaFilterInfos.length > 0) {
                for (int i = 0; i < mediaFilterInfos.length; i++) {
                    MediaFilterInfo element = mediaFilterInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (this.extendMap != null) {
                // Map field 7 with string keys and string values (type 9 on both sides).
                size += InternalNano
                        .computeMapFieldSize(this.extendMap, 7, 9, 9);
            }
            if (posBzInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, posBzInfo);
            }
            return size;
        }

        @Override
        public QueryInterconnectStatusResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Supplies the map implementation used when extendMap is first created during parsing.
            MapFactories.MapFactory mapFactory = MapFactories
                    .getMapFactory();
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
                        // An embedded message that appears more than once is merged into the
                        // existing object rather than replaced.
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 16: {
                        connectStatus = input.readInt32();
                        break;
                    }
                    case 24: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 34: {
                        if (connectingInfo == null) {
                            connectingInfo = new LiveInterconnectingInfo();
                        }
                        input.readMessage(connectingInfo);
                        break;
                    }
                    case 42: {
                        connectId = input.readString();
                        break;
                    }
                    case 50: {
                        // Counts the run of consecutive tag-50 entries starting here, so the array
                        // grows once per run instead of once per entry. New entries go after any
                        // already held.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 50);
                        int i = mediaFilterInfos == null ? 0 : mediaFilterInfos.length;
                        MediaFilterInfo[] newArray =
                                new MediaFilterInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(mediaFilterInfos, 0, newArray, 0, i);
                        }
                        // Every entry but the last is followed by reading the next tag, which is
                        // known to be 50. The last entry is read without it, so the outer loop
                        // reads the tag that follows the run. Example: 2 existing entries and 3 on
                        // the wire give a 5-slot array; slots 2 and 3 consume a following tag,
                        // slot 4 does not.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MediaFilterInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new MediaFilterInfo();
                        input.readMessage(newArray[i]);
                        mediaFilterInfos = newArray;
                        break;
                    }
                    case 58: {
                        // Each tag-58 entry carries one pair, with the key at inner tag 10 and the
                        // value at inner tag 18. The map is created on first use, and a later
                        // entry with the same key replaces the earlier value.
                        this.extendMap = InternalNano
                                .mergeMapEntry(input, this.extendMap
                                        , mapFactory, 9, 9, null, 10, 18);
                        break;
                    }
                    case 66: {
                        if (posBzInfo == null) {
                            posBzInfo = new LinkMicPosBzInfo();
                        }
                        input.readMessage(posBzInfo);
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            return (res == null || res.isEmpty()) ? "QueryInterconnectStatusResp" : res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same field order and conditions as computeSerializedSize: 1 to 8, with map field 7
            // before message field 8.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (connectStatus != 0) {
                output.writeInt32(2, connectStatus);
            }
            if (interconnectBzType != 0) {
                output.writeInt32(3, interconnectBzType);
            }
            if (connectingInfo != null) {
                output.writeMessage(4, connectingInfo);
            }
            if (!connectId.equals("")) {
                output.writeString(5, connectId);
            }
            if (mediaFilterInfos != null && mediaFilterInfos.length > 0) {
                for (int i = 0; i < mediaFilterInfos.length; i++) {
                    MediaFilterInfo element = mediaFilterInfos[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (this.extendMap != null) {
                InternalNano.serializeMapField(output, this.extendMap, 7, 9, 9);
            }
            if (posBzInfo != null) {
                output.writeMessage(8, posBzInfo);
            }
            super.writeTo(output);
        }

        public String connectId;
        public MediaFilterInfo[] mediaFilterInfos;
        public Map<String, String> extendMap;
        public static final int none = 0;
        public static final int min = 30;
        public static final int max = 1019;
    }

    /**
     * Status query request. sid, ssid and interconnectBzType are omitted on the wire when empty or
     * 0.
     */
    final class QueryInterconnectStatusReq extends
                                           MessageNano {
        private static volatile QueryInterconnectStatusReq[] _emptyArray;
        public String sid;
        public String ssid;
        public int interconnectBzType;
        public static final int none = 0;
        public static final int min = 29;
        public static final int max = 1019;

        public QueryInterconnectStatusReq() {
            clear();
        }

        public static QueryInterconnectStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryInterconnectStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * sid and ssid must stay non-null for serialization, because equals is called on them.
         */
        public QueryInterconnectStatusReq clear() {
            sid = "";
            ssid = "";
            interconnectBzType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, ssid);
            }
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, interconnectBzType);
            }
            return size;
        }

        @Override
        public QueryInterconnectStatusReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        sid = input.readString();
                        break;
                    }
                    case 18: {
                        ssid = input.readString();
                        break;
                    }
                    case 24: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            return (res == null || res.isEmpty()) ? "QueryInterconnectStatusReq" : res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!sid.equals("")) {
                output.writeString(1, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(2, ssid);
            }
            if (interconnectBzType != 0) {
                output.writeInt32(3, interconnectBzType);
            }
            super.writeTo(output);
        }
    }

    /**
     * Ack response holding only baseResp as field 1. If baseResp is null, the declared fields add
     * no bytes.
     */
    final class AckResp extends
                        MessageNano {
        private static volatile AckResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public static final int none = 0;
        public static final int min = 26;
        public static final int max = 1019;

        public AckResp() {
            clear();
        }

        public static AckResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AckResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AckResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public AckResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Repeated occurrences of field 1 are merged into the same BaseResp object.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            return (res == null || res.isEmpty()) ? "AckResp" : res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }
    }

    /**
     * Ack request carrying seqid as field 1 and ackType as field 2. Either field is left out when
     * empty or 0.
     */
    final class AckReq extends
                       MessageNano {
        private static volatile AckReq[] _emptyArray;
        public String seqid;
        public int ackType;
        public static final int none = 0;
        public static final int min = 25;
        public static final int max = 1019;

        public AckReq() {
            clear();
        }

        public static AckReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AckReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * seqid must stay non-null, because serialization calls equals on it.
         */
        public AckReq clear() {
            seqid = "";
            ackType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!seqid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, seqid);
            }
            if (ackType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, ackType);
            }
            return size;
        }

        @Override
        public AckReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        seqid = input.readString();
                        break;
                    }
                    // Only ackType values 0, 1 or 2 are kept. Any other value leaves the field
                    // unchanged.
                    case 16: {
                        // Unknown enum values are ignored.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                ackType = value;
                                break;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            return (res == null || res.isEmpty()) ? "AckReq" : res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!seqid.equals("")) {
                output.writeString(1, seqid);
            }
            if (ackType != 0) {
                output.writeInt32(2, ackType);
            }
            super.writeTo(output);
        }
    }
}
