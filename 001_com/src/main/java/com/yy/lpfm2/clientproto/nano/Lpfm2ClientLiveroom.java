/*
 * Defines protocol-buffer nano message classes for live-room requests, responses and broadcasts,
 * grouped inside one interface. Each message class has a constructor that calls clear() to reset
 * every field to its default and mark the cached size as stale. computeSerializedSize() and
 * writeTo() visit the same fields in field-number order under the same non-default checks, so the
 * size measured first matches the bytes written. mergeFrom() reads tags until the input ends and
 * sends each one to its field. The responses and broadcasts embed ClientLiveRoomInfo and
 * ServerLiveCastConfig, and the SEI config response carries a repeated LiveSeiBizConfig list;
 * BaseResp comes from Lpfm2ClientBase.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts only as a namespace for the nested message classes and declares no methods of its own, so
 * each class is referred to as Lpfm2ClientLiveroom.ClassName.
 */
public interface Lpfm2ClientLiveroom {
    /**
     * Response message with an optional BaseResp as field 1 and a repeated list of
     * LiveSeiBizConfig entries as field 2, the only repeated field in this interface.
     */
    final class GetLiveSeiBizConfigResp extends MessageNano {
        /**
         * Volatile so that the double-checked lazy initialisation in emptyArray() publishes the
         * fully built array to other threads.
         */
        private static volatile GetLiveSeiBizConfigResp[] _emptyArray;
        public static final int max = 2020;
        public static final int min = 102;
        public static final int none = 0;
        /**
         * Null means the field is absent; neither the size computation nor writeTo emits anything
         * for it.
         */
        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * Never null after clear(), which points it at the shared zero-length array; null elements
         * are allowed and are skipped when measuring and writing.
         */
        public LiveSeiBizConfig[] seiConfig;

