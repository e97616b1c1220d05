package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

/**
 * Holds the live interconnect close, heartbeat and reconnect messages. Each one reads and writes
 * the protobuf wire format through the nano runtime.
 */
public interface Lpfm2ClientLiveinterconnect {

    /**
     * Request message with fields 1 to 7. Its endType is the only field whose read value is
     * filtered against a fixed list.
     */
    public static final class CloseLiveInterconnectReq extends
            MessageNano {
        public static final int none = 0;
        public static final int min = 15;
        public static final int max = 1019;
        /**
         * Shared zero-length array. It is volatile so that a thread seeing a non-null reference
         * also sees the fully constructed array.
         */
        private static volatile CloseLiveInterconnectReq[] _emptyArray;
        public int endType;
        public long closeUid;
        public String connectId;
        public String extend;
        public String sid;
        public String ssid;
        public int interconnectBzType;
        public CloseLiveInterconnectReq() {
            clear();
        }

        public static CloseLiveInterconnectReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Checked again under the lock because another thread may have created the array
                // between the first test and acquiring the lock. The lock object is shared by
                // every class here.
                synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloseLiveInterconnectReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets every field to its default, and the constructor relies on this. A new field must
         * be initialised here, or a new string field would start as null and make writeTo throw.
         */
        public CloseLiveInterconnectReq clear() {
            interconnectBzType = 0;
            sid = "";
            ssid = "";
            closeUid = 0L;
            extend = "";
            endType = 0;
            connectId = "";
            // -1 marks the cached serialized size as stale, so the next size request recomputes it
            // from the reset fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Fields equal to their default ("" or 0) are not written, so a receiver cannot tell
            // an empty string or zero from an absent field. String fields must be non-null here,
            // since calling equals on a null field throws NullPointerException.
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.ssid.equals("")) {
                output.writeString(2, this.ssid);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(3, this.interconnectBzType);
            }
            if (this.closeUid != 0L) {
                output.writeInt64(4, this.closeUid);
            }
            if (!this.extend.equals("")) {
                output.writeString(5, this.extend);
            }
            if (this.endType != 0) {
                output.writeInt32(6, this.endType);
            }
            if (!this.connectId.equals("")) {
                output.writeString(7, this.connectId);
            }
            super.writeTo(output);
        }

