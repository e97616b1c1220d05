package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientLiveinterconnect {

    public static final class PositionInfo extends
            MessageNano {
        private static volatile PositionInfo[] _emptyArray;
        public String sid;
        public String ssid;
        /**
         * 连麦位置
         */
        public int position;

        /**
         * Returns one shared zero-length array, which cannot hold elements, so sharing it is
         * harmless. The volatile field and the second null check under the lock make sure only one
         * instance is ever published.
         */
        public static PositionInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PositionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PositionInfo() {
            // Starting from clear() guarantees that the string fields are "" and never null, which
            // writeTo relies on.
            clear();
        }

        public PositionInfo clear() {
            sid = "";
            ssid = "";
            position = 0;
            // Setting cachedSize to -1 forces the next size query to recompute after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields equal to their default ("" or 0) are not written, so a reader cannot tell a
            // default from an unset field. String fields must not be null, because equals is
            // called on them and writeTo would throw a NullPointerException.
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.ssid.equals("")) {
                output.writeString(2, this.ssid);
            }
            if (this.position != 0) {
                output.writeInt32(7, this.position);
            }
            super.writeTo(output);
        }

        /**
         * Each condition and field number here must match writeTo exactly. The size computed here
         * is cached and used to frame this message when it is nested in another.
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
            if (this.position != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.position);
            }
            return size;
        }

        @Override
        public PositionInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags are (field number << 3) | wire type, so 10, 18 and 56 are fields 1, 2 and
                // 7. Any other tag is skipped. Reading ends when readTag returns 0 at the end of
                // input, or when parseUnknownField returns false. Fields that are read again
                // overwrite the earlier value.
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
                    case 56: {
                        this.position = input.readInt32();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            // Falls back to the class name when the base toString yields null or an empty string.
            final String result = super.toString();
            if (result == null || result.isEmpty()) {
                return "PositionInfo";
            }
            return result;
        }
    }

    public static final class LiveInterconnectInfo extends
            MessageNano {
        private static volatile LiveInterconnectInfo[] _emptyArray;
        public String sid;
        public String ssid;
        public Lpfm2ClientUser.UserInfo user;
        public int interconnectBzType;
        public String extend;
        public int position;
        public PositionInfo[] multiPosition;
        public boolean isOw;
        public long startTime;
        public int mediaType;

        public static LiveInterconnectInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterconnectInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveInterconnectInfo() {
            clear();
        }

        public LiveInterconnectInfo clear() {
            sid = "";
            ssid = "";
            user = null;
            interconnectBzType = 0;
            extend = "";
            position = 0;
            // A cleared message holds the shared empty array, never null. A null set later is
            // still tolerated by writeTo and mergeFrom.
            multiPosition = PositionInfo.emptyArray();
            isOw = false;
            startTime = 0L;
            mediaType = 0;
            cachedSize = -1;
            return this;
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
            // A null user is omitted. A non-null user is written even if all of its own fields are
            // defaults.
            if (this.user != null) {
                output.writeMessage(3, this.user);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(4, this.interconnectBzType);
            }
            if (!this.extend.equals("")) {
                output.writeString(5, this.extend);
            }
            if (this.position != 0) {
                output.writeInt32(7, this.position);
            }
            // Every non-null element is written as its own field-8 entry, in array order. Null
            // elements are skipped, so element count and indexes can shift for the reader.
            if (this.multiPosition != null && this.multiPosition.length > 0) {
                for (int i = 0; i < this.multiPosition.length; i++) {
                    PositionInfo element = this.multiPosition[i];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            // Only true is written. false is the default and produces no bytes.
            if (this.isOw) {
                output.writeBool(9, this.isOw);
            }
            // startTime is written as int64, so negative values use the full 10-byte varint.
            if (this.startTime != 0L) {
                output.writeInt64(10, this.startTime);
            }
            if (this.mediaType != 0) {
                output.writeInt32(11, this.mediaType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must stay field-for-field in step with writeTo, including skipping null
            // multiPosition elements.
            int size = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            if (!this.ssid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.ssid);
            }
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.user);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.interconnectBzType);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.extend);
            }
            if (this.position != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.position);
            }
            if (this.multiPosition != null && this.multiPosition.length > 0) {
                for (int i = 0; i < this.multiPosition.length; i++) {
                    PositionInfo element = this.multiPosition[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            if (this.isOw) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.isOw);
            }
            if (this.startTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.startTime);
            }
            if (this.mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.mediaType);
            }
            return size;
        }

        @Override
        public LiveInterconnectInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags here are field numbers shifted left by 3, plus the wire type. For example,
                // 26 is field 3 as a length-delimited field, and 80 is field 10 as a varint. Field
                // numbers 6 and 12 and up are not handled and are skipped.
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
                    case 26: {
                        // A repeated field 3 is merged into the existing user object rather than
                        // replacing it.
                        if (this.user == null) {
                            this.user = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(this.user);
                        break;
                    }
                    case 32: {
                        this.interconnectBzType = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.extend = input.readString();
                        break;
                    }
                    case 56: {
                        this.position = input.readInt32();
                        break;
                    }
                    case 66: {
                        // This counts the run of consecutive tag-66 entries starting here, so the
                        // whole run goes into one resized array. The count is at least 1, because
                        // the current entry is included.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        // Parsed elements are appended to any array already present, so merging
                        // twice keeps both sets. For example, 2 existing elements and 3 on the
                        // wire give a 5-slot array, with the new data in slots 2 to 4.
                        int i = this.multiPosition == null ? 0 : this.multiPosition.length;
                        PositionInfo[] newArray = new PositionInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.multiPosition, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by its repeated tag, which is
                        // consumed here. The tag after the last element is left for the outer
                        // loop's readTag, which may belong to a different field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PositionInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new PositionInfo();
                        input.readMessage(newArray[i]);
                        this.multiPosition = newArray;
                        break;
                    }
                    case 72: {
                        this.isOw = input.readBool();
                        break;
                    }
                    case 80: {
                        this.startTime = input.readInt64();
                        break;
                    }
                    case 88: {
                        // Only mediaType values 0 to 3 are kept. Any other value is read and
                        // dropped, and the field keeps whatever it held before. It is not reset
                        // and not stored as an unknown field.
                        int value = input.readInt32();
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
                }
            }
        }

        @Override
        public String toString() {
            final String result = super.toString();
            if (result == null || result.isEmpty()) {
                return "LiveInterconnectInfo";
            }
            return result;
        }
    }

    public static final class InviteLiveInterconnectReq extends
            MessageNano {

        public static final int none = 0;

        public static final int min = 1;

        public static final int max = 1019;
        private static volatile InviteLiveInterconnectReq[] _emptyArray;
        public String inviterSid;
        public String inviterSsid;
        public long inviteeUid;
        public String inviteeSid;
        public String inviteeSsid;
        public int inviteType;
        public boolean isCancelInvite;
        public int cancelType;
        public int interconnectBzType;
        public String extend;
        public int mediaType;
        /**
         * 连麦位置
         */
        public int position;

        public static InviteLiveInterconnectReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteLiveInterconnectReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteLiveInterconnectReq() {
            clear();
        }

        public InviteLiveInterconnectReq clear() {
            inviterSid = "";
            inviterSsid = "";
            inviteeUid = 0L;
            inviteeSid = "";
            inviteeSsid = "";
            inviteType = 0;
            isCancelInvite = false;
            cancelType = 0;
            interconnectBzType = 0;
            extend = "";
            mediaType = 0;
            position = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Field numbers in this message differ from those in LiveInterconnectInfo. For
            // example, extend is field 10 here and field 5 there, so the two messages cannot be
            // parsed as each other.
            if (!this.inviterSid.equals("")) {
                output.writeString(1, this.inviterSid);
            }
            if (!this.inviterSsid.equals("")) {
                output.writeString(2, this.inviterSsid);
            }
            // inviteeUid is sent as int64, so 0 means "not sent".
            if (this.inviteeUid != 0L) {
                output.writeInt64(3, this.inviteeUid);
            }
            if (!this.inviteeSid.equals("")) {
                output.writeString(4, this.inviteeSid);
            }
            if (!this.inviteeSsid.equals("")) {
                output.writeString(5, this.inviteeSsid);
            }
            if (this.inviteType != 0) {
                output.writeInt32(6, this.inviteType);
            }
            // Only true is written. false produces no bytes.
            if (this.isCancelInvite) {
                output.writeBool(7, this.isCancelInvite);
            }
            if (this.cancelType != 0) {
                output.writeInt32(8, this.cancelType);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(9, this.interconnectBzType);
            }
            if (!this.extend.equals("")) {
                output.writeString(10, this.extend);
            }
            if (this.mediaType != 0) {
                output.writeInt32(11, this.mediaType);
            }
            if (this.position != 0) {
                output.writeInt32(14, this.position);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Conditions must match writeTo exactly, or the cached size and the written bytes
            // disagree.
            int size = super.computeSerializedSize();
            if (!this.inviterSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.inviterSid);
            }
            if (!this.inviterSsid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.inviterSsid);
            }
            if (this.inviteeUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.inviteeUid);
            }
            if (!this.inviteeSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.inviteeSid);
            }
            if (!this.inviteeSsid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.inviteeSsid);
            }
            if (this.inviteType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.inviteType);
            }
            if (this.isCancelInvite) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.isCancelInvite);
            }
            if (this.cancelType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.cancelType);
            }
            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.interconnectBzType);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.extend);
            }
            if (this.mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.mediaType);
            }
            if (this.position != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.position);
            }
            return size;
        }

        @Override
        public InviteLiveInterconnectReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Scalars take the last value seen. Tags that match no case are skipped through
            // parseUnknownField and are not kept.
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
                        this.inviterSid = input.readString();
                        break;
                    }
                    case 18: {
                        this.inviterSsid = input.readString();
                        break;
                    }
                    case 24: {
                        this.inviteeUid = input.readInt64();
                        break;
                    }
                    case 34: {
                        this.inviteeSid = input.readString();
                        break;
                    }
                    case 42: {
                        this.inviteeSsid = input.readString();
                        break;
                    }
                    case 48: {
                        // inviteType keeps only 0 to 2. Other values are dropped and the previous
                        // value stays.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.inviteType = value;
                                break;
                        }
                        break;
                    }
                    case 56: {
                        this.isCancelInvite = input.readBool();
                        break;
                    }
                    case 64: {
                        // cancelType keeps only 0 to 7. Other values are dropped and the previous
                        // value stays.
                        int value = input.readInt32();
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
                    case 72: {
                        // interconnectBzType is taken as read, with no range filter, unlike the
                        // enum-like fields.
                        this.interconnectBzType = input.readInt32();
                        break;
                    }
                    case 82: {
                        this.extend = input.readString();
                        break;
                    }
                    case 88: {
                        // mediaType keeps only 0 to 3, as in LiveInterconnectInfo. Other values
                        // leave the field unchanged.
                        int value = input.readInt32();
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
                    // 112 is field 14 as a varint (14 << 3 = 112). In the other messages, position
                    // is field 7 (tag 56).
                    case 112: {
                        this.position = input.readInt32();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            final String result = super.toString();
            if (result == null || result.isEmpty()) {
                return "InviteLiveInterconnectReq";
            }
            return result;
        }
    }
}