        /**
         * Returns one shared zero-length array, created on first use, so callers need not allocate
         * a new empty array each time.
         */
        public static GetLiveSeiBizConfigResp[] emptyArray() {
            // The first check runs without the lock, so after initialisation most calls return
            // without synchronising.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock because another thread may have created the
                    // array between the first check and taking the lock.
                    if (_emptyArray == null) {
                        _emptyArray = new GetLiveSeiBizConfigResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear() here gives a new message the same defaults a reused one gets after
         * clear().
         */
        public GetLiveSeiBizConfigResp() {
            clear();
        }

        /**
         * Returns this so that clearing can be chained with mergeFrom or field assignments on the
         * same instance.
         */
        public GetLiveSeiBizConfigResp clear() {
            this.baseResp = null;
            // Sharing the empty array is harmless because mergeFrom never writes into the existing
            // array; it always copies into a new, larger one.
            this.seiConfig = LiveSeiBizConfig.emptyArray();
            // -1 marks the cached serialized size as not yet computed, so the next size request
            // recomputes it after the fields change.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Must count exactly the fields writeTo writes, under the same conditions, or the length
         * prefix written for this message when it is nested will not match its bytes.
         */
        protected int computeSerializedSize() {
            int i = 0;
            int computeSerializedSize = super.computeSerializedSize();
            if (this.baseResp != null) {
                // computeMessageSize counts the tag byte, a varint holding the nested length, and
                // the nested message's own size, which it asks that message to compute.
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            // Null entries are left out here just as writeTo leaves them out, keeping the two
            // counts equal.
            if (this.seiConfig != null && this.seiConfig.length > 0) {
                while (i < this.seiConfig.length) {
                    LiveSeiBizConfig liveSeiBizConfig = this.seiConfig[i];
                    if (liveSeiBizConfig != null) {
                        // Each element is a separate field-2 entry with its own tag and length
                        // prefix, not one packed block.
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, liveSeiBizConfig);
                    }
                    i++;
                }
            }
            return computeSerializedSize;
        }

        /**
         * Merges the encoded fields into this instance rather than replacing it: a nested BaseResp
         * merges into the existing one and new list entries are appended after the existing ones.
         */
        public GetLiveSeiBizConfigResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 once the input is exhausted, which ends the loop with the
                // message complete.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited nested
                // message.
                if (tag == 10) {
                    // The BaseResp is only created when absent, so a repeated field 1 merges into
                    // the one already read.
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    // Counts how many field-2 entries follow in an unbroken run, starting with the
                    // one whose tag was just read, and rewinds the input so they can be read
                    // below.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Entries already held from an earlier merge are kept at the front of the new
                    // array.
                    int i = this.seiConfig == null ? 0 : this.seiConfig.length;
                    // For example, with 2 existing entries and a run of 3 new ones, the new array
                    // has 5 slots; slots 0 and 1 are copied and slots 2 to 4 are read from the
                    // input.
                    LiveSeiBizConfig[] newArray = new LiveSeiBizConfig[(length + i)];
                    if (i != 0) {
                        System.arraycopy(this.seiConfig, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by the repeated field's tag.
                    while (i < newArray.length - 1) {
                        newArray[i] = new LiveSeiBizConfig();
                        input.readMessage(newArray[i]);
                        // The returned tag is discarded because the counted run already fixed it
                        // as tag 18.
                        input.readTag();
                        i++;
                    }
                    // The last entry of the run is read without taking a tag after it, so the
                    // outer loop's readTag sees whichever field comes next.
                    newArray[i] = new LiveSeiBizConfig();
                    input.readMessage(newArray[i]);
                    // Assigned only after every read has succeeded, so if readMessage throws
                    // midway, seiConfig still holds the previous array.
                    this.seiConfig = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Writes fields in the same order and under the same conditions as computeSerializedSize;
         * nested messages use their sizes for the length prefix.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.seiConfig != null && this.seiConfig.length > 0) {
                for (int i = 0; i < this.seiConfig.length; i++) {
                    LiveSeiBizConfig liveSeiBizConfig = this.seiConfig[i];
                    if (liveSeiBizConfig != null) {
                        output.writeMessage(2, liveSeiBizConfig);
                    }
                }
            }
            // The base class write runs after the known fields.
            super.writeTo(output);
        }

        /**
         * Falls back to the class name whenever the base toString gives null or an empty string,
         * so logs never show a blank.
         */
        public String toString() {
            String resultString = super.toString();
            return (resultString == null || resultString.isEmpty()) ? "GetLiveSeiBizConfigResp" : resultString;
        }
    }

    /**
     * Request message with two string fields, sid as field 1 and ssid as field 2, each sent only
     * when non-empty.
     */
    final class GetLiveSeiBizConfigReq extends MessageNano {
        private static volatile GetLiveSeiBizConfigReq[] _emptyArray;
        public static final int max = 2020;
        public static final int min = 101;
        public static final int none = 0;
        /**
         * Must not be null: clear() sets it to "" and both size and write call equals on it, so
         * null would throw NullPointerException.
         */
        public String sid;
        public String ssid;

        public static GetLiveSeiBizConfigReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetLiveSeiBizConfigReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetLiveSeiBizConfigReq() {
            clear();
        }

        public GetLiveSeiBizConfigReq clear() {
            this.sid = "";
            this.ssid = "";
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // A field holding its default value of "" is omitted entirely, and a reader that gets
            // no field 1 keeps the "" that clear() gave it.
            if (!this.sid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            // For example, ssid = "abc" counts 1 tag byte, 1 length byte and 3 UTF-8 bytes, adding
            // 5 to the total.
            return !this.ssid.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.ssid) : computeSerializedSize;
        }

        /**
         * A string field that appears more than once keeps only the last value read, unlike nested
         * messages which merge.
         */
        public GetLiveSeiBizConfigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited strings.
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 18) {
                    this.ssid = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Mirrors computeSerializedSize: the same two non-empty checks in field-number order.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.ssid.equals("")) {
                output.writeString(2, this.ssid);
            }
            super.writeTo(output);
        }

        public String toString() {
            String resultString = super.toString();
            return (resultString == null || resultString.isEmpty()) ? "GetLiveSeiBizConfigReq" : resultString;
        }
    }

    /**
     * One SEI business configuration entry: an int32 bizType as field 1 and strings appid and
     * bizName as fields 2 and 3; it is the element type of GetLiveSeiBizConfigResp.seiConfig.
     */
    final class LiveSeiBizConfig extends MessageNano {
        private static volatile LiveSeiBizConfig[] _emptyArray;
        public String appid;
        public String bizName;
        /**
         * Zero is the default and is never written, so a zero value and an absent field read back
         * the same.
         */
        public int bizType;

        public static LiveSeiBizConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveSeiBizConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveSeiBizConfig() {
            clear();
        }

        /**
         * Resets the three fields to their defaults; a list entry created by the parent's
         * mergeFrom starts in this state before its bytes are merged in.
         */
        public LiveSeiBizConfig clear() {
            this.bizType = 0;
            this.appid = "";
            this.bizName = "";
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // computeInt32Size sign-extends negative values, so for example bizType = -1 takes a
            // tag byte plus 10 varint bytes, 11 in total, while bizType = 5 takes 2.
            if (this.bizType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.bizType);
            }
            if (!this.appid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.appid);
            }
            return !this.bizName.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.bizName) : computeSerializedSize;
        }

