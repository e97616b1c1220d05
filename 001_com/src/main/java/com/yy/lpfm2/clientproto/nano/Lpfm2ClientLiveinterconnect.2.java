package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nested protobuf message classes for live interconnect (link-mic) position locking and joining.
 * Each nested class handles its own empty-array cache, field clearing, size computation, parsing
 * and serialization.
 */
public interface Lpfm2ClientLiveinterconnect {

    /** Batch of link-mic position lock entries. */
    public static final class LinkMicPosBzInfo extends MessageNano {
        /**
         * Shared zero-length array, created once under the library's lazy-init lock. The field is
         * volatile so the double-checked null test never sees a half-built array.
         */
        private static volatile LinkMicPosBzInfo[] _emptyArray;
        public LockLinMicPosInfo[] lockPos;

        public static LinkMicPosBzInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LinkMicPosBzInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LinkMicPosBzInfo() {
            clear();
        }

        /**
         * Resets the message to defaults so one instance can be reused. Setting cachedSize to -1
         * marks the cached size as stale, so the next size query recomputes it.
         */
        public LinkMicPosBzInfo clear() {
            lockPos = LockLinMicPosInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // The base size is added first and each present field adds to it. This must stay in
            // step with writeTo, or the buffer sized from it will not match the bytes written.
            int size = super.computeSerializedSize();
            if (lockPos != null && lockPos.length > 0) {
                for (int i = 0; i < lockPos.length; i++) {
                    LockLinMicPosInfo element = lockPos[i];
                    // Null slots are skipped here and in writeTo, so an array holding nulls sends
                    // fewer entries than its length.
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public LinkMicPosBzInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                // Each tag is (field number << 3) | wire type. For example, 10 is field 1,
                // length-delimited, which is one embedded LockLinMicPosInfo.
                switch (tag) {
                    case 10: {
                        // Counts how many consecutive tag-10 entries follow, starting with this
                        // one, so the result is at least 1. New entries are appended after the
                        // existing ones rather than replacing them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int fieldLength = (lockPos == null) ? 0 : lockPos.length;
                        LockLinMicPosInfo[] merged = new LockLinMicPosInfo[fieldLength + arrayLength];
                        if (fieldLength != 0) {
                            System.arraycopy(lockPos, 0, merged, 0, fieldLength);
                        }
                        // Every entry except the last is followed by a readTag that consumes the
                        // next tag-10 marker. The last entry skips that read so the outer loop's
                        // readTag picks up whatever tag comes next.
                        for (int index = fieldLength; index < merged.length - 1; index++) {
                            merged[index] = new LockLinMicPosInfo();
                            input.readMessage(merged[index]);
                            input.readTag();
                        }
                        merged[merged.length - 1] = new LockLinMicPosInfo();
                        input.readMessage(merged[merged.length - 1]);
                        lockPos = merged;
                        break;
                    }
                    default:
                        // Unknown tags are skipped. A false result, for example on an end-group
                        // tag, stops parsing and returns what has been read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String _debugString = super.toString();
            return (_debugString == null || _debugString.isEmpty()) ? "LinkMicPosBzInfo" : _debugString;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (lockPos != null && lockPos.length > 0) {
                for (int i = 0; i < lockPos.length; i++) {
                    LockLinMicPosInfo element = lockPos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    /** 上下麦位锁定结构 */
    public static final class LockLinMicPosInfo extends MessageNano {
        private static volatile LockLinMicPosInfo[] _emptyArray;
        // 位置
        public int position;
        public int lockOp;

        public static LockLinMicPosInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LockLinMicPosInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LockLinMicPosInfo() {
            clear();
        }

        public LockLinMicPosInfo clear() {
            position = 0;
            lockOp = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Zero values are never written, so a reader cannot tell an explicit 0 from an absent
            // field. Both decode to 0.
            if (position != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, position);
            }
            if (lockOp != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, lockOp);
            }
            return size;
        }

        @Override
        public LockLinMicPosInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    // Tag 8 is field 1 as a varint and tag 16 is field 2. A repeated tag
                    // overwrites the earlier value, so the last one wins.
                    case 8: {
                        position = input.readInt32();
                        break;
                    }
                    case 16: {
                        lockOp = input.readInt32();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String _debugString = super.toString();
            return (_debugString == null || _debugString.isEmpty()) ? "LockLinMicPosInfo" : _debugString;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (position != 0) {
                output.writeInt32(1, position);
            }
            if (lockOp != 0) {
                output.writeInt32(2, lockOp);
            }
            super.writeTo(output);
        }
    }

    /** 锁定位置响应 */
    public static final class LockLinkMicPosResp extends MessageNano {
        private static volatile LockLinkMicPosResp[] _emptyArray;
        public static final int none = 0;
        public static final int min = 62;
        public static final int max = 1019;
        public Lpfm2ClientBase.BaseResp baseResp;
        // 互动类型
        public int interconnectBzType;
        // 扩展字段
        public String extend;

        public static LockLinkMicPosResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LockLinkMicPosResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LockLinkMicPosResp() {
            clear();
        }

        public LockLinkMicPosResp clear() {
            baseResp = null;
            interconnectBzType = 0;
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
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            // An empty extend is left out of both the size and the output.
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, extend);
            }
            return size;
        }

        @Override
        public LockLinkMicPosResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 10: {
                        // An existing baseResp is kept and merged into, so a second field-1 entry
                        // adds to the first instead of replacing it.
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 16: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    // Tag 42 is field 5, length-delimited. Fields 3 and 4 are not used by this
                    // message.
                    case 42: {
                        extend = input.readString();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String _debugString = super.toString();
            return (_debugString == null || _debugString.isEmpty()) ? "LockLinkMicPosResp" : _debugString;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (!extend.equals("")) {
                output.writeString(5, extend);
            }
            super.writeTo(output);
        }
    }

    /** 锁定位置请求 */
    public static final class LockLinkMicPosReq extends MessageNano {
        private static volatile LockLinkMicPosReq[] _emptyArray;
        public static final int none = 0;
        public static final int min = 61;
        public static final int max = 1019;
        // 互动类型
        public int interconnectBzType;
        // 要批量锁定的麦位
        public int[] positions;
        /**
         * This lockOp is written as field 4, while the lockOp in LockLinMicPosInfo uses field 2.
         */
        public int lockOp;
        // 扩展字段
        public String extend;

        public static LockLinkMicPosReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LockLinkMicPosReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LockLinkMicPosReq() {
            clear();
        }

        public LockLinkMicPosReq clear() {
            interconnectBzType = 0;
            positions = WireFormatNano.EMPTY_INT_ARRAY;
            lockOp = 0;
            extend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            // Positions are written unpacked, each with its own tag 24. That tag fits in one byte,
            // so the tags cost one byte per element on top of the varint data. Example: {1, 300}
            // gives data 1 + 2 = 3 bytes plus 2 tag bytes, so 5 in all.
            if (positions != null && positions.length > 0) {
                int dataSize = 0;
                for (int index = 0; index < positions.length; index++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(positions[index]);
                }
                size += dataSize;
                // The 1 is the byte length of tag 24. It has to change if the field number or the
                // encoding of field 3 changes.
                size += 1 * positions.length;
            }
            if (lockOp != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, lockOp);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, extend);
            }
            return size;
        }

        @Override
        public LockLinkMicPosReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 16: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    // Unpacked form of field 3. Consecutive entries are counted up front so the
                    // array grows once per run, and each run is appended after any positions
                    // already held.
                    case 24: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int fieldLength = (positions == null) ? 0 : positions.length;
                        int[] merged = new int[fieldLength + arrayLength];
                        if (fieldLength != 0) {
                            System.arraycopy(positions, 0, merged, 0, fieldLength);
                        }
                        // As with lockPos, the last element is read without consuming the
                        // following tag.
                        for (int index = fieldLength; index < merged.length - 1; index++) {
                            merged[index] = input.readInt32();
                            input.readTag();
                        }
                        merged[merged.length - 1] = input.readInt32();
                        positions = merged;
                        break;
                    }
                    // Packed form of field 3, tag 26. Both packed and unpacked input are accepted
                    // and appended to the same array, so positions keep their arrival order across
                    // mixed chunks.
                    case 26: {
                        // Limits reading to the packed payload so the counting loop stops at its
                        // end. The returned old limit must be restored by popLimit after both
                        // passes.
                        int packedLimit = input.pushLimit(input.readRawVarint32());
                        int start = input.getPosition();
                        int arrayLength = 0;
                        // The first pass only counts varints to size the array. Each varint can be
                        // 1 to 10 bytes, so the count cannot be derived from the byte length.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        // Goes back to the start of the payload so the second pass reads the same
                        // values into the array.
                        input.rewindToPosition(start);
                        int fieldLength = (positions == null) ? 0 : positions.length;
                        int[] merged = new int[fieldLength + arrayLength];
                        if (fieldLength != 0) {
                            System.arraycopy(positions, 0, merged, 0, fieldLength);
                        }
                        for (int index = fieldLength; index < merged.length; index++) {
                            merged[index] = input.readInt32();
                        }
                        positions = merged;
                        // Restores the outer limit only after the second pass has consumed the
                        // payload. Popping earlier would let the reads run past the packed data.
                        input.popLimit(packedLimit);
                        break;
                    }
                    case 32: {
                        lockOp = input.readInt32();
                        break;
                    }
                    case 42: {
                        extend = input.readString();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String _debugString = super.toString();
            return (_debugString == null || _debugString.isEmpty()) ? "LockLinkMicPosReq" : _debugString;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The write order (fields 2, 3, 4, 5) matches the order of the size terms in
            // computeSerializedSize.
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (positions != null && positions.length > 0) {
                for (int index = 0; index < positions.length; index++) {
                    output.writeInt32(3, positions[index]);
                }
            }
            if (lockOp != 0) {
                output.writeInt32(4, lockOp);
            }
            if (!extend.equals("")) {
                output.writeString(5, extend);
            }
            super.writeTo(output);
        }
    }

