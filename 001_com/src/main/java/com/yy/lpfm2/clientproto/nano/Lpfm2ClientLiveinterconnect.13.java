package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientLiveinterconnect {
    /**
     * One invitation between an inviter and an invitee. The enum-like int fields keep only listed
     * values when parsed; timeoutSeconds is taken as is.
     */
    final class LiveInviteInfo extends MessageNano {
        private static volatile LiveInviteInfo[] _emptyArray;

        public long inviteId;
        public Lpfm2ClientUser.UserInfo inviter;
        public String inviterSid;
        public String inviterSsid;
        public Lpfm2ClientUser.UserInfo invitee;
        public String inviteeSid;
        public String inviteeSsid;
        public int inviteStatus;
        public int inviteType;
        public int timeoutSeconds;
        public int refuseType;
        public int cancelType;

        public static LiveInviteInfo[] emptyArray() {
            // lazy init
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInviteInfo[0];
                    }
                }
            }

            return _emptyArray;
        }

        public LiveInviteInfo() {
            clear();
        }

        public LiveInviteInfo clear() {
            inviteId = 0L;
            inviter = null;
            inviterSid = "";
            inviterSsid = "";
            invitee = null;
            inviteeSid = "";
            inviteeSsid = "";
            inviteStatus = 0;
            inviteType = 0;
            timeoutSeconds = 0;
            refuseType = 0;
            cancelType = 0;
            // -1 marks the cached size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            // Falls back to the simple class name when the base class gives no text.
            if (content == null || content.isEmpty()) {
                return getClass().getSimpleName();
            }
            return content;
        }

        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // The conditions and field numbers here must mirror writeTo exactly. This size is
            // cached and used as the length prefix when the message is nested, so a mismatch
            // corrupts the output.
            if (inviteId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, inviteId);
            }
            if (inviter != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, inviter);
            }
            if (!inviterSid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, inviterSid);
            }
            if (!inviterSsid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, inviterSsid);
            }
            if (invitee != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(5, invitee);
            }
            if (!inviteeSid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, inviteeSid);
            }
            if (!inviteeSsid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, inviteeSsid);
            }
            if (inviteStatus != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(8, inviteStatus);
            }
            if (inviteType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(9, inviteType);
            }
            if (timeoutSeconds != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(10, timeoutSeconds);
            }
            if (refuseType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(11, refuseType);
            }
            if (cancelType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(12, cancelType);
            }
            return computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields equal to their defaults (0, "" or null) are not written, so a receiver cannot
            // tell a zero value from an absent one.
            if (inviteId != 0) {
                output.writeInt64(1, inviteId);
            }
            if (inviter != null) {
                output.writeMessage(2, inviter);
            }
            // String fields must be non-null when serializing, because equals on a null field
            // throws NullPointerException.
            if (!inviterSid.equals("")) {
                output.writeString(3, inviterSid);
            }
            if (!inviterSsid.equals("")) {
                output.writeString(4, inviterSsid);
            }
            if (invitee != null) {
                output.writeMessage(5, invitee);
            }
            if (!inviteeSid.equals("")) {
                output.writeString(6, inviteeSid);
            }
            if (!inviteeSsid.equals("")) {
                output.writeString(7, inviteeSsid);
            }
            if (inviteStatus != 0) {
                output.writeInt32(8, inviteStatus);
            }
            if (inviteType != 0) {
                output.writeInt32(9, inviteType);
            }
            // timeoutSeconds has no range check. A negative value is sent as a 10-byte varint.
            if (timeoutSeconds != 0) {
                output.writeInt32(10, timeoutSeconds);
            }
            if (refuseType != 0) {
                output.writeInt32(11, refuseType);
            }
            if (cancelType != 0) {
                output.writeInt32(12, cancelType);
            }
            super.writeTo(output);
        }

        @Override
        public LiveInviteInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Each tag is the field number shifted left by 3, plus the wire type. So 8 is
                    // field 1 as a varint, and 18 is field 2 length-delimited (2 << 3 | 2). These
                    // numbers must match writeTo.
                    case 8:
                        this.inviteId = input.readInt64();
                        break;
                    case 18:
                        // An existing inviter is merged into, not replaced, so values it already
                        // holds stay unless the input overrides them.
                        if (this.inviter == null) {
                            this.inviter = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(this.inviter);
                        break;
                    case 26:
                        this.inviterSid = input.readString();
                        break;
                    case 34:
                        this.inviterSsid = input.readString();
                        break;
                    case 42:
                        if (this.invitee == null) {
                            this.invitee = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(this.invitee);
                        break;
                    case 50:
                        this.inviteeSid = input.readString();
                        break;
                    case 58:
                        this.inviteeSsid = input.readString();
                        break;
                    case 64:
                        int value = input.readInt32();
                        // Only the listed values are accepted. Any other number is dropped
                        // silently and inviteStatus keeps its previous value, so a new status must
                        // be added here to survive parsing.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 6:
                                this.inviteStatus = value;
                        }
                        break;
                    case 72:
                        value = input.readInt32();
                        // Values other than 0 to 2 are ignored and inviteType keeps its previous
                        // value.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.inviteType = value;
                        }
                        break;
                    case 80:
                        this.timeoutSeconds = input.readInt32();
                        break;
                    case 88:
                        value = input.readInt32();
                        // Values outside 0 to 6 are ignored and refuseType keeps its previous
                        // value.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                this.refuseType = value;
                        }
                        break;
                    case 96:
                        value = input.readInt32();
                        // Values outside 0 to 7 are ignored and cancelType keeps its previous
                        // value.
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
                        }
                        break;
                    default:
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message. Otherwise the unknown field is skipped and the loop continues.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Repeated connectInfos plus a dataVersion. Parsing appends to any elements already held.
     */
    final class LiveInterconnectingInfo extends MessageNano {
        private static volatile LiveInterconnectingInfo[] _emptyArray;

        public LiveInterconnectInfo[] connectInfos;
        public long dataVersion;

        public static LiveInterconnectingInfo[] emptyArray() {
            // lazy init
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterconnectingInfo[0];
                    }
                }
            }

            return _emptyArray;
        }

        public LiveInterconnectingInfo() {
            clear();
        }

        public LiveInterconnectingInfo clear() {
            connectInfos = LiveInterconnectInfo.emptyArray();
            dataVersion = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            if (content == null || content.isEmpty()) {
                return getClass().getSimpleName();
            }
            return content;
        }

        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // clear sets connectInfos to an empty array, but the field is public and may be null.
            // Null elements are skipped and leave no gap on the wire.
            if (connectInfos != null && connectInfos.length > 0) {
                for (int i = 0; i < connectInfos.length; i++) {
                    LiveInterconnectInfo element = connectInfos[i];
                    if (element != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (dataVersion != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, dataVersion);
            }
            return computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (connectInfos != null && connectInfos.length > 0) {
                for (int i = 0; i < connectInfos.length; i++) {
                    LiveInterconnectInfo element = connectInfos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (dataVersion != 0) {
                output.writeInt64(2, dataVersion);
            }
            super.writeTo(output);
        }

        @Override
        public LiveInterconnectingInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // This counts the run of consecutive field-1 entries from here and leaves
                        // the read position on the first of them, so the whole run is allocated at
                        // once. The count is at least 1 because the current tag belongs to the
                        // run.
                        int arrayLimit = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int index = this.connectInfos == null ? 0 : this.connectInfos.length;
                        // Merge appends rather than replaces. With 2 existing elements and a run
                        // of 3 on the wire, the array grows to 5: the first 2 are copied and
                        // indices 2 through 4 are filled from input.
                        LiveInterconnectInfo[] newElements = new LiveInterconnectInfo[index + arrayLimit];
                        if (index != 0) {
                            System.arraycopy(this.connectInfos, 0, newElements, 0, index);
                        }
                        while (index < newElements.length - 1) {
                            newElements[index] = new LiveInterconnectInfo();
                            input.readMessage(newElements[index]);
                            // Between elements this consumes the next field-1 tag. The last
                            // element is read below without it, so the tag after the run is left
                            // for the outer readTag.
                            input.readTag();
                            index++;
                        }
                        newElements[index] = new LiveInterconnectInfo();
                        input.readMessage(newElements[index]);
                        // The new array replaces the field only after every element is read. An
                        // IOException midway leaves connectInfos as it was.
                        this.connectInfos = newElements;
                        break;
                    case 16:
                        this.dataVersion = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Interconnect update keyed by sid, ssid and uid. Only endType is filtered on parse.
     */
    final class LiveInterconnectUpdateInfo extends MessageNano {
        private static volatile LiveInterconnectUpdateInfo[] _emptyArray;
        public String sid;
        public String ssid;
        public long uid;
        public int interconnectBzType;
        public int connectStatus;
        public int endType;
        public String extend;
        public int position;

        public static LiveInterconnectUpdateInfo[] emptyArray() {
            // lazy init
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterconnectUpdateInfo[0];
                    }
                }
            }

            return _emptyArray;
        }

        public LiveInterconnectUpdateInfo() {
            clear();
        }

        public LiveInterconnectUpdateInfo clear() {
            sid = "";
            ssid = "";
            uid = 0L;
            interconnectBzType = 0;
            connectStatus = 0;
            endType = 0;
            extend = "";
            position = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public String toString() {
            String content = super.toString();
            if (content == null || content.isEmpty()) {
                return getClass().getSimpleName();
            }
            return content;
        }

        @Override
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!sid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            if (!ssid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, ssid);
            }
            if (uid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, uid);
            }
            if (interconnectBzType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, interconnectBzType);
            }
            if (connectStatus != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, connectStatus);
            }
            if (endType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(6, endType);
            }
            if (!extend.equals("")) {
                // Number 7 is neither written nor read by this class, so an incoming field 7 goes
                // through the unknown-field path. The tag for extend is 66, which is 8 << 3 | 2.
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, extend);
            }
            if (position != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(9, position);
            }
            return computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!sid.equals("")) {
                output.writeString(1, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(2, ssid);
            }
            if (uid != 0) {
                output.writeInt64(3, uid);
            }
            if (interconnectBzType != 0) {
                output.writeInt32(4, interconnectBzType);
            }
            if (connectStatus != 0) {
                output.writeInt32(5, connectStatus);
            }
            if (endType != 0) {
                output.writeInt32(6, endType);
            }
            if (!extend.equals("")) {
                output.writeString(8, extend);
            }
            if (position != 0) {
                output.writeInt32(9, position);
            }
            super.writeTo(output);
        }

        @Override
        public LiveInterconnectUpdateInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.sid = input.readString();
                        break;
                    case 18:
                        this.ssid = input.readString();
                        break;
                    case 24:
                        this.uid = input.readInt64();
                        break;
                    case 32:
                        // Unlike endType, this field and connectStatus are stored without any
                        // check on the value.
                        this.interconnectBzType = input.readInt32();
                        break;
                    case 40:
                        this.connectStatus = input.readInt32();
                        break;
                    case 48:
                        int value = input.readInt32();
                        // Only these end types are kept. Others, including 2 to 5 and 7, are
                        // dropped and endType keeps its previous value.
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
                                this.endType = value;
                                break;
                        }
                        break;
                    case 66:
                        this.extend = input.readString();
                        break;
                    case 72:
                        this.position = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
