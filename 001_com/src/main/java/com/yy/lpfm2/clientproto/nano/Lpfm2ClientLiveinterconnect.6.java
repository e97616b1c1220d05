package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientLiveinterconnect {

    final class GetInvitableUserListReq extends MessageNano {
        public static final int none = 0;
        public static final int min = 37;
        public static final int max = 1019;

        private static volatile GetInvitableUserListReq[] _emptyArray;
        // InvitableUserType
        public int invitableUserType;
        // InterconnectBzType
        public int interconnectBzType;
        public int pageNo;
        // 每页大小
        public int pageSize;
        // 可扩展参数
        public String extend;

        public GetInvitableUserListReq() {
            clear();
        }

        /**
         * Double-checked lazy init. The volatile field makes the fully built array visible to
         * other threads once published. The array has length zero, so sharing one instance cannot
         * leak data between callers.
         */
        public static GetInvitableUserListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetInvitableUserListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetInvitableUserListReq clear() {
            invitableUserType = 0;
            interconnectBzType = 0;
            pageNo = 0;
            pageSize = 0;
            extend = "";
            // Resetting cachedSize to -1 makes the next size query recompute it rather than reuse
            // a stale size.
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Fields equal to their default (0, "" or null) are not written at all, so a reader
            // cannot tell "set to 0" from "not set". A value of 1 in field 1 costs 2 bytes: one
            // for tag 8 and one for the varint. A negative int32 takes 10 bytes for its value.
            if (invitableUserType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, invitableUserType);
            }
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            if (pageNo != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, pageNo);
            }
            if (pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, pageSize);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, extend);
            }
            return size;
        }

        @Override
        public GetInvitableUserListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 0 means the input is exhausted. Each other tag is (field number << 3) | wire
                // type, so 8 is field 1 varint and 42 is field 5 length-delimited (5 << 3 | 2).
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: {
                        int value = input.readInt32();
                        // Unknown enum values are ignored
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3: {
                                invitableUserType = value;
                                break;
                            }
                            default: break;
                        }
                        break;
                    }
                    case 16: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 24: {
                        pageNo = input.readInt32();
                        break;
                    }
                    case 32: {
                        pageSize = input.readInt32();
                        break;
                    }
                    case 42: {
                        extend = input.readString();
                        break;
                    }
                    default: {
                        // Unrecognised fields are skipped so that data from a newer schema still
                        // parses. A false result ends the merge and returns what has been read so
                        // far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            // When the base class gives no text, the simple message name is returned so the result
            // is never null or empty.
            String result = super.toString();
            return result == null || result.isEmpty() ? "GetInvitableUserListReq" : result;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The checks and field numbers here must match computeSerializedSize exactly.
            // Otherwise the precomputed length stops matching the bytes actually written.
            if (invitableUserType != 0) {
                output.writeInt32(1, invitableUserType);
            }
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (pageNo != 0) {
                output.writeInt32(3, pageNo);
            }
            if (pageSize != 0) {
                output.writeInt32(4, pageSize);
            }
            if (!extend.equals("")) {
                output.writeString(5, extend);
            }
            // The base-class write comes after all declared fields, matching the base size added
            // first in computeSerializedSize.
            super.writeTo(output);
        }
    }

    final class GetInvitableUserListResp extends MessageNano {
        public static final int none = 0;
        public static final int min = 38;
        public static final int max = 1019;

        private static volatile GetInvitableUserListResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        // InvitableUserType
        public int invitableUserType;
        // InterconnectBzType
        public int interconnectBzType;
        public InvitableUserInfo[] users;
        public int pageNo;
        // 每页大小
        public int pageSize;
        // 总个数
        public int totalCount;
        // 可扩展参数
        public String extend;

        public GetInvitableUserListResp() {
            clear();
        }

        public static GetInvitableUserListResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetInvitableUserListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetInvitableUserListResp clear() {
            baseResp = null;
            invitableUserType = 0;
            interconnectBzType = 0;
            // After clear(), users is a shared zero-length array rather than null. Other code may
            // still assign null, and the size and write paths guard against it.
            users = InvitableUserInfo.emptyArray();
            pageNo = 0;
            pageSize = 0;
            totalCount = 0;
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
            if (invitableUserType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, invitableUserType);
            }
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, interconnectBzType);
            }
            // Null slots in users are skipped both here and in writeTo. A list containing nulls
            // therefore serializes as only its non-null entries, and the two methods stay
            // consistent.
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    InvitableUserInfo element = users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (pageNo != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, pageNo);
            }
            if (pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, pageSize);
            }
            if (totalCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, totalCount);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, extend);
            }
            return size;
        }

        @Override
        public GetInvitableUserListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: {
                        // An existing baseResp is reused, so a second field-1 occurrence merges
                        // into it instead of replacing it. The object is created only on first
                        // sight.
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // Unknown enum values are ignored
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3: {
                                invitableUserType = value;
                                break;
                            }
                            default: break;
                        }
                        break;
                    }
                    case 24: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 34: {
                        // The reader counts how many field-4 entries follow back to back, starting
                        // with the one whose tag was just read. It then restores the input
                        // position so the messages can be read below. The count is always at least
                        // 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = 0;
                        if (users != null) {
                            i = users.length;
                        }
                        // Entries are appended after any users already present, so merging twice
                        // concatenates the lists instead of replacing them.
                        InvitableUserInfo[] newArray = new InvitableUserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(users, 0, newArray, 0, i);
                        }
                        // Every entry except the last is followed by readTag() to step over the
                        // next field-4 tag that was counted above. The last entry is read without
                        // it, because the outer loop reads the following tag. With a single entry
                        // (old length 0, count 1) this loop does not run and only the last read
                        // happens.
                        while (i < newArray.length - 1) {
                            newArray[i] = new InvitableUserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new InvitableUserInfo();
                        input.readMessage(newArray[i]);
                        users = newArray;
                        break;
                    }
                    case 40: {
                        pageNo = input.readInt32();
                        break;
                    }
                    case 48: {
                        pageSize = input.readInt32();
                        break;
                    }
                    case 56: {
                        totalCount = input.readInt32();
                        break;
                    }
                    // Tag 66 is field 8 length-delimited (8 << 3 | 2). A repeated occurrence
                    // overwrites the previous string.
                    case 66: {
                        extend = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            return result == null || result.isEmpty() ? "GetInvitableUserListResp" : result;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (invitableUserType != 0) {
                output.writeInt32(2, invitableUserType);
            }
            if (interconnectBzType != 0) {
                output.writeInt32(3, interconnectBzType);
            }
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    InvitableUserInfo element = users[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (pageNo != 0) {
                output.writeInt32(5, pageNo);
            }
            if (pageSize != 0) {
                output.writeInt32(6, pageSize);
            }
            if (totalCount != 0) {
                output.writeInt32(7, totalCount);
            }
            if (!extend.equals("")) {
                output.writeString(8, extend);
            }
            super.writeTo(output);
        }
    }

    final class InvitableUserInfo extends MessageNano {
        private static volatile InvitableUserInfo[] _emptyArray;
        public Lpfm2ClientUser.UserInfo userInfo;
        // 是否可被邀请
        public boolean enableInvite;
        public String sid;
        public String ssid;

        public InvitableUserInfo() {
            clear();
        }

        public static InvitableUserInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InvitableUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InvitableUserInfo clear() {
            userInfo = null;
            sid = "";
            ssid = "";
            enableInvite = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, userInfo);
            }
            // Empty strings are treated as absent and omitted from the output. After parsing, a
            // missing sid or ssid reads back as "".
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, ssid);
            }
            // enableInvite is field 4 even though it is declared before sid and ssid. Bytes follow
            // field-number order, not declaration order. It is only written when true, so false
            // costs nothing.
            if (enableInvite) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, enableInvite);
            }
            return size;
        }

        @Override
        public InvitableUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Tag 10 is field 1 length-delimited. The nested userInfo is created on first
                    // occurrence and later occurrences merge into it.
                    case 10: {
                        if (userInfo == null) {
                            userInfo = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 18: {
                        sid = input.readString();
                        break;
                    }
                    case 26: {
                        ssid = input.readString();
                        break;
                    }
                    // Tag 32 is field 4 varint. readBool treats any nonzero varint as true.
                    case 32: {
                        enableInvite = input.readBool();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            return result == null || result.isEmpty() ? "InvitableUserInfo" : result;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (userInfo != null) {
                output.writeMessage(1, userInfo);
            }
            if (!sid.equals("")) {
                output.writeString(2, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(3, ssid);
            }
            if (enableInvite) {
                output.writeBool(4, enableInvite);
            }
            super.writeTo(output);
        }
    }

    final class UpdateUserStatusInfoResp extends MessageNano {
        public static final int none = 0;
        public static final int min = 36;
        public static final int max = 1019;

        private static volatile UpdateUserStatusInfoResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public UserStatusInfo userStatusInfo;
        // InterconnectBzType
        public int interconnectBzType;

        public UpdateUserStatusInfoResp() {
            clear();
        }

        public static UpdateUserStatusInfoResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateUserStatusInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateUserStatusInfoResp clear() {
            baseResp = null;
            userStatusInfo = null;
            interconnectBzType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (userStatusInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userStatusInfo);
            }
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, interconnectBzType);
            }
            return size;
        }

        @Override
        public UpdateUserStatusInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    // Like baseResp, userStatusInfo is created lazily and repeated occurrences
                    // merge into one instance.
                    case 18: {
                        if (userStatusInfo == null) {
                            userStatusInfo = new UserStatusInfo();
                        }
                        input.readMessage(userStatusInfo);
                        break;
                    }
                    case 24: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            return result == null || result.isEmpty() ? "UpdateUserStatusInfoResp" : result;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (userStatusInfo != null) {
                output.writeMessage(2, userStatusInfo);
            }
            // interconnectBzType is field 3 in this response. The request messages use field 2 for
            // the same value, so the numbers must not be copied across types.
            if (interconnectBzType != 0) {
                output.writeInt32(3, interconnectBzType);
            }
            super.writeTo(output);
        }
    }

    final class QueryUidWhitelistReq extends MessageNano {
        public static final int none = 0;
        public static final int min = 39;
        public static final int max = 1019;

        private static volatile QueryUidWhitelistReq[] _emptyArray;
        // InterconnectBzType
        public int interconnectBzType;

        public QueryUidWhitelistReq() {
            clear();
        }

        public static QueryUidWhitelistReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryUidWhitelistReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryUidWhitelistReq clear() {
            interconnectBzType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (interconnectBzType != 0) {
                // This message uses field number 2 (tag 16) and has no field 1. The size
                // computation, writeTo and mergeFrom must all keep the number 2 so they agree on
                // the wire.
                size += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            return size;
        }

        @Override
        public QueryUidWhitelistReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 16: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String result = super.toString();
            return result == null || result.isEmpty() ? "QueryUidWhitelistReq" : result;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            super.writeTo(output);
        }
    }
}