        public LiveSeiBizConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 with wire type 0, a varint.
                if (tag == 8) {
                    this.bizType = input.readInt32();
                } else if (tag == 18) {
                    this.appid = input.readString();
                } else if (tag == 26) {
                    this.bizName = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Writes bizType, appid and bizName in field order, each only when it differs from its
         * default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.bizType != 0) {
                output.writeInt32(1, this.bizType);
            }
            if (!this.appid.equals("")) {
                output.writeString(2, this.appid);
            }
            if (!this.bizName.equals("")) {
                output.writeString(3, this.bizName);
            }
            super.writeTo(output);
        }

        public String toString() {
            String resultString = super.toString();
            return (resultString == null || resultString.isEmpty()) ? "LiveSeiBizConfig" : resultString;
        }
    }

    /**
     * Broadcast carrying an int64 timestamp as field 1 and a ClientLiveRoomInfo as field 2; unlike
     * UpdateClientLiveRoomInfoBroadcast it has no field 3 for ServerLiveCastConfig.
     */
    final class UpdateClientLiveRoomInfoBroadcastGameWeb extends MessageNano {
        private static volatile UpdateClientLiveRoomInfoBroadcastGameWeb[] _emptyArray;
        public static final int max = 2020;
        public static final int min = 11;
        public static final int none = 0;
        public ClientLiveRoomInfo clientLiveRoomInfo;
        /**
         * Zero is treated as absent and is not written; clear() resets it to 0.
         */
        public long timestamp;

        public static UpdateClientLiveRoomInfoBroadcastGameWeb[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateClientLiveRoomInfoBroadcastGameWeb[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateClientLiveRoomInfoBroadcastGameWeb() {
            clear();
        }

        /**
         * Drops the nested ClientLiveRoomInfo reference rather than clearing it, so a later
         * mergeFrom builds a fresh instance.
         */
        public UpdateClientLiveRoomInfoBroadcastGameWeb clear() {
            this.timestamp = 0;
            this.clientLiveRoomInfo = null;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            // computeInt64Size counts the tag plus the varint length; for example timestamp = 300
            // needs 2 varint bytes, 3 bytes in total, and any negative value needs 10 varint
            // bytes.
            if (this.timestamp != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            // A null clientLiveRoomInfo contributes nothing, matching writeTo, which skips it.
            return this.clientLiveRoomInfo != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(2, this.clientLiveRoomInfo) : computeSerializedSize;
        }

        public UpdateClientLiveRoomInfoBroadcastGameWeb mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint, read as a signed 64-bit value.
                if (tag == 8) {
                    this.timestamp = input.readInt64();
                } else if (tag == 18) {
                    // Merges into an existing ClientLiveRoomInfo when field 2 appears more than
                    // once, so later occurrences update only the fields they carry.
                    if (this.clientLiveRoomInfo == null) {
                        this.clientLiveRoomInfo = new ClientLiveRoomInfo();
                    }
                    input.readMessage(this.clientLiveRoomInfo);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Writes timestamp then clientLiveRoomInfo, the same order and checks used for the size.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timestamp != 0) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.clientLiveRoomInfo != null) {
                output.writeMessage(2, this.clientLiveRoomInfo);
            }
            super.writeTo(output);
        }

        public String toString() {
            String resultString = super.toString();
            return (resultString == null || resultString.isEmpty()) ? "UpdateClientLiveRoomInfoBroadcastGameWeb" : resultString;
        }
    }

    /**
     * Broadcast with an int64 timestamp (field 1), a ClientLiveRoomInfo (field 2) and a
     * ServerLiveCastConfig (field 3), each sent only when set.
     */
    final class UpdateClientLiveRoomInfoBroadcast extends MessageNano {
        private static volatile UpdateClientLiveRoomInfoBroadcast[] _emptyArray;
        public static final int max = 2020;
        public static final int min = 10;
        public static final int none = 0;
        public ClientLiveRoomInfo clientLiveRoomInfo;
        public ServerLiveCastConfig serverLiveCastConfig;
        /**
         * Zero is not written; a receiver sees an absent timestamp as 0 after clear().
         */
        public long timestamp;

        public static UpdateClientLiveRoomInfoBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateClientLiveRoomInfoBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateClientLiveRoomInfoBroadcast() {
            clear();
        }

        public UpdateClientLiveRoomInfoBroadcast clear() {
            this.timestamp = 0;
            this.clientLiveRoomInfo = null;
            this.serverLiveCastConfig = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Adds the three fields under the same non-default and non-null checks writeTo uses.
         */
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.timestamp != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (this.clientLiveRoomInfo != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, this.clientLiveRoomInfo);
            }
            // The last field is folded into the return expression instead of a separate if, with
            // the same effect.
            return this.serverLiveCastConfig != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(3, this.serverLiveCastConfig) : computeSerializedSize;
        }

        public UpdateClientLiveRoomInfoBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.timestamp = input.readInt64();
                } else if (tag == 18) {
                    if (this.clientLiveRoomInfo == null) {
                        this.clientLiveRoomInfo = new ClientLiveRoomInfo();
                    }
                    input.readMessage(this.clientLiveRoomInfo);
                } else if (tag == 26) {
                    if (this.serverLiveCastConfig == null) {
                        this.serverLiveCastConfig = new ServerLiveCastConfig();
                    }
                    input.readMessage(this.serverLiveCastConfig);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Field order here is 1, 2, 3, matching computeSerializedSize.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timestamp != 0) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.clientLiveRoomInfo != null) {
                output.writeMessage(2, this.clientLiveRoomInfo);
            }
            if (this.serverLiveCastConfig != null) {
                output.writeMessage(3, this.serverLiveCastConfig);
            }
            super.writeTo(output);
        }

        public String toString() {
            String resultString = super.toString();
            return (resultString == null || resultString.isEmpty()) ? "UpdateClientLiveRoomInfoBroadcast" : resultString;
        }
    }

    /**
     * Response with the same three fields and field numbers as GetClientLiveRoomInfoResp:
     * BaseResp, ClientLiveRoomInfo and ServerLiveCastConfig, all optional nested messages.
     */
    final class GetClientLiveRoomInfoV2Resp extends MessageNano {
        private static volatile GetClientLiveRoomInfoV2Resp[] _emptyArray;
        public static final int max = 2020;
        public static final int min = 4;
        public static final int none = 0;
        public Lpfm2ClientBase.BaseResp baseResp;
        public ClientLiveRoomInfo clientLiveRoomInfo;
        public ServerLiveCastConfig serverLiveCastConfig;

        public static GetClientLiveRoomInfoV2Resp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetClientLiveRoomInfoV2Resp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetClientLiveRoomInfoV2Resp() {
            clear();
        }

        /**
         * All three nested references are set to null, so none of them is written until assigned
         * again.
         */
        public GetClientLiveRoomInfoV2Resp clear() {
            this.baseResp = null;
            this.clientLiveRoomInfo = null;
            this.serverLiveCastConfig = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null nested message adds its tag, its length prefix and its own size.
         */
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.baseResp != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.clientLiveRoomInfo != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, this.clientLiveRoomInfo);
            }
            return this.serverLiveCastConfig != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(3, this.serverLiveCastConfig) : computeSerializedSize;
        }

        /**
         * Tags 10, 18 and 26 are fields 1, 2 and 3, all length-delimited; each nested message is
         * created only on first sight and merged into afterwards.
         */
        public GetClientLiveRoomInfoV2Resp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    if (this.clientLiveRoomInfo == null) {
                        this.clientLiveRoomInfo = new ClientLiveRoomInfo();
                    }
                    input.readMessage(this.clientLiveRoomInfo);
                } else if (tag == 26) {
                    if (this.serverLiveCastConfig == null) {
                        this.serverLiveCastConfig = new ServerLiveCastConfig();
                    }
                    input.readMessage(this.serverLiveCastConfig);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Writes nested messages in field order; null ones are skipped exactly as in the size
         * computation.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.clientLiveRoomInfo != null) {
                output.writeMessage(2, this.clientLiveRoomInfo);
            }
            if (this.serverLiveCastConfig != null) {
                output.writeMessage(3, this.serverLiveCastConfig);
            }
            super.writeTo(output);
        }

        public String toString() {
            String resultString = super.toString();
            return (resultString == null || resultString.isEmpty()) ? "GetClientLiveRoomInfoV2Resp" : resultString;
        }
    }

    /**
     * Request with the same two string fields, sid and ssid, as the other live-room info request.
     */
    final class GetClientLiveRoomInfoV2Req extends MessageNano {
        private static volatile GetClientLiveRoomInfoV2Req[] _emptyArray;
        public static final int max = 2020;
        public static final int min = 3;
        public static final int none = 0;
        public String sid;
        public String ssid;

        public static GetClientLiveRoomInfoV2Req[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetClientLiveRoomInfoV2Req[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetClientLiveRoomInfoV2Req() {
            clear();
        }

        public GetClientLiveRoomInfoV2Req clear() {
            this.sid = "";
            this.ssid = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Only non-empty strings add to the size; two empty fields give a message of just whatever
         * the base class counts.
         */
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            return !this.ssid.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.ssid) : computeSerializedSize;
        }

        /**
         * Unknown tags are skipped through parseUnknownField, so a message carrying extra fields
         * still parses its sid and ssid.
         */
        public GetClientLiveRoomInfoV2Req mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 18) {
                    this.ssid = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Writes sid then ssid, each only when non-empty.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.ssid.equals("")) {
                output.writeString(2, this.ssid);
            }
            super.writeTo(output);
        }

        public String toString() {
            String resultString = super.toString();
            return (resultString == null || resultString.isEmpty()) ? "GetClientLiveRoomInfoV2Req" : resultString;
        }
    }

    /**
     * Response holding an optional BaseResp, ClientLiveRoomInfo and ServerLiveCastConfig as fields
     * 1 to 3.
     */
    final class GetClientLiveRoomInfoResp extends MessageNano {
        private static volatile GetClientLiveRoomInfoResp[] _emptyArray;
        public static final int max = 2020;
        public static final int min = 2;
        public static final int none = 0;
        public Lpfm2ClientBase.BaseResp baseResp;
        public ClientLiveRoomInfo clientLiveRoomInfo;
        public ServerLiveCastConfig serverLiveCastConfig;

        public static GetClientLiveRoomInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetClientLiveRoomInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetClientLiveRoomInfoResp() {
            clear();
        }

        public GetClientLiveRoomInfoResp clear() {
            this.baseResp = null;
            this.clientLiveRoomInfo = null;
            this.serverLiveCastConfig = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Mirrors writeTo field by field; a change to either method needs the same change in the
         * other.
         */
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.baseResp != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.clientLiveRoomInfo != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, this.clientLiveRoomInfo);
            }
            return this.serverLiveCastConfig != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(3, this.serverLiveCastConfig) : computeSerializedSize;
        }

        /**
         * Reads until tag 0 or an unparseable tag; nested messages are created lazily and merged
         * into on repeat.
         */
        public GetClientLiveRoomInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    if (this.clientLiveRoomInfo == null) {
                        this.clientLiveRoomInfo = new ClientLiveRoomInfo();
                    }
                    input.readMessage(this.clientLiveRoomInfo);
                } else if (tag == 26) {
                    if (this.serverLiveCastConfig == null) {
                        this.serverLiveCastConfig = new ServerLiveCastConfig();
                    }
                    input.readMessage(this.serverLiveCastConfig);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Emits fields 1 to 3 in order, skipping null references.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.clientLiveRoomInfo != null) {
                output.writeMessage(2, this.clientLiveRoomInfo);
            }
            if (this.serverLiveCastConfig != null) {
                output.writeMessage(3, this.serverLiveCastConfig);
            }
            super.writeTo(output);
        }

        public String toString() {
            String resultString = super.toString();
            return (resultString == null || resultString.isEmpty()) ? "GetClientLiveRoomInfoResp" : resultString;
        }
    }

    /**
     * Request with string sid (field 1) and ssid (field 2); both default to "" and are omitted
     * when empty.
     */
    final class GetClientLiveRoomInfoReq extends MessageNano {
        private static volatile GetClientLiveRoomInfoReq[] _emptyArray;
        public static final int max = 2020;
        public static final int min = 1;
        public static final int none = 0;
        public String sid;
        public String ssid;

        public static GetClientLiveRoomInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetClientLiveRoomInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetClientLiveRoomInfoReq() {
            clear();
        }

        public GetClientLiveRoomInfoReq clear() {
            this.sid = "";
            this.ssid = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * For example, sid = "12" and ssid = "" count 1 tag byte, 1 length byte and 2 bytes, 4 in
         * total, since ssid is skipped.
         */
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.sid.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }
            return !this.ssid.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.ssid) : computeSerializedSize;
        }

        /**
         * Tag 10 sets sid and tag 18 sets ssid; a repeated tag overwrites the earlier value.
         */
        public GetClientLiveRoomInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sid = input.readString();
                } else if (tag == 18) {
                    this.ssid = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Uses the same non-empty checks as computeSerializedSize, so the written length matches
         * the computed one.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sid.equals("")) {
                output.writeString(1, this.sid);
            }
            if (!this.ssid.equals("")) {
                output.writeString(2, this.ssid);
            }
            super.writeTo(output);
        }

        public String toString() {
            String resultString = super.toString();
            return (resultString == null || resultString.isEmpty()) ? "GetClientLiveRoomInfoReq" : resultString;
        }
    }

    /**
     * Two int64 fields, castInterval (field 1) and queryRandomSeed (field 2), nested as field 3 in
     * the live-room responses and broadcast.
     */
    final class ServerLiveCastConfig extends MessageNano {
        private static volatile ServerLiveCastConfig[] _emptyArray;
        /**
         * Stored as a signed long; negative values are legal and cost 10 varint bytes when
         * written.
         */
        public long castInterval;
        public long queryRandomSeed;

        public static ServerLiveCastConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServerLiveCastConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ServerLiveCastConfig() {
            clear();
        }

        /**
         * Both values return to 0, the default that is never written.
         */
        public ServerLiveCastConfig clear() {
            this.castInterval = 0;
            this.queryRandomSeed = 0;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (this.castInterval != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.castInterval);
            }
            // For example, castInterval = 1 and queryRandomSeed = 0 give 2 bytes: one tag byte and
            // one varint byte for field 1, nothing for field 2.
            return this.queryRandomSeed != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(2, this.queryRandomSeed) : computeSerializedSize;
        }

        public ServerLiveCastConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.castInterval = input.readInt64();
                } else if (tag == 16) {
                    this.queryRandomSeed = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Writes castInterval then queryRandomSeed, each only when non-zero.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.castInterval != 0) {
                output.writeInt64(1, this.castInterval);
            }
            if (this.queryRandomSeed != 0) {
                output.writeInt64(2, this.queryRandomSeed);
            }
            super.writeTo(output);
        }

        public String toString() {
            String resultString = super.toString();
            return (resultString == null || resultString.isEmpty()) ? "ServerLiveCastConfig" : resultString;
        }
    }

    /**
     * Live-room description with eleven fields numbered 1 to 11: strings, int64 identifiers and
     * int32 type codes, each written only when it differs from its default.
     */
    final class ClientLiveRoomInfo extends MessageNano {
        private static volatile ClientLiveRoomInfo[] _emptyArray;
        public long bdRoomId;
        public String bizExtInfo;
        public String coverHigh;
        public int coverType;
        public String coverWide;
        public String liveId;
        /**
         * Unlike the sid in the request messages, which is a string, this sid is an int64 and uses
         * varint encoding.
         */
        public long sid;
        public long ssid;
        public String title;
        public int titleType;
        public long uid;

        public static ClientLiveRoomInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientLiveRoomInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClientLiveRoomInfo() {
            clear();
        }

        /**
         * Resets every field, strings to "" and numbers to 0, so no field is written until one is
         * set.
         */
        public ClientLiveRoomInfo clear() {
            this.liveId = "";
            this.bdRoomId = 0;
            this.uid = 0;
            this.sid = 0;
            this.ssid = 0;
            this.bizExtInfo = "";
            this.title = "";
            this.titleType = 0;
            this.coverWide = "";
            this.coverHigh = "";
            this.coverType = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each field adds its size only when non-default; the checks and field numbers here must
         * stay aligned with writeTo.
         */
        protected int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.liveId.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.liveId);
            }
            if (this.bdRoomId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, this.bdRoomId);
            }
            if (this.uid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, this.uid);
            }
            if (this.sid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(4, this.sid);
            }
            if (this.ssid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(5, this.ssid);
            }
            if (!this.bizExtInfo.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.bizExtInfo);
            }
            if (!this.title.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.title);
            }
            if (this.titleType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(8, this.titleType);
            }
            if (!this.coverWide.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(9, this.coverWide);
            }
            if (!this.coverHigh.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(10, this.coverHigh);
            }
            // Field 11 is folded into the return value; its tag still fits in one byte because
            // field numbers up to 15 need only one tag byte.
            return this.coverType != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(11, this.coverType) : computeSerializedSize;
        }

        /**
         * A switch replaces the if chain used in the smaller classes; the tag values follow field
         * number << 3 | wire type.
         */
        public ClientLiveRoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has no more data.
                    case 0:
                        return this;
                    case 10:
                        this.liveId = input.readString();
                        break;
                    // Tag 16 is field 2 as a varint, read into the int64 bdRoomId.
                    case 16:
                        this.bdRoomId = input.readInt64();
                        break;
                    case 24:
                        this.uid = input.readInt64();
                        break;
                    case 32:
                        this.sid = input.readInt64();
                        break;
                    case 40:
                        this.ssid = input.readInt64();
                        break;
                    // Tag 50 is field 6 (6 << 3 | 2), the length-delimited bizExtInfo string.
                    case 50:
                        this.bizExtInfo = input.readString();
                        break;
                    case 58:
                        this.title = input.readString();
                        break;
                    // Tag 64 is field 8 (8 << 3 | 0), read as an int32.
                    case 64:
                        this.titleType = input.readInt32();
                        break;
                    case 74:
                        this.coverWide = input.readString();
                        break;
                    // Tag 82 is field 10 (10 << 3 | 2), the coverHigh string.
                    case 82:
                        this.coverHigh = input.readString();
                        break;
                    // Tag 88 is field 11 (11 << 3 | 0), the coverType varint.
                    case 88:
                        this.coverType = input.readInt32();
                        break;
                    default:
                        // Unknown fields are skipped and the loop continues; a false result ends
                        // parsing and returns what has been read.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Writes fields 1 to 11 in number order, each only when non-default, matching the size
         * computed above.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.liveId.equals("")) {
                output.writeString(1, this.liveId);
            }
            if (this.bdRoomId != 0) {
                output.writeInt64(2, this.bdRoomId);
            }
            if (this.uid != 0) {
                output.writeInt64(3, this.uid);
            }
            if (this.sid != 0) {
                output.writeInt64(4, this.sid);
            }
            if (this.ssid != 0) {
                output.writeInt64(5, this.ssid);
            }
            if (!this.bizExtInfo.equals("")) {
                output.writeString(6, this.bizExtInfo);
            }
            if (!this.title.equals("")) {
                output.writeString(7, this.title);
            }
            if (this.titleType != 0) {
                output.writeInt32(8, this.titleType);
            }
            if (!this.coverWide.equals("")) {
                output.writeString(9, this.coverWide);
            }
            if (!this.coverHigh.equals("")) {
                output.writeString(10, this.coverHigh);
            }
            if (this.coverType != 0) {
                output.writeInt32(11, this.coverType);
            }
            // The base class write runs after all eleven known fields.
            super.writeTo(output);
        }

        /**
         * Falls back to the class name when the base toString yields null or an empty string.
         */
        public String toString() {
            String resultString = super.toString();
            return (resultString == null || resultString.isEmpty()) ? "ClientLiveRoomInfo" : resultString;
        }
    }
}
