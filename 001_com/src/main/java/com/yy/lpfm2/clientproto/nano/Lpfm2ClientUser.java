/*
 * Defines the protobuf-nano message for a user profile: an id, name and avatar strings, gender,
 * birthday, a free-form extension string and an index. It follows the same cycle as the other nano
 * messages. clear sets the defaults, writeTo skips every field still at 0 or "",
 * computeSerializedSize applies the same skip rule to size the output, and mergeFrom reads tags
 * until the input ends, merging values into the existing object.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts only as a namespace for the nested message class.
 */
public interface Lpfm2ClientUser {

    public static final class UserInfo extends
            MessageNano {

        private static volatile UserInfo[] _emptyArray;

        /**
         * Hands out one shared zero-length array, created once under the library lock with a
         * second null check inside it.
         */
        public static UserInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // int64 uid = 1; //用户uid
        public long uid;

        // string nickName = 2; //昵称
        public String nickName;

        // string avatarUrl = 3; //头像
        public String avatarUrl;

        // int32 gender = 4; //性别
        public int gender;

        // int64 birthday = 5; //生日
        public long birthday;

        // string extend = 6;
        public String extend;

        // int32 logoIndex = 7; // 角标
        public int logoIndex;

        public UserInfo() {
            // Clearing here keeps all strings non-null, which writeTo needs before it can call
            // equals on them.
            clear();
        }

        public UserInfo clear() {
            uid = 0L;
            nickName = "";
            avatarUrl = "";
            gender = 0;
            birthday = 0L;
            extend = "";
            logoIndex = 0;
            // Setting -1 forces the size to be recomputed after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A uid or birthday of 0 is not written, so a receiver cannot tell 0 from unset. A
            // negative gender or logoIndex costs 10 varint bytes.
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(3, this.avatarUrl);
            }
            if (this.gender != 0) {
                output.writeInt32(4, this.gender);
            }
            if (this.birthday != 0L) {
                output.writeInt64(5, this.birthday);
            }
            if (!this.extend.equals("")) {
                output.writeString(6, this.extend);
            }
            if (this.logoIndex != 0) {
                output.writeInt32(7, this.logoIndex);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo's conditions field by field. For example, uid 300 as field 1
            // costs 1 tag byte plus 2 varint bytes, which is 3 bytes.
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.uid);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.avatarUrl);
            }
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(4, this.gender);
            }
            if (this.birthday != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(5, this.birthday);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.extend);
            }
            if (this.logoIndex != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(7, this.logoIndex);
            }
            return size;
        }

        @Override
        public UserInfo mergeFrom(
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
                    // Tag 8 is field 1 as a varint and tag 40 is field 5 as a varint. Tags 18, 26
                    // and 50 are the string fields 2, 3 and 6, length-delimited.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.nickName = input.readString();
                        break;
                    }
                    case 26: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                    case 32: {
                        this.gender = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.birthday = input.readInt64();
                        break;
                    }
                    case 50: {
                        this.extend = input.readString();
                        break;
                    }
                    case 56: {
                        this.logoIndex = input.readInt32();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            // Uses the class name when the base printer returns null or an empty string.
            String result = super.toString();
            if (result == null || result.isEmpty()) {
                result = "UserInfo";
            }
            return result;
        }
    }
}