        /**
         * Must test exactly the same fields under the same conditions as writeTo. If they
         * disagree, the length prefix written for this message when it is nested no longer matches
         * the bytes that follow. Example: with only sid set to "abc", the size is 1 tag byte + 1
         * length byte + 3 bytes = 5.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.ssid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.ssid);
            }
            if (this.interconnectBzType != 0) {
                // interconnectBzType is a signed int32 varint. A negative value is sign-extended
                // and takes 10 bytes plus the tag.
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.interconnectBzType);
            }
            if (this.closeUid != 0L) {
                // closeUid is a plain varint, so a negative value costs 10 bytes. For example, 300
                // costs 2 bytes plus the 1-byte tag.
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.closeUid);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.extend);
            }
            if (this.endType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.endType);
            }
            if (!this.connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.connectId);
            }
            return size;
        }

        /**
         * Merges into the current values without clearing them first. Fields absent from the input
         * keep what they held, and for a scalar field seen twice the last occurrence wins.
         */
        @Override
        public CloseLiveInterconnectReq mergeFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // readTag yields 0 once the input is exhausted, which is the normal way out of
                // this loop.
                if (tag == 0) {
                    return this;
                }
                // Each tag packs field number and wire type as (field << 3) | type. So 10 is field
                // 1 length-delimited, 24 is field 3 varint, 32 is field 4 varint, 48 is field 6
                // varint and 58 is field 7 length-delimited. Renumbering a field or changing its
                // type means changing the constant here and the number in writeTo and
                // computeSerializedSize together.
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 24) {
                            if (tag != 32) {
                                if (tag != 42) {
                                    if (tag != 48) {
                                        if (tag != 58) {
                                            // Unrecognised fields are skipped and not stored, so
                                            // writeTo never re-emits them. A false result means
                                            // the tag closes a group, and parsing stops there
                                            // without reading further input.
                                            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                                                return this;
                                            }
                                        } else {
                                            this.connectId = input.readString();
                                        }
                                    } else {
                                        // The varint is always consumed before the check, so a
                                        // rejected value still leaves the stream positioned at the
                                        // next tag.
                                        final int value = input.readInt32();
                                        // Only known end types are accepted; others are ignored
                                        switch (value) {
                                            case 0:
                                            case 1:
                                            case 6:
                                            case 8:
                                            case 9:
                                            case 10:
                                            case 11:
                                            case 12:
                                            case 13:
                                                // A value outside this list leaves endType as it was
                                                // before this call; it is not reset to 0. A new end
                                                // type needs its own case here or it is silently
                                                // dropped when read, although writeTo still sends
                                                // any nonzero endType.
                                                this.endType = value;
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                } else {
                                    this.extend = input.readString();
                                }
                            } else {
                                this.closeUid = input.readInt64();
                            }
                        } else {
                            this.interconnectBzType = input.readInt32();
                        }
                    } else {
                        this.ssid = input.readString();
                    }
                } else {
                    this.sid = input.readString();
                }
            }
        }

        @Override
        public String toString() {
            final String result = super.toString();
            // Falls back to the class name when the base toString yields null or nothing, so logs
            // never show an empty string for these messages.
            return (result == null || result.isEmpty()) ? "CloseLiveInterconnectReq" : result;
        }
    }

    public static final class CloseLiveInterconnectResp extends
            MessageNano {
        public static final int none = 0;
        public static final int min = 16;
        public static final int max = 1019;
        private static volatile CloseLiveInterconnectResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public int interconnectBzType;
        public CloseLiveInterconnectResp() {
            clear();
        }

        public static CloseLiveInterconnectResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloseLiveInterconnectResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CloseLiveInterconnectResp clear() {
            // A null baseResp is omitted when writing. After parsing, it stays null if the input
            // carried no field 1, so readers must check for null.
            baseResp = null;
            interconnectBzType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(2, this.interconnectBzType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.interconnectBzType);
            }
            return size;
        }

        @Override
        public CloseLiveInterconnectResp mergeFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 16) {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.interconnectBzType = input.readInt32();
                    }
                } else {
                    // An existing baseResp is reused, so a second field 1 in the input merges into
                    // the first instead of replacing it. Parsing into an already populated object
                    // likewise keeps any subfields the input does not set.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        @Override
        public String toString() {
            final String result = super.toString();
            return (result == null || result.isEmpty()) ? "CloseLiveInterconnectResp" : result;
        }
    }

    /**
     * Wire numbers are sid 1, ssid 2, interconnectBzType 3 and connectId 4. These are fixed by the
     * tag constants in mergeFrom and the numbers in writeTo, not by the declaration order here.
     */
    public static final class LiveInterconnectHeartbeatReq extends
            MessageNano {
        public static final int none = 0;
        public static final int min = 17;
        public static final int max = 1019;
        private static volatile LiveInterconnectHeartbeatReq[] _emptyArray;
        public int interconnectBzType;
        public String sid;
        public String ssid;
        public String connectId;
        public LiveInterconnectHeartbeatReq() {
            clear();
        }

        public static LiveInterconnectHeartbeatReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterconnectHeartbeatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveInterconnectHeartbeatReq clear() {
            sid = "";
            ssid = "";
            interconnectBzType = 0;
            connectId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.ssid.equals("")) {
                output.writeString(2, this.ssid);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(3, this.interconnectBzType);
            }
            if (!this.connectId.equals("")) {
                output.writeString(4, this.connectId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.ssid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.ssid);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.interconnectBzType);
            }
            if (!this.connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.connectId);
            }
            return size;
        }

        @Override
        public LiveInterconnectHeartbeatReq mergeFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 24) {
                            // 34 is field 4 length-delimited, so connectId is field 4 in this
                            // message but field 7 in CloseLiveInterconnectReq. Field numbers are
                            // per message and must not be copied between classes.
                            if (tag != 34) {
                                if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                this.connectId = input.readString();
                            }
                        } else {
                            this.interconnectBzType = input.readInt32();
                        }
                    } else {
                        this.ssid = input.readString();
                    }
                } else {
                    this.sid = input.readString();
                }
            }
        }

        @Override
        public String toString() {
            final String result = super.toString();
            return (result == null || result.isEmpty()) ? "LiveInterconnectHeartbeatReq" : result;
        }
    }

    public static final class LiveInterconnectHeartbeatResp extends
            MessageNano {
        public static final int none = 0;
        public static final int min = 18;
        public static final int max = 1019;
        private static volatile LiveInterconnectHeartbeatResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public int interconnectBzType;
        public int connectStatus;
        public LiveInterconnectingInfo connectingInfo;
        public String connectId;
        public LiveInterconnectHeartbeatResp() {
            clear();
        }

        public static LiveInterconnectHeartbeatResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterconnectHeartbeatResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveInterconnectHeartbeatResp clear() {
            baseResp = null;
            connectStatus = 0;
            interconnectBzType = 0;
            connectingInfo = null;
            connectId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in field-number order, with connectStatus as 2 and interconnectBzType
         * as 3. This differs from the declaration order of the fields above.
         */
        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.connectStatus != 0) {
                output.writeInt32(2, this.connectStatus);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(3, this.interconnectBzType);
            }
            if (this.connectingInfo != null) {
                output.writeMessage(4, this.connectingInfo);
            }
            if (!this.connectId.equals("")) {
                output.writeString(5, this.connectId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.connectStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.connectStatus);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.interconnectBzType);
            }
            if (this.connectingInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.connectingInfo);
            }
            if (!this.connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.connectId);
            }
            return size;
        }

        @Override
        public LiveInterconnectHeartbeatResp mergeFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 16) {
                        if (tag != 24) {
                            if (tag != 34) {
                                if (tag != 42) {
                                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                } else {
                                    this.connectId = input.readString();
                                }
                            } else {
                                // Same reuse rule as baseResp: data from repeated field 4 entries
                                // is merged into one LiveInterconnectingInfo.
                                if (this.connectingInfo == null) {
                                    this.connectingInfo = new LiveInterconnectingInfo();
                                }
                                input.readMessage(this.connectingInfo);
                            }
                        } else {
                            this.interconnectBzType = input.readInt32();
                        }
                    } else {
                        this.connectStatus = input.readInt32();
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        @Override
        public String toString() {
            final String result = super.toString();
            return (result == null || result.isEmpty()) ? "LiveInterconnectHeartbeatResp" : result;
        }
    }

    /**
     * Carries only fields 1 to 3. Tags 10, 18 and 24 in mergeFrom must stay in step with the
     * numbers used in writeTo.
     */
    public static final class ReconnectReq extends
            MessageNano {
        public static final int none = 0;
        public static final int min = 27;
        public static final int max = 1019;
        private static volatile ReconnectReq[] _emptyArray;
        public String sid;
        public String ssid;
        public int interconnectBzType;
        public ReconnectReq() {
            clear();
        }

        public static ReconnectReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReconnectReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReconnectReq clear() {
            sid = "";
            ssid = "";
            interconnectBzType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.ssid.equals("")) {
                output.writeString(2, this.ssid);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(3, this.interconnectBzType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.ssid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.ssid);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.interconnectBzType);
            }
            return size;
        }

        @Override
        public ReconnectReq mergeFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 24) {
                            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.interconnectBzType = input.readInt32();
                        }
                    } else {
                        this.ssid = input.readString();
                    }
                } else {
                    this.sid = input.readString();
                }
            }
        }

        @Override
        public String toString() {
            final String result = super.toString();
            return (result == null || result.isEmpty()) ? "ReconnectReq" : result;
        }
    }

    /**
     * connectingInfo is field 2 here but field 4 in LiveInterconnectHeartbeatResp, and
     * interconnectBzType is field 4 here but field 3 there. Code moving data between these
     * responses must match fields by name, not by number.
     */
    public static final class ReconnectResp extends
            MessageNano {
        public static final int none = 0;
        public static final int min = 28;
        public static final int max = 1019;
        private static volatile ReconnectResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public LiveInterconnectingInfo connectingInfo;
        public String liveAuthToken;
        public int interconnectBzType;
        public String connectId;
        public ReconnectResp() {
            clear();
        }

        public static ReconnectResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReconnectResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReconnectResp clear() {
            baseResp = null;
            connectingInfo = null;
            liveAuthToken = "";
            interconnectBzType = 0;
            connectId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.connectingInfo != null) {
                output.writeMessage(2, this.connectingInfo);
            }
            if (!this.liveAuthToken.equals("")) {
                output.writeString(3, this.liveAuthToken);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(4, this.interconnectBzType);
            }
            if (!this.connectId.equals("")) {
                output.writeString(5, this.connectId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.connectingInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.connectingInfo);
            }
            if (!this.liveAuthToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.liveAuthToken);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.interconnectBzType);
            }
            if (!this.connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.connectId);
            }
            return size;
        }

        @Override
        public ReconnectResp mergeFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        // 26 is field 3 length-delimited (liveAuthToken) and 32 is field 4 varint
                        // (interconnectBzType).
                        if (tag != 26) {
                            if (tag != 32) {
                                if (tag != 42) {
                                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                } else {
                                    this.connectId = input.readString();
                                }
                            } else {
                                this.interconnectBzType = input.readInt32();
                            }
                        } else {
                            this.liveAuthToken = input.readString();
                        }
                    } else {
                        if (this.connectingInfo == null) {
                            this.connectingInfo = new LiveInterconnectingInfo();
                        }
                        input.readMessage(this.connectingInfo);
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        @Override
        public String toString() {
            final String result = super.toString();
            return (result == null || result.isEmpty()) ? "ReconnectResp" : result;
        }
    }
}
