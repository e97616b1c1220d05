package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientLiveinterconnect {

    /**
     * Request with fields numbered 1 to 11. The numbers in writeTo, computeSerializedSize and the
     * tags in mergeFrom must stay in step.
     */
    final class ReplyInviteLiveInterconnectReq extends MessageNano {

        private static volatile ReplyInviteLiveInterconnectReq[] _emptyArray;

        public static final int none = 0;
        public static final int min  = none + 7;
        public static final int max  = 1019;

        public static ReplyInviteLiveInterconnectReq[] emptyArray() {
            // Double-checked locking: the volatile field makes the array built inside the lock
            // visible to threads that skip the lock. All callers share one zero-length array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReplyInviteLiveInterconnectReq[0];
                    }
                }
            }
            return _emptyArray;
        }
        public String inviteeSid;
        public String inviteeSsid;
        public boolean isAccept;
        public long inviterUid;
        public String inviterSid;
        public String inviterSsid;
        public int interconnectBzType;
        public int refuseType;
        public int mediaType;
        public String extend;
        public String connectId;

        public ReplyInviteLiveInterconnectReq() {
            clear();
        }

        public ReplyInviteLiveInterconnectReq clear() {
            inviteeSid = "";
            inviteeSsid = "";
            isAccept = false;
            inviterUid = 0L;
            inviterSid = "";
            inviterSsid = "";
            interconnectBzType = 0;
            refuseType = 0;
            mediaType = 0;
            extend = "";
            connectId = "";
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields at their default ("", false, 0) are not written, so a receiver cannot tell an
            // explicit default from an unset field. String fields must be non-null here, or equals
            // throws NullPointerException.
            if (!this.inviteeSid.equals("")) {
                output.writeString(1, this.inviteeSid);
            }
            if (!this.inviteeSsid.equals("")) {
                output.writeString(2, this.inviteeSsid);
            }
            if (this.isAccept) {
                output.writeBool(3, this.isAccept);
            }
            if (this.inviterUid != 0L) {
                // A negative uid is encoded as a full ten-byte int64 varint.
                output.writeInt64(4, this.inviterUid);
            }
            if (!this.inviterSid.equals("")) {
                output.writeString(5, this.inviterSid);
            }
            if (!this.inviterSsid.equals("")) {
                output.writeString(6, this.inviterSsid);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(7, this.interconnectBzType);
            }
            if (this.refuseType != 0) {
                output.writeInt32(8, this.refuseType);
            }
            if (this.mediaType != 0) {
                output.writeInt32(9, this.mediaType);
            }
            if (!this.extend.equals("")) {
                output.writeString(10, this.extend);
            }
            if (!this.connectId.equals("")) {
                output.writeString(11, this.connectId);
            }
            // Runs after all declared fields; whatever it contributes is counted by the super call
            // at the start of computeSerializedSize.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test exactly the same fields and conditions as writeTo. The result is cached,
            // and any mismatch makes the declared size disagree with the bytes actually written.
            int size = super.computeSerializedSize();
            if (!this.inviteeSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.inviteeSid);
            }
            if (!this.inviteeSsid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.inviteeSsid);
            }
            if (this.isAccept) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isAccept);
            }
            if (this.inviterUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.inviterUid);
            }
            if (!this.inviterSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.inviterSid);
            }
            if (!this.inviterSsid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.inviterSsid);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.interconnectBzType);
            }
            if (this.refuseType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.refuseType);
            }
            if (this.mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.mediaType);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.extend);
            }
            if (!this.connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.connectId);
            }
            return size;
        }

        @Override
        public ReplyInviteLiveInterconnectReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Merges into the current values instead of resetting them, so a field absent from the
            // input keeps its old value. Call clear() first when reusing an instance for a fresh
            // parse.
            while (true) {
                // Each tag is the field number shifted left 3 bits, ORed with the wire type. For
                // example, 64 is field 8 as a varint (8<<3|0) and 90 is field 11 length-delimited
                // (11<<3|2). A tag of 0 means the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.inviteeSid = input.readString();
                        continue;
                    case 18:
                        this.inviteeSsid = input.readString();
                        continue;
                    case 24:
                        this.isAccept = input.readBool();
                        continue;
                    case 32:
                        this.inviterUid = input.readInt64();
                        continue;
                    case 42:
                        this.inviterSid = input.readString();
                        continue;
                    case 50:
                        this.inviterSsid = input.readString();
                        continue;
                    case 56:
                        this.interconnectBzType = input.readInt32();
                        continue;
                    case 64:
                        // Values outside 0..6 are dropped without error, and refuseType keeps
                        // whatever it held before, which is 0 after clear(). Unknown numbers are
                        // not preserved anywhere.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                this.refuseType = value;
                                break;
                        }
                        continue;
                    case 72:
                        // Only 0..3 are accepted for mediaType; any other value leaves the field
                        // unchanged.
                        int temp = input.readInt32();
                        switch (temp) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.mediaType = temp;
                                break;
                        }
                        continue;
                    case 82:
                        this.extend = input.readString();
                        continue;
                    case 90:
                        this.connectId = input.readString();
                        continue;
                    default:
                        // Unrecognised fields are skipped and discarded. parseUnknownField returns
                        // false on an end-group tag, which ends this message.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }

        @Override
        public String toString() {
            String str = super.toString();
            // Falls back to the class name when the base result is null or empty.
            return (str == null || str.isEmpty()) ? "ReplyInviteLiveInterconnectReq" : str;
        }
    }

    final class ReplyInviteLiveInterconnectResp extends MessageNano {

        private static volatile ReplyInviteLiveInterconnectResp[] _emptyArray;

        public static final int none = 0;
        public static final int min  = none + 8;
        public static final int max  = 1019;

        public static ReplyInviteLiveInterconnectResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReplyInviteLiveInterconnectResp[0];
                    }
                }
            }
            return _emptyArray;
        }
        public Lpfm2ClientBase.BaseResp baseResp;
        public String extend;
        public LiveInterconnectInfo[] liveInterconnectInfos;
        public String liveAuthToken;

        public ReplyInviteLiveInterconnectResp() {
            clear();
        }

        public ReplyInviteLiveInterconnectResp clear() {
            baseResp = null;
            extend = "";
            // Starts from the shared empty array rather than null, so a later merge sees length 0
            // and allocates its own array.
            liveInterconnectInfos = LiveInterconnectInfo.emptyArray();
            liveAuthToken = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (!this.extend.equals("")) {
                output.writeString(2, this.extend);
            }
            // Null slots are skipped and produce no bytes; the size loop below skips them the same
            // way, keeping both counts equal.
            if (this.liveInterconnectInfos != null && this.liveInterconnectInfos.length > 0) {
                for (int i = 0; i < this.liveInterconnectInfos.length; i++) {
                    LiveInterconnectInfo element = this.liveInterconnectInfos[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!this.liveAuthToken.equals("")) {
                output.writeString(4, this.liveAuthToken);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.extend);
            }
            if (this.liveInterconnectInfos != null && this.liveInterconnectInfos.length > 0) {
                for (int i = 0; i < this.liveInterconnectInfos.length; i++) {
                    LiveInterconnectInfo element = this.liveInterconnectInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (!this.liveAuthToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.liveAuthToken);
            }
            return size;
        }

        @Override
        public ReplyInviteLiveInterconnectResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Reuses an existing baseResp, so a second field 1 in the input merges
                        // into it instead of replacing it.
                        if (this.baseResp == null) {
                            this.baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(this.baseResp);
                        continue;
                    case 18:
                        this.extend = input.readString();
                        continue;
                    case 26:
                        // Counts how many tag-26 entries follow back to back, starting with the
                        // one just read, then leaves the input where it was. This lets a run of
                        // elements be sized once instead of growing the array per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // New elements go after any already present, so merging twice joins the
                        // lists rather than replacing them.
                        int i = this.liveInterconnectInfos == null ? 0 : this.liveInterconnectInfos.length;
                        int newSize = i + arrayLength;
                        LiveInterconnectInfo[] newArray = new LiveInterconnectInfo[newSize];
                        if (i != 0) {
                            System.arraycopy(this.liveInterconnectInfos, 0, newArray, 0, i);
                        }
                        // Each element but the last is followed by a tag already known to be 26,
                        // which readTag consumes here. Example: 2 existing elements and a run of 3
                        // give newSize 5; indices 2 and 3 are read in this loop and index 4 below.
                        for (; i < newSize - 1; i++) {
                            newArray[i] = new LiveInterconnectInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new LiveInterconnectInfo();
                        input.readMessage(newArray[i]);
                        // Assigned only after every element parsed, so an IOException midway
                        // leaves the previous array in place. The tag after the last element is
                        // left for the outer readTag.
                        this.liveInterconnectInfos = newArray;
                        continue;
                    case 34:
                        this.liveAuthToken = input.readString();
                        continue;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }

        @Override
        public String toString() {
            String str = super.toString();
            return (str == null || str.isEmpty()) ? "ReplyInviteLiveInterconnectResp" : str;
        }
    }

    /**
     * Uses field numbers 1 to 12 and 14 to 17. Both writeTo and computeSerializedSize skip 13
     * identically.
     */
    final class InviteLiveInterconnectResultUnicast extends MessageNano {

        private static volatile InviteLiveInterconnectResultUnicast[] _emptyArray;

        public static final int none = 0;
        public static final int min  = none + 9;
        public static final int max  = 1019;

        public static InviteLiveInterconnectResultUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteLiveInterconnectResultUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }
        public long timestamp;
        public boolean isAccept;
        public Lpfm2ClientUser.UserInfo inviteeUserInfo;
        public String inviteeSid;
        public String inviteeSsid;
        public int interconnectBzType;
        public String extend;
        public LiveInterconnectingInfo connectingInfo;
        public String connectId;
        public String liveAuthToken;
        public int refuseType;
        public int inviteType;
        public String seqid;
        public int position;
        public int confirmTimeoutSeconds;
        public long inviteId;

        public InviteLiveInterconnectResultUnicast() {
            clear();
        }

        public InviteLiveInterconnectResultUnicast clear() {
            timestamp = 0L;
            isAccept = false;
            inviteeUserInfo = null;
            inviteeSid = "";
            inviteeSsid = "";
            interconnectBzType = 0;
            extend = "";
            connectingInfo = null;
            connectId = "";
            liveAuthToken = "";
            refuseType = 0;
            inviteType = 0;
            seqid = "";
            position = 0;
            confirmTimeoutSeconds = 0;
            inviteId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timestamp != 0L) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.isAccept) {
                output.writeBool(2, this.isAccept);
            }
            if (this.inviteeUserInfo != null) {
                output.writeMessage(3, this.inviteeUserInfo);
            }
            if (!this.inviteeSid.equals("")) {
                output.writeString(4, this.inviteeSid);
            }
            if (!this.inviteeSsid.equals("")) {
                output.writeString(5, this.inviteeSsid);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(6, this.interconnectBzType);
            }
            if (!this.extend.equals("")) {
                output.writeString(7, this.extend);
            }
            if (this.connectingInfo != null) {
                output.writeMessage(8, this.connectingInfo);
            }
            if (!this.connectId.equals("")) {
                output.writeString(9, this.connectId);
            }
            if (!this.liveAuthToken.equals("")) {
                output.writeString(10, this.liveAuthToken);
            }
            if (this.refuseType != 0) {
                output.writeInt32(11, this.refuseType);
            }
            if (this.inviteType != 0) {
                output.writeInt32(12, this.inviteType);
            }
            if (!this.seqid.equals("")) {
                output.writeString(14, this.seqid);
            }
            if (this.position != 0) {
                output.writeInt32(15, this.position);
            }
            if (this.confirmTimeoutSeconds != 0) {
                output.writeInt32(16, this.confirmTimeoutSeconds);
            }
            if (this.inviteId != 0L) {
                output.writeInt64(17, this.inviteId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (this.isAccept) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isAccept);
            }
            if (this.inviteeUserInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.inviteeUserInfo);
            }
            if (!this.inviteeSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.inviteeSid);
            }
            if (!this.inviteeSsid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.inviteeSsid);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.interconnectBzType);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.extend);
            }
            if (this.connectingInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.connectingInfo);
            }
            if (!this.connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.connectId);
            }
            if (!this.liveAuthToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.liveAuthToken);
            }
            if (this.refuseType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.refuseType);
            }
            if (this.inviteType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.inviteType);
            }
            if (!this.seqid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.seqid);
            }
            if (this.position != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.position);
            }
            if (this.confirmTimeoutSeconds != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.confirmTimeoutSeconds);
            }
            if (this.inviteId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(17, this.inviteId);
            }
            return size;
        }

        @Override
        public InviteLiveInterconnectResultUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.timestamp = input.readInt64();
                        continue;
                    case 16:
                        this.isAccept = input.readBool();
                        continue;
                    case 26:
                        // Reuses an existing inviteeUserInfo, so repeated occurrences merge rather
                        // than replace.
                        if (this.inviteeUserInfo == null) {
                            this.inviteeUserInfo = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(this.inviteeUserInfo);
                        continue;
                    case 34:
                        this.inviteeSid = input.readString();
                        continue;
                    case 42:
                        this.inviteeSsid = input.readString();
                        continue;
                    case 48:
                        this.interconnectBzType = input.readInt32();
                        continue;
                    case 58:
                        this.extend = input.readString();
                        continue;
                    case 66:
                        // Reuses an existing connectingInfo for the same merge behaviour.
                        if (this.connectingInfo == null) {
                            this.connectingInfo = new LiveInterconnectingInfo();
                        }
                        input.readMessage(this.connectingInfo);
                        continue;
                    case 74:
                        this.connectId = input.readString();
                        continue;
                    case 82:
                        this.liveAuthToken = input.readString();
                        continue;
                    case 88:
                        // Same filter as the request: values outside 0..6 leave refuseType
                        // unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                this.refuseType = value;
                                break;
                        }
                        continue;
                    case 96:
                        // Only 0..2 are accepted for inviteType; others are silently ignored.
                        int temp = input.readInt32();
                        switch (temp) {
                            case 0:
                            case 1:
                            case 2:
                                this.inviteType = temp;
                                break;
                        }
                        continue;
                    // Field 13 has no case, so on the wire it falls to the default branch and is
                    // dropped. Tag 114 is field 14 (14<<3|2).
                    case 114:
                        this.seqid = input.readString();
                        continue;
                    case 120:
                        this.position = input.readInt32();
                        continue;
                    // Field 16 needs a two-byte tag varint, since 16<<3 = 128 exceeds 127. readTag
                    // returns the decoded value, so the case still matches 128.
                    case 128:
                        this.confirmTimeoutSeconds = input.readInt32();
                        continue;
                    case 136:
                        this.inviteId = input.readInt64();
                        continue;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }

        @Override
        public String toString() {
            String str = super.toString();
            return (str == null || str.isEmpty()) ? "InviteLiveInterconnectResultUnicast" : str;
        }
    }

}