    /** 加入响应 */
    public static final class JoinLinkMicResp extends MessageNano {
        private static volatile JoinLinkMicResp[] _emptyArray;
        public static final int none = 0;
        public static final int min = 60;
        public static final int max = 1019;
        public Lpfm2ClientBase.BaseResp baseResp;
        // 互动类型
        public int interconnectBzType;
        // 扩展字段
        public String extend;

        public static JoinLinkMicResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinLinkMicResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JoinLinkMicResp() {
            clear();
        }

        public JoinLinkMicResp clear() {
            baseResp = null;
            interconnectBzType = 0;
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
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, extend);
            }
            return size;
        }

        @Override
        public JoinLinkMicResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 10: {
                        // The same merge rule applies here: an existing baseResp absorbs later
                        // field-1 entries.
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 16: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 42: {
                        extend = input.readString();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String _debugString = super.toString();
            return (_debugString == null || _debugString.isEmpty()) ? "JoinLinkMicResp" : _debugString;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (!extend.equals("")) {
                output.writeString(5, extend);
            }
            super.writeTo(output);
        }
    }

    /** 加入请求 */
    public static final class JoinLinkMicReq extends MessageNano {
        private static volatile JoinLinkMicReq[] _emptyArray;
        public static final int none = 0;
        public static final int min = 59;
        public static final int max = 1019;
        // 互动类型
        public int interconnectBzType;
        // 位置信息
        public int position;
        // 扩展字段
        public String extend;

        public static JoinLinkMicReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinLinkMicReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JoinLinkMicReq() {
            clear();
        }

        public JoinLinkMicReq clear() {
            interconnectBzType = 0;
            position = 0;
            extend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Zero type, zero position and empty extend are all omitted. Position 0 therefore
            // reads back the same as no position.
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            if (position != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, position);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, extend);
            }
            return size;
        }

        @Override
        public JoinLinkMicReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 16: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    // Tag 24 here is a single int field 3, so a repeated entry overwrites the
                    // earlier one and the last one wins.
                    case 24: {
                        position = input.readInt32();
                        break;
                    }
                    case 42: {
                        extend = input.readString();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String _debugString = super.toString();
            return (_debugString == null || _debugString.isEmpty()) ? "JoinLinkMicReq" : _debugString;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (position != 0) {
                output.writeInt32(3, position);
            }
            if (!extend.equals("")) {
                output.writeString(5, extend);
            }
            super.writeTo(output);
        }
    }

}
