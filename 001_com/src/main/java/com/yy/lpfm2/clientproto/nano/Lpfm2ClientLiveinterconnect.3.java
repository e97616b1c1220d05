package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientLiveinterconnect {
    /**
     * Message with status (field 1, restricted to 0..3 on read), interconnectBzType (field 2) and
     * extend (field 3). Fields holding 0 or "" are left out of the encoding.
     */
    final class LinkMicMatchStatusUnicast extends MessageNano {
        private static volatile LinkMicMatchStatusUnicast[] _emptyArray;
        public static final int max = 1019;
        public static final int min = 58;
        public static final int none = 0;
        public String extend;
        public int interconnectBzType;
        public int status;

        public LinkMicMatchStatusUnicast() {
            clear();
        }

        public static LinkMicMatchStatusUnicast[] emptyArray() {
            // The field is volatile and checked again under the shared lock, so only one
            // zero-length array is created and every caller shares it.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LinkMicMatchStatusUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LinkMicMatchStatusUnicast clear() {
            this.status = 0;
            this.interconnectBzType = 0;
            this.extend = "";
            // -1 marks the cached size as stale, so the next size query recomputes it after the
            // fields were reset.
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int status = this.status;
            if (status != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            int interconnectBzType = this.interconnectBzType;
            if (interconnectBzType != 0) {
                // A negative int32 is sign-extended and always takes 10 bytes as a varint.
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            // extend must never be null: equals is called on it here and in writeTo. clear() sets
            // it to "".
            return !this.extend.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.extend) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public LinkMicMatchStatusUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type. For example, 8 is field 1 varint, 16
                // is field 2 varint and 26 is field 3 length-delimited.
                int readTag = input.readTag();
                // Tag 0 means the input is exhausted.
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 8) {
                    if (readTag != 16) {
                        if (readTag != 26) {
                            // Unknown fields are skipped. A false return ends parsing here without
                            // an error.
                            if (!WireFormatNano.parseUnknownField(input, readTag)) {
                                return this;
                            }
                        } else {
                            this.extend = input.readString();
                        }
                    } else {
                        this.interconnectBzType = input.readInt32();
                    }
                } else {
                    // The varint is read before the range check so the stream stays aligned. A
                    // value outside 0..3 is dropped, and status keeps whatever it held before,
                    // which is 0 after clear().
                    int readInt32 = input.readInt32();
                    // only known status values are accepted
                    if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2 || readInt32 == 3) {
                        this.status = readInt32;
                    }
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public String toString() {
            String objectNano = super.toString();
            // Falls back to the class name when the base rendering is null or empty.
            return (objectNano == null || objectNano.isEmpty()) ? "LinkMicMatchStatusUnicast" : objectNano;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int status = this.status;
            if (status != 0) {
                output.writeInt32(1, status);
            }
            int interconnectBzType = this.interconnectBzType;
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }
            // Every field skipped here must be skipped under the same condition in
            // computeSerializedSize. Otherwise the cached size disagrees with the bytes actually
            // written.
            super.writeTo(output);
        }
    }

    /**
     * Message with baseResp (field 1), interconnectBzType (2), extend (3), matchSeconds (4) and
     * isCancel (5). Only non-default values are encoded.
     */
    final class LinkMicMatchResp extends MessageNano {
        private static volatile LinkMicMatchResp[] _emptyArray;
        public static final int max = 1019;
        public static final int min = 56;
        public static final int none = 0;
        public Lpfm2ClientBase.BaseResp baseResp;
        public String extend;
        public int interconnectBzType;
        public boolean isCancel;
        public int matchSeconds;

        public LinkMicMatchResp() {
            clear();
        }

        public static LinkMicMatchResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LinkMicMatchResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LinkMicMatchResp clear() {
            this.baseResp = null;
            this.interconnectBzType = 0;
            this.extend = "";
            this.matchSeconds = 0;
            this.isCancel = false;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            int interconnectBzType = this.interconnectBzType;
            if (interconnectBzType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            if (!this.extend.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
            }
            int matchSeconds = this.matchSeconds;
            if (matchSeconds != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, matchSeconds);
            }
            boolean isCancel = this.isCancel;
            // isCancel is encoded only when true. A false value costs no bytes and reads back as
            // false.
            return isCancel ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(5, isCancel) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public LinkMicMatchResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 is field 1 length-delimited, the nested baseResp.
                if (readTag != 10) {
                    if (readTag == 16) {
                        this.interconnectBzType = input.readInt32();
                    } else if (readTag == 26) {
                        this.extend = input.readString();
                    } else if (readTag == 32) {
                        this.matchSeconds = input.readInt32();
                    } else if (readTag == 40) {
                        this.isCancel = input.readBool();
                    } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                        return this;
                    }
                } else {
                    // An existing baseResp is reused, so a repeated field 1 merges into it rather
                    // than replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public String toString() {
            String objectNano = super.toString();
            return (objectNano == null || objectNano.isEmpty()) ? "LinkMicMatchResp" : objectNano;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            int interconnectBzType = this.interconnectBzType;
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }
            int matchSeconds = this.matchSeconds;
            if (matchSeconds != 0) {
                output.writeInt32(4, matchSeconds);
            }
            boolean isCancel = this.isCancel;
            if (isCancel) {
                output.writeBool(5, isCancel);
            }
            super.writeTo(output);
        }
    }

    /**
     * Message with interconnectBzType (field 2), extend (3) and isCancel (4). It has no field 1.
     */
    final class LinkMicMatchReq extends MessageNano {
        private static volatile LinkMicMatchReq[] _emptyArray;
        public static final int max = 1019;
        public static final int min = 55;
        public static final int none = 0;
        public String extend;
        public int interconnectBzType;
        public boolean isCancel;

        public LinkMicMatchReq() {
            clear();
        }

        public static LinkMicMatchReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LinkMicMatchReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LinkMicMatchReq clear() {
            this.interconnectBzType = 0;
            this.extend = "";
            this.isCancel = false;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int interconnectBzType = this.interconnectBzType;
            if (interconnectBzType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            if (!this.extend.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
            }
            boolean isCancel = this.isCancel;
            // isCancel is field 4 in the request but field 5 in LinkMicMatchResp. The numbers are
            // not interchangeable between the two.
            return isCancel ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(4, isCancel) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public LinkMicMatchReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 16) {
                    this.interconnectBzType = input.readInt32();
                } else if (readTag == 26) {
                    this.extend = input.readString();
                } else if (readTag == 32) {
                    this.isCancel = input.readBool();
                } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public String toString() {
            String objectNano = super.toString();
            return (objectNano == null || objectNano.isEmpty()) ? "LinkMicMatchReq" : objectNano;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int interconnectBzType = this.interconnectBzType;
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }
            boolean isCancel = this.isCancel;
            if (isCancel) {
                output.writeBool(4, isCancel);
            }
            super.writeTo(output);
        }
    }

    /**
     * Message with baseResp (field 1), interconnectBzType (2) and extend (3). A null baseResp is
     * simply omitted.
     */
    final class ChangePositionResp extends MessageNano {
        private static volatile ChangePositionResp[] _emptyArray;
        public static final int max = 1019;
        public static final int min = 52;
        public static final int none = 0;
        public Lpfm2ClientBase.BaseResp baseResp;
        public String extend;
        public int interconnectBzType;

        public ChangePositionResp() {
            clear();
        }

        public static ChangePositionResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChangePositionResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChangePositionResp clear() {
            this.baseResp = null;
            this.interconnectBzType = 0;
            this.extend = "";
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            int interconnectBzType = this.interconnectBzType;
            if (interconnectBzType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            return !this.extend.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.extend) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ChangePositionResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (readTag == 16) {
                    this.interconnectBzType = input.readInt32();
                } else if (readTag == 26) {
                    this.extend = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public String toString() {
            String objectNano = super.toString();
            return (objectNano == null || objectNano.isEmpty()) ? "ChangePositionResp" : objectNano;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            int interconnectBzType = this.interconnectBzType;
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }
            super.writeTo(output);
        }
    }

    /**
     * Message with interconnectBzType (field 2), extend (3), targetUid (4) and targetPosition (5),
     * the last two as int64.
     */
    final class ChangePositionReq extends MessageNano {
        private static volatile ChangePositionReq[] _emptyArray;
        public static final int max = 1019;
        public static final int min = 51;
        public static final int none = 0;
        public String extend;
        public int interconnectBzType;
        public long targetPosition;
        public long targetUid;

        public ChangePositionReq() {
            clear();
        }

        public static ChangePositionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChangePositionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChangePositionReq clear() {
            this.interconnectBzType = 0;
            this.extend = "";
            this.targetUid = 0;
            this.targetPosition = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int interconnectBzType = this.interconnectBzType;
            if (interconnectBzType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            if (!this.extend.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
            }
            long targetUid = this.targetUid;
            // Zero values are not written, so a targetUid or targetPosition of 0 reads back the
            // same as an absent field.
            if (targetUid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(4, targetUid);
            }
            long targetPosition = this.targetPosition;
            return targetPosition != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(5, targetPosition) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ChangePositionReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Field 1 is never read in this message; its fields start at number 2.
                if (readTag == 16) {
                    this.interconnectBzType = input.readInt32();
                } else if (readTag == 26) {
                    this.extend = input.readString();
                } else if (readTag == 32) {
                    this.targetUid = input.readInt64();
                } else if (readTag == 40) {
                    this.targetPosition = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public String toString() {
            String objectNano = super.toString();
            return (objectNano == null || objectNano.isEmpty()) ? "ChangePositionReq" : objectNano;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int interconnectBzType = this.interconnectBzType;
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }
            long targetUid = this.targetUid;
            if (targetUid != 0) {
                output.writeInt64(4, targetUid);
            }
            long targetPosition = this.targetPosition;
            if (targetPosition != 0) {
                output.writeInt64(5, targetPosition);
            }
            super.writeTo(output);
        }
    }

    /**
     * Message with baseResp (1), waitSeconds (2), extend (3), interconnectBzType (5) and the
     * repeated uint64 failedUid (6). Field 4 is unused.
     */
    final class InviteBatchResp extends MessageNano {
        private static volatile InviteBatchResp[] _emptyArray;
        public static final int max = 1019;
        public static final int min = 50;
        public static final int none = 0;
        public Lpfm2ClientBase.BaseResp baseResp;
        public String extend;
        public long[] failedUid;
        public int interconnectBzType;
        public int waitSeconds;

        public InviteBatchResp() {
            clear();
        }

        public static InviteBatchResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteBatchResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteBatchResp clear() {
            this.baseResp = null;
            this.waitSeconds = 0;
            this.extend = "";
            this.interconnectBzType = 0;
            // Uses the shared empty array rather than null, so the size and write paths see length
            // 0.
            this.failedUid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            int waitSeconds = this.waitSeconds;
            if (waitSeconds != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, waitSeconds);
            }
            if (!this.extend.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
            }
            int interconnectBzType = this.interconnectBzType;
            if (interconnectBzType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, interconnectBzType);
            }
            long[] failedUid = this.failedUid;
            // A null or empty failedUid adds nothing and writes nothing, so a reader gets the
            // empty array that clear() installs.
            if (failedUid == null || failedUid.length <= 0) {
                return computeSerializedSize;
            }
            // Example: failedUid {1, 300} has varint data of 1 + 2 = 3 bytes plus 2 tag bytes, 5
            // bytes in total. This must match the unpacked form that writeTo emits.
            int index = 0;
            int dataSize = 0;
            while (true) {
                long[] currentUids = this.failedUid;
                if (index >= currentUids.length) {
                    // one tag byte per element plus the varint data
                    return computeSerializedSize + dataSize + (currentUids.length * 1);
                }
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(currentUids[index]);
                index++;
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public InviteBatchResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (readTag == 16) {
                    this.waitSeconds = input.readInt32();
                } else if (readTag == 26) {
                    this.extend = input.readString();
                } else if (readTag != 40) {
                    if (readTag != 48) {
                        if (readTag == 50) {
                            // packed encoding: count the values first, then read them
                            int pushLimit = input.pushLimit(input.readRawVarint32());
                            int position = input.getPosition();
                            int count = 0;
                            while (input.getBytesUntilLimit() > 0) {
                                // Values in this pass are read only to count them; they are
                                // discarded.
                                input.readUInt64();
                                count++;
                            }
                            // The count pass consumed the bytes, so the stream must go back to the
                            // start of the packed data before the values are stored. The pushed
                            // limit still bounds the second pass to the same bytes.
                            input.rewindToPosition(position);
                            long[] failedUid = this.failedUid;
                            // A null array is treated as empty before appending.
                            int length = failedUid == null ? 0 : failedUid.length;
                            // New values are appended after any already present, so merging
                            // several packed or unpacked chunks concatenates them instead of
                            // replacing the array.
                            int newLength = length + count;
                            long[] merged = new long[newLength];
                            if (length != 0) {
                                System.arraycopy(failedUid, 0, merged, 0, length);
                            }
                            while (length < newLength) {
                                merged[length] = input.readUInt64();
                                length++;
                            }
                            this.failedUid = merged;
                            // The limit must be popped only after the whole packed payload is
                            // read; popping earlier would let the outer loop read into the packed
                            // bytes.
                            input.popLimit(pushLimit);
                        } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                    } else {
                        // Tag 48 is field 6 sent one value per tag (unpacked). The helper counts
                        // how many tag-48 entries follow in a row, starting with the current one,
                        // then rewinds. For example, three consecutive entries give 3, so the
                        // array grows by exactly 3.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        long[] failedUid = this.failedUid;
                        int length = failedUid == null ? 0 : failedUid.length;
                        int newLength = repeatedFieldArrayLength + length;
                        long[] merged = new long[newLength];
                        if (length != 0) {
                            System.arraycopy(failedUid, 0, merged, 0, length);
                        }
                        // Each pass reads one value, then consumes the next tag 48. The stop at
                        // newLength - 1 keeps the run's final tag from being swallowed.
                        while (length < newLength - 1) {
                            merged[length] = input.readUInt64();
                            input.readTag();
                            length++;
                        }
                        // The last value is read without consuming a tag, so the outer loop's
                        // readTag sees whatever field comes after the run.
                        merged[length] = input.readUInt64();
                        this.failedUid = merged;
                    }
                } else {
                    this.interconnectBzType = input.readInt32();
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public String toString() {
            String objectNano = super.toString();
            return (objectNano == null || objectNano.isEmpty()) ? "InviteBatchResp" : objectNano;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Lpfm2ClientBase.BaseResp baseResp = this.baseResp;
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            int waitSeconds = this.waitSeconds;
            if (waitSeconds != 0) {
                output.writeInt32(2, waitSeconds);
            }
            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }
            int interconnectBzType = this.interconnectBzType;
            if (interconnectBzType != 0) {
                output.writeInt32(5, interconnectBzType);
            }
            long[] failedUid = this.failedUid;
            if (failedUid != null && failedUid.length > 0) {
                int index = 0;
                while (true) {
                    long[] currentUids = this.failedUid;
                    if (index >= currentUids.length) {
                        break;
                    }
                    // Each element is written under its own tag 48 (unpacked), although mergeFrom
                    // also accepts the packed tag 50. The size sum above depends on this
                    // one-tag-per-element form.
                    output.writeUInt64(6, currentUids[index]);
                    index++;
                }
            }
            super.writeTo(output);
        }
    }

}
