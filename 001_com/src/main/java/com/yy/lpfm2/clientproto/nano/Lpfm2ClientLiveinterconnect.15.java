package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface Lpfm2ClientLiveinterconnect {

    
    /**
     * The response to an interconnect invite. baseResp carries the shared result, and waitSeconds,
     * connectId and position come back alongside it.
     */
    public static final class InviteLiveInterconnectResp extends
            MessageNano {

        private static volatile InviteLiveInterconnectResp[] _emptyArray;
        public static final int none = 0;
        public static final int min = 2;
        public static final int max = 1019;

        /**
         * Double-checked locking: the volatile field makes the array visible to other threads once
         * it is set. The second null check inside the lock stops two threads from each creating
         * one. Every caller then shares the same zero-length instance.
         */
        public static InviteLiveInterconnectResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteLiveInterconnectResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Lpfm2ClientBase.BaseResp baseResp;

        public int waitSeconds;

        public String extend;

        public String connectId;

        public int interconnectBzType;

        public int position;

        /**
         * Starting from clear() puts every field at its wire default, with strings non-null,
         * before any read or write.
         */
        public InviteLiveInterconnectResp() {
            clear();
        }

        public InviteLiveInterconnectResp clear() {
            baseResp = null;
            waitSeconds = 0;
            extend = "";
            connectId = "";
            interconnectBzType = 0;
            position = 0;
            // -1 marks the size as not yet computed, so the next request recomputes it instead of
            // using a stale value.
            cachedSize = -1;
            return this;
        }

        /**
         * A field equal to its default (0, "", false or null) is not written, so the reader cannot
         * tell it apart from an absent field. Every condition here must match
         * computeSerializedSize, or the cached size will disagree with the bytes written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.waitSeconds != 0) {
                output.writeInt32(2, this.waitSeconds);
            }
            // equals is called on the string fields, so they must hold "" rather than null.
            // clear() establishes this.
            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }
            if (!this.connectId.equals("")) {
                output.writeString(4, this.connectId);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(5, this.interconnectBzType);
            }
            // Position is field 7, and no field 6 exists in this message. A negative int32 is
            // written as a 10-byte varint, which computeInt32Size also accounts for.
            if (this.position != 0) {
                output.writeInt32(7, this.position);
            }
            // The base class call runs after the known fields, keeping their order ascending by
            // field number.
            super.writeTo(output);
        }

        /**
         * The total must cover exactly the fields writeTo emits, under the same conditions and
         * field numbers. Adding a field to one method and not the other corrupts framing when this
         * message is nested.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.waitSeconds != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.waitSeconds);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
            }
            if (!this.connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.connectId);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.interconnectBzType);
            }
            if (this.position != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.position);
            }
            return size;
        }

        /**
         * This merges rather than replaces. A field missing from the input keeps its current
         * value, so call clear() before reusing an instance for a new message.
         */
        @Override
        public InviteLiveInterconnectResp mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // A tag is the field number shifted left by three, or'ed with the wire type. For
                // example 10 is field 1 with type 2 (length-delimited), 16 is field 2 as a varint,
                // and 56 is field 7 as a varint.
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input is exhausted, so parsing ends normally here.
                    case 0:
                        return this;
                    default: {
                        // Fields with unknown numbers are skipped, which lets older readers accept
                        // newer senders. A false result means an end-group tag was seen, so this
                        // message ends.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // readMessage merges into the existing instance, so repeated occurrences of
                    // field 1 combine rather than replace. Scalar fields below keep only the last
                    // value read.
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    case 16: {
                        this.waitSeconds = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.extend = input.readString();
                        break;
                    }
                    case 34: {
                        this.connectId = input.readString();
                        break;
                    }
                    case 40: {
                        this.interconnectBzType = input.readInt32();
                        break;
                    }
                    // 56 is 7 << 3 with wire type 0, matching the field number used by writeTo.
                    case 56: {
                        this.position = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * When the base class yields nothing, the simple class name is returned, so the result is
         * never null or empty.
         */
        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "InviteLiveInterconnectResp";
            }
            return result;
        }
    }

    
    /**
     * A one-way push carrying an invite or its cancellation. isCancelInvite and cancelType
     * distinguish the two, and inviteId and seqid identify the push.
     */
    public static final class InviteLiveInterconnectUnicast extends
            MessageNano {

        private static volatile InviteLiveInterconnectUnicast[] _emptyArray;
        public static final int none = 0;
        public static final int min = 3;
        public static final int max = 1019;

        public static InviteLiveInterconnectUnicast[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteLiveInterconnectUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long timestamp;

        public Lpfm2ClientUser.UserInfo inviterUserInfo;

        public String inviterSid;

        public String inviterSsid;

        public boolean isCancelInvite;

        public int interconnectBzType;

        public int inviteType;

        public int timeoutSeconds;

        public String extend;

        public int liveBzType;

        public int mediaType;

        public long inviteId;

        public int cancelType;

        public String connectId;

        public String seqid;

        public int position;

        public InviteLiveInterconnectUnicast() {
            clear();
        }

        public InviteLiveInterconnectUnicast clear() {
            timestamp = 0L;
            inviterUserInfo = null;
            inviterSid = "";
            inviterSsid = "";
            isCancelInvite = false;
            interconnectBzType = 0;
            inviteType = 0;
            timeoutSeconds = 0;
            extend = "";
            liveBzType = 0;
            mediaType = 0;
            inviteId = 0L;
            cancelType = 0;
            connectId = "";
            seqid = "";
            position = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // timestamp and inviteId are int64 fields, skipped when 0L.
            if (this.timestamp != 0L) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.inviterUserInfo != null) {
                output.writeMessage(2, this.inviterUserInfo);
            }
            if (!this.inviterSid.equals("")) {
                output.writeString(3, this.inviterSid);
            }
            if (!this.inviterSsid.equals("")) {
                output.writeString(4, this.inviterSsid);
            }
            // The bool is written only when true, so false and absent look the same on the wire.
            if (this.isCancelInvite != false) {
                output.writeBool(5, this.isCancelInvite);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(6, this.interconnectBzType);
            }
            if (this.inviteType != 0) {
                output.writeInt32(7, this.inviteType);
            }
            if (this.timeoutSeconds != 0) {
                output.writeInt32(8, this.timeoutSeconds);
            }
            if (!this.extend.equals("")) {
                output.writeString(9, this.extend);
            }
            if (this.liveBzType != 0) {
                output.writeInt32(10, this.liveBzType);
            }
            if (this.mediaType != 0) {
                output.writeInt32(11, this.mediaType);
            }
            if (this.inviteId != 0L) {
                output.writeInt64(12, this.inviteId);
            }
            if (this.cancelType != 0) {
                output.writeInt32(13, this.cancelType);
            }
            if (!this.connectId.equals("")) {
                output.writeString(14, this.connectId);
            }
            if (!this.seqid.equals("")) {
                output.writeString(16, this.seqid);
            }
            if (this.position != 0) {
                output.writeInt32(17, this.position);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (this.inviterUserInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.inviterUserInfo);
            }
            if (!this.inviterSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.inviterSid);
            }
            if (!this.inviterSsid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.inviterSsid);
            }
            if (this.isCancelInvite != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.isCancelInvite);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.interconnectBzType);
            }
            if (this.inviteType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.inviteType);
            }
            if (this.timeoutSeconds != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.timeoutSeconds);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.extend);
            }
            if (this.liveBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.liveBzType);
            }
            if (this.mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.mediaType);
            }
            if (this.inviteId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, this.inviteId);
            }
            if (this.cancelType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.cancelType);
            }
            if (!this.connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.connectId);
            }
            if (!this.seqid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.seqid);
            }
            if (this.position != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.position);
            }
            return size;
        }

        /**
         * The enum-like fields below are filtered. Plain int fields accept any value read.
         */
        @Override
        public InviteLiveInterconnectUnicast mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        this.timestamp = input.readInt64();
                        break;
                    }
                    case 18: {
                        if (this.inviterUserInfo == null) {
                            this.inviterUserInfo = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(this.inviterUserInfo);
                        break;
                    }
                    case 26: {
                        this.inviterSid = input.readString();
                        break;
                    }
                    case 34: {
                        this.inviterSsid = input.readString();
                        break;
                    }
                    case 40: {
                        this.isCancelInvite = input.readBool();
                        break;
                    }
                    case 48: {
                        this.interconnectBzType = input.readInt32();
                        break;
                    }
                    case 56: {
                        int value = input.readInt32();
                        // An inviteType outside 0 to 2 is dropped without error, so the field
                        // keeps its prior value, which is 0 after clear(). Widening the accepted
                        // set here needs a matching sender.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.inviteType = value;
                                break;
                        }
                        break;
                    }
                    case 64: {
                        this.timeoutSeconds = input.readInt32();
                        break;
                    }
                    case 74: {
                        this.extend = input.readString();
                        break;
                    }
                    case 80: {
                        this.liveBzType = input.readInt32();
                        break;
                    }
                    case 88: {
                        int value = input.readInt32();
                        // A mediaType outside 0 to 3 is ignored, and the field keeps what it held
                        // before this read.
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
                    case 96: {
                        this.inviteId = input.readInt64();
                        break;
                    }
                    case 104: {
                        int value = input.readInt32();
                        // A cancelType outside 0 to 7 is dropped the same way. A newer sender's
                        // extra values read back as the old value, usually 0.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                this.cancelType = value;
                                break;
                        }
                        break;
                    }
                    case 114: {
                        this.connectId = input.readString();
                        break;
                    }
                    // 130 is 16 << 3 plus 2, so field 16 needs a two-byte tag. No field 15 exists
                    // in this message.
                    case 130: {
                        this.seqid = input.readString();
                        break;
                    }
                    // 136 is 17 << 3 with wire type 0.
                    case 136: {
                        this.position = input.readInt32();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "InviteLiveInterconnectUnicast";
            }
            return result;
        }
    }

    
    /**
     * Sent with only the inviteId of a received push. A zero id is not written, so the message is
     * then empty on the wire.
     */
    public static final class ReportReceiveInviteLiveInterconnectUnicastReq extends
            MessageNano {

        private static volatile ReportReceiveInviteLiveInterconnectUnicastReq[] _emptyArray;
        public static final int none = 0;
        public static final int min = 5;
        public static final int max = 1019;

        public static ReportReceiveInviteLiveInterconnectUnicastReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportReceiveInviteLiveInterconnectUnicastReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long inviteId;

        public ReportReceiveInviteLiveInterconnectUnicastReq() {
            clear();
        }

        public ReportReceiveInviteLiveInterconnectUnicastReq clear() {
            inviteId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.inviteId != 0L) {
                output.writeInt64(1, this.inviteId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.inviteId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.inviteId);
            }
            return size;
        }

        /**
         * Only tag 8 (field 1, varint) is recognised. Anything else is skipped.
         */
        @Override
        public ReportReceiveInviteLiveInterconnectUnicastReq mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        this.inviteId = input.readInt64();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "ReportReceiveInviteLiveInterconnectUnicastReq";
            }
            return result;
        }
    }

    
    /**
     * Carries only baseResp. When it is null nothing is written, and the serialized size is that
     * of the base class alone.
     */
    public static final class ReportReceiveInviteLiveInterconnectUnicastResp extends
            MessageNano {

        private static volatile ReportReceiveInviteLiveInterconnectUnicastResp[] _emptyArray;
        public static final int none = 0;
        public static final int min = 6;
        public static final int max = 1019;

        public static ReportReceiveInviteLiveInterconnectUnicastResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportReceiveInviteLiveInterconnectUnicastResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Lpfm2ClientBase.BaseResp baseResp;

        public ReportReceiveInviteLiveInterconnectUnicastResp() {
            clear();
        }

        public ReportReceiveInviteLiveInterconnectUnicastResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        /**
         * Tag 10 is field 1, length-delimited. The nested BaseResp is created on first sight and
         * merged into after that.
         */
        @Override
        public ReportReceiveInviteLiveInterconnectUnicastResp mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "ReportReceiveInviteLiveInterconnectUnicastResp";
            }
            return result;
        }
    }

}
