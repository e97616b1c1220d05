package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

// Generated interface that holds live interconnect constants and messages.
public interface Lpfm2ClientLiveinterconnect {
    /**
     * Each prefix groups the values of one protocol enum, and the same number recurs across groups
     * (ACK_INVITE_UNICAST and AOT_APPLY are both 0), so compare a value only against constants
     * with the matching prefix. Result-code groups use 0 for no error and codes from 14000 upward.
     */
    int ACK_INTERCONNECT_UPDATE_UNICAST = 2;
    int ACK_INVITE_UNICAST = 0;
    int ACK_REPLY_UNICAST = 1;
    int AOT_APPLY = 0;
    int AOT_CANCEL = 1;
    int APPLY_RET_COUNT_LIMIT = 14101;
    int APPLY_RET_NONE = 0;
    int APPLY_RET_OP_DUPLICATE = 14102;
    int APPLY_RET_REFUSE = 14100;
    int BZ_TYPE_BAIZHAN_1V1 = 202;
    int BZ_TYPE_BAIZHAN_2V2_PK = 205;
    int BZ_TYPE_BAIZHAN_AUDIENCE = 203;
    int BZ_TYPE_BAIZHAN_CONSULT = 204;
    int BZ_TYPE_BAIZHAN_GRID = 208;
    int BZ_TYPE_BAIZHAN_MELEE_PK = 206;
    int BZ_TYPE_BAIZHAN_MINI_GAME = 207;
    int BZ_TYPE_BAIZHAN_PK = 201;
    int BZ_TYPE_GAME_APP_AUDIO = 501;
    int BZ_TYPE_GAME_APP_VIDEO = 502;
    int BZ_TYPE_LVMU_SAME_CHANNEL = 301;
    int BZ_TYPE_NONE = 0;
    int BZ_TYPE_SODOLIVE_AUDIO_ROOM = 404;
    int BZ_TYPE_SODOLIVE_DIFF_CHANNEL = 401;
    int BZ_TYPE_SODOLIVE_PK = 403;
    int BZ_TYPE_SODOLIVE_SAME_CHANNEL = 402;
    int BZ_TYPE_YY_DIFF_CHANNEL = 2;
    int BZ_TYPE_YY_DIFF_CHANNEL_FOUR_LINK = 303;
    int BZ_TYPE_YY_DIFF_CHANNEL_FOUR_LINK_V2 = 304;
    int BZ_TYPE_YY_SAME_CHANNEL = 1;
    int CA_RET_CONNECT_FULL = 14227;
    int CA_RET_CONNECT_HAVE_ESTABLISH = 14226;
    int CA_RET_DUPLICATE_REPLY = 14225;
    int CA_RET_HAVE_CANCEL = 14221;
    int CA_RET_INVITEE_IS_CONNECTING = 14223;
    int CA_RET_INVITER_IS_CONNECTING = 14222;
    int CA_RET_INVITE_NOT_EXIST = 14224;
    int CA_RET_NONE = 0;
    int CHANGE_POS_RET_DUPLICATE_REPLY = 14241;
    int CHANGE_POS_RET_NONE = 0;
    int CHANGE_POS_RET_NO_PERMISSION = 14242;
    int CLOSE_CONN_NO_PERMISSION = 14040;
    int CLOSE_CONN_RET_NONE = 0;
    int CONNECT_HEARTBEAT_RET_CONNECT_NOT_EXIST = 14061;
    int CONNECT_HEARTBEAT_RET_NONE = 0;
    int CT_LIVE_END = 2;
    int CT_MANUAL = 0;
    int CT_MICROPHONE_AUTH = 4;
    int CT_ROOM_CLOSE = 7;
    int CT_ROOM_FULL = 6;
    int CT_SERVER = 3;
    int CT_START_MATCH = 5;
    int CT_TIMEOUT = 1;
    int INVITE_RET_CANCEL_FAIL_FOR_CONNECT_ESTABLISH = 14005;
    int INVITE_RET_CANCEL_FAIL_FOR_NOT_EXIST_INVITE = 14006;
    int INVITE_RET_DUPLCATE_FOR_CONNECT_ESTABLISH = 14011;
    int INVITE_RET_DUPLICATE = 14009;
    int INVITE_RET_INTERCONNECT_NUM_LIMIT = 14013;
    int INVITE_RET_INVITEE_IS_CONNECTING = 14002;
    int INVITE_RET_INVITEE_IS_INVITED = 14001;
    int INVITE_RET_INVITEE_NOT_IN_WHITELIST = 14015;
    int INVITE_RET_INVITEE_NO_LIVING = 14007;
    int INVITE_RET_INVITER_IS_CONNECTING = 14004;
    int INVITE_RET_INVITER_IS_INVITED = 14003;
    int INVITE_RET_INVITER_NOT_IN_WHITELIST = 14014;
    int INVITE_RET_INVITER_NO_LIVING = 14008;
    int INVITE_RET_MULTI_INVITE_LIMIT = 14010;
    int INVITE_RET_NONE = 0;
    int INVITE_RET_PLUGINCENTER_NO_PASS = 14012;
    int IS_ACCEPT = 1;
    int IS_ACCEPT_CONFIRM_WAIT = 6;
    int IS_CANCEL = 3;
    int IS_INIT = 0;
    int IS_REFUSE = 2;
    int IT_ASSIGN_INVITE = 1;
    int IT_NONE_INVITE = 0;
    int IT_REVERSE_INVITE_APPLY = 2;
    int IU_TYPE_ATTENTION = 2;
    int IU_TYPE_FRIEND = 1;
    int IU_TYPE_NONE = 0;
    int IU_TYPE_RECOMMEND = 3;
    int JOIN_LINK_MIC_RET_NONE = 0;
    int JOIN_LINK_MIC_RET_NO_LIVING = 14283;
    int JOIN_LINK_MIC_RET_NO_PERMISSION = 14281;
    int JOIN_LINK_MIC_RET_POSITION_FULL = 14285;
    int JOIN_LINK_MIC_RET_POSITION_LOCKED = 14284;
    int JOIN_LINK_MIC_RET_POSITION_NOT_EMPTY = 14282;
    int LIET_HEARTBEAT_TIMEOUT = 1;
    int LIET_LEAVE_CHANNEL = 13;
    int LIET_LIVE_END = 6;
    int LIET_MANUAL = 0;
    int LIET_MANUAL_BY_PEER = 10;
    int LIET_PARENT_END = 9;
    int LIET_PAY_FAILED = 12;
    int LIET_PUNISH_END = 11;
    int LIET_SERVER_END = 8;
    int LINK_MIC_COMMON_RET_BZ = 14999;
    int LINK_MIC_COMMON_RET_NONE = 0;
    int LINK_MIC_COMMON_RET_REDIRECT_SUCCESS = 14998;
    int LINK_MIC_MATCH_RET_DUPLICATE_REPLY = 14261;
    int LINK_MIC_MATCH_RET_NONE = 0;
    int LINK_MIC_MATCH_RET_PLUGINCENTER_NO_PASS = 14062;
    int LINK_MIC_STATUS_CONNECTING = 1;
    int LINK_MIC_STATUS_DISCONNECT = 2;
    int LINK_MIC_STATUS_INVITING = 3;
    int LINK_MIC_STATUS_NONE = 0;
    int LMM_CANCEL_MANUAL_STATUS = 3;
    int LMM_START_STATUS = 0;
    int LMM_SUCCESS_STATUS = 1;
    int LMM_TIMEOUT_FAILED_STATUS = 2;
    int LOCK_LINK_MIC_POS_RET_NONE = 0;
    int LOCK_LINK_MIC_POS_RET_NO_LIVING = 14302;
    int LOCK_LINK_MIC_POS_RET_NO_PERMISSION = 14301;
    int RECONNECT_CONNECT_NOT_EXIST = 14080;
    int RECONNECT_RET_NONE = 0;
    int REPLY_RET_CONNECT_FULL = 14027;
    int REPLY_RET_CONNECT_HAVE_ESTABLISH = 14026;
    int REPLY_RET_DUPLICATE_REPLY = 14025;
    int REPLY_RET_HAVE_CANCEL = 14021;
    int REPLY_RET_INVITEE_IS_CONNECTING = 14023;
    int REPLY_RET_INVITER_IS_CONNECTING = 14022;
    int REPLY_RET_INVITE_NOT_EXIST = 14024;
    int REPLY_RET_NONE = 0;
    int REPLY_RET_PUNISH_LIMIT = 14028;
    int REPLY_RET_WAIT_CONFIRM_ACCEPT = 14029;
    int REPLY_RET_WAIT_CONFIRM_CANCEL_FAIL = 14031;
    int REPLY_RET_WAIT_CONFIRM_DUPLICATE = 14030;
    int RT_CLIENT_AUTO_REFUSE = 3;
    int RT_END_LIVE_REFUSE = 2;
    int RT_LEAVE_CHANNEL_REFUSE = 4;
    int RT_MANUAL_REFUSE = 0;
    int RT_MICROPHONE_AUTH_REFUSE = 5;
    int RT_SERVER_REFUSE = 6;
    int RT_TIMEOUT_REFUSE = 1;
    int TIMER_UPDATE_HEARTBEAT = 3;
    int TIMER_UPDATE_NONE = 0;
    int TIMER_UPDATE_START = 1;
    int TIMER_UPDATE_STOP = 2;

    public static final class LiveInterconnectUpdateBroadcastV2 extends
            MessageNano {

        /**
         * volatile is needed for the double-checked lazy init below, so another thread never sees
         * a half-published array reference.
         */
        private static volatile LiveInterconnectUpdateBroadcastV2[] _emptyArray;

        public static final int none = 0;
        public static final int min = 2013;
        public static final int max = 1019;

        /**
         * Returns one shared zero-length array, created on first use; clear() uses these for
         * repeated fields so they are never null after a reset.
         */
        public static LiveInterconnectUpdateBroadcastV2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock, since another thread may have created the
                    // array between the first check and acquiring the lock.
                    if (_emptyArray == null) {
                        _emptyArray = new LiveInterconnectUpdateBroadcastV2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long timestamp;
        public LiveInterconnectingInfo connectingInfo;
        public LiveInterconnectUpdateInfo[] updateInfos;
        public String connectId;
        public int interconnectBzType;
        public long operateUid;
        public Map<String, String> extendMap;
        public MediaFilterInfo[] mediaFilterInfos;
        public LiveInviteInfo[] updateInviteInfos;
        public LiveInvitingInfo invitingInfo;
        public LinkMicPosBzInfo posBzInfo;

        /**
         * Calls clear() so a new instance starts with the same defaults that writeTo omits.
         */
        public LiveInterconnectUpdateBroadcastV2() {
            clear();
        }

        /**
         * Resets every field to the default that writeTo skips: 0, the empty string, a shared
         * empty array or null. extendMap and the nested messages become null, not empty.
         */
        public LiveInterconnectUpdateBroadcastV2 clear() {
            timestamp = 0L;
            connectingInfo = null;
            updateInfos = LiveInterconnectUpdateInfo.emptyArray();
            connectId = "";
            interconnectBzType = 0;
            operateUid = 0L;
            extendMap = null;
            mediaFilterInfos = MediaFilterInfo.emptyArray();
            updateInviteInfos = LiveInviteInfo.emptyArray();
            invitingInfo = null;
            posBzInfo = null;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // after these changes.
            cachedSize = -1;
            return this;
        }

        /**
         * Merges into the current contents. Scalars and strings take the last value read, nested
         * messages merge into any existing object, repeated fields append, and map entries are
         * added.
         */
        @Override
        public LiveInterconnectUpdateBroadcastV2 mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Fetched once per call and reused for every field 8 entry in this stream.
            MapFactories.MapFactory _mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the end of the input or of this embedded message's length.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped, not kept, so they are lost on
                        // re-serialization. A false result means an end-group tag was read, which
                        // ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag = field number << 3 | wire type, so 8 is field 1 as a varint and 18 is
                    // field 2 length-delimited.
                    case 8: {
                        timestamp = input.readInt64();
                        break;
                    }
                    case 18: {
                        // Reuses an existing object so a second occurrence of field 2 merges into
                        // it instead of replacing it.
                        if (connectingInfo == null) {
                            connectingInfo = new LiveInterconnectingInfo();
                        }
                        input.readMessage(connectingInfo);
                        break;
                    }
                    case 26: {
                        // Counts how many tag-26 records follow back to back without consuming
                        // them. With 2 existing entries and 3 such records, arrayLen is 3, the new
                        // array holds 5, and indexes 2 to 4 are read.
                        int arrayLen = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 26);
                        int i = updateInfos == null ? 0 : updateInfos.length;
                        LiveInterconnectUpdateInfo[] newArray = new LiveInterconnectUpdateInfo[i
                                + arrayLen];
                        if (i != 0) {
                            System.arraycopy(updateInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LiveInterconnectUpdateInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the tag of the next record in the run, which is known to be
                            // 26.
                            input.readTag();
                        }
                        // The last element is read without consuming a tag, so the outer loop's
                        // readTag sees whatever field follows the run.
                        newArray[i] = new LiveInterconnectUpdateInfo();
                        input.readMessage(newArray[i]);
                        updateInfos = newArray;
                        break;
                    }
                    case 34: {
                        connectId = input.readString();
                        break;
                    }
                    case 40: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 48: {
                        operateUid = input.readInt64();
                        break;
                    }
                    case 66: {
                        // Key and value are both strings (type 9), encoded as tags 10 and 18
                        // inside each entry. The returned map replaces the field because the
                        // current one may be null.
                        this.extendMap = InternalNano.mergeMapEntry(input,
                                this.extendMap, _mapFactory, 9,
                                9,
                                null,
                                10, 18);
                        break;
                    }
                    case 74: {
                        // Same append scheme as field 3, for tag 74 (field 9).
                        int arrayLen = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 74);
                        int i = this.mediaFilterInfos == null ? 0
                                : this.mediaFilterInfos.length;
                        MediaFilterInfo[] newArray = new MediaFilterInfo[i
                                + arrayLen];
                        if (i != 0) {
                            System.arraycopy(this.mediaFilterInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MediaFilterInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Deserialize the last element.
                        newArray[i] = new MediaFilterInfo();
                        input.readMessage(newArray[i]);
                        this.mediaFilterInfos = newArray;
                        break;
                    }
                    case 82: {
                        // Same append scheme as field 3, for tag 82 (field 10).
                        int arrayLen = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 82);
                        int i = this.updateInviteInfos == null ? 0
                                : this.updateInviteInfos.length;
                        LiveInviteInfo[] newArray = new LiveInviteInfo[i
                                + arrayLen];
                        if (i != 0) {
                            System.arraycopy(this.updateInviteInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LiveInviteInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Deserialize the last element.
                        newArray[i] = new LiveInviteInfo();
                        input.readMessage(newArray[i]);
                        this.updateInviteInfos = newArray;
                        break;
                    }
                    case 90: {
                        // Merges into an existing object, as for field 2.
                        if (this.invitingInfo == null) {
                            this.invitingInfo = new LiveInvitingInfo();
                        }
                        input.readMessage(this.invitingInfo);
                        break;
                    }
                    case 98: {
                        if (this.posBzInfo == null) {
                            this.posBzInfo = new LinkMicPosBzInfo();
                        }
                        input.readMessage(this.posBzInfo);
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Default values are not written. The reader then keeps its own default, so 0
            // round-trips as 0.
            if (this.timestamp != 0L) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.connectingInfo != null) {
                output.writeMessage(2, this.connectingInfo);
            }
            // Null array elements are skipped here and in computeSerializedSize. The two must stay
            // in step, because the byte count is used as the length prefix when this message is
            // nested.
            if (this.updateInfos != null && this.updateInfos.length > 0) {
                for (int i = 0; i < this.updateInfos.length; i++) {
                    LiveInterconnectUpdateInfo element = this.updateInfos[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // connectId must not be null here; clear() sets it to the empty string.
            if (!this.connectId.equals("")) {
                output.writeString(4, this.connectId);
            }
            if (this.interconnectBzType != 0) {
                output.writeInt32(5, this.interconnectBzType);
            }
            if (this.operateUid != 0L) {
                output.writeInt64(6, this.operateUid);
            }
                if (this.extendMap != null) {
                    // Each entry is written as its own field 8 record with string key and value,
                    // matching the tags read in mergeFrom.
                    InternalNano.serializeMapField(output, this.extendMap, 8, 9, 9);
                }
                if (this.mediaFilterInfos != null && this.mediaFilterInfos.length > 0) {
                    for (int i = 0; i < this.mediaFilterInfos.length; i++) {
                        MediaFilterInfo element = this.mediaFilterInfos[i];
                        if (element != null) {
                            output.writeMessage(9, element);
                        }
                    }
                }
                if (this.updateInviteInfos != null && this.updateInviteInfos.length > 0) {
                    for (int i = 0; i < this.updateInviteInfos.length; i++) {
                        LiveInviteInfo element = this.updateInviteInfos[i];
                        if (element != null) {
                            output.writeMessage(10, element);
                        }
                    }
                }
                if (this.invitingInfo != null) {
                    output.writeMessage(11, this.invitingInfo);
                }
                if (this.posBzInfo != null) {
                    output.writeMessage(12, this.posBzInfo);
                }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must add exactly what writeTo emits, field by field and under the same conditions.
            // Otherwise an enclosing message's length prefix no longer matches the bytes written.
            int size = super.computeSerializedSize();
                if (this.timestamp != 0L) {
                    size += CodedOutputByteBufferNano
                            .computeInt64Size(1, this.timestamp);
                }
                if (this.connectingInfo != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(2, this.connectingInfo);
                }
                if (this.updateInfos != null && this.updateInfos.length > 0) {
                    for (int i = 0; i < this.updateInfos.length; i++) {
                        LiveInterconnectUpdateInfo element = this.updateInfos[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano
                                    .computeMessageSize(3, element);
                        }
                    }
                }
                if (!this.connectId.equals("")) {
                    size += CodedOutputByteBufferNano
                            .computeStringSize(4, this.connectId);
                }
                if (this.interconnectBzType != 0) {
                    size += CodedOutputByteBufferNano
                            .computeInt32Size(5, this.interconnectBzType);
                }
                if (this.operateUid != 0L) {
                    size += CodedOutputByteBufferNano
                            .computeInt64Size(6, this.operateUid);
                }
                if (this.extendMap != null) {
                    size += InternalNano.computeMapFieldSize(this.extendMap, 8, 9, 9);
                }
                if (this.mediaFilterInfos != null && this.mediaFilterInfos.length > 0) {
                    for (int i = 0; i < this.mediaFilterInfos.length; i++) {
                        MediaFilterInfo element = this.mediaFilterInfos[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano
                                    .computeMessageSize(9, element);
                        }
                    }
                }
                if (this.updateInviteInfos != null && this.updateInviteInfos.length > 0) {
                    for (int i = 0; i < this.updateInviteInfos.length; i++) {
                        LiveInviteInfo element = this.updateInviteInfos[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano
                                    .computeMessageSize(10, element);
                        }
                    }
                }
                if (this.invitingInfo != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(11, this.invitingInfo);
                }
                if (this.posBzInfo != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(12, this.posBzInfo);
                }
            return size;
        }

        @Override
        public String toString() {
            // Falls back to the bare class name when the base representation is null or empty.
            String fromProto = super.toString();
            if (fromProto != null && !fromProto.isEmpty()) {
                return fromProto;
            }
            return "LiveInterconnectUpdateBroadcastV2";
        }
    }

    // Nested protobuf message classes for live interconnect (link-mic) position locking and joining. Each nested class handles its own empty-array cache, field clearing, size computation, parsing and serialization.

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


  /**
   * Request message. Its field numbers run 1 to 5 and 7 to 10; a tag carrying field number 6 goes
   * to the unknown-field path.
   */
  public static final class ConfirmAcceptLiveInterconnectReq extends
      MessageNano {

    private static volatile ConfirmAcceptLiveInterconnectReq[] _emptyArray;
    /**
     * The volatile field and a second null check under the shared lock give all threads the same
     * zero-length instance, created at most once.
     */
    public static ConfirmAcceptLiveInterconnectReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConfirmAcceptLiveInterconnectReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public static final int none = 0;
    public static final int max = 1019;
    public static final int min = 47;

    // field id 1
    public String inviterSid;
    // field id 2
    public String inviterSsid;
    // field id 3
    public long inviteeUid;
    // field id 4
    public String inviteeSid;
    // field id 5
    public String inviteeSsid;
    // field id 7
    public boolean isCancelInvite;
    // field id 8
    public int cancelType;
    // field id 9
    public int interconnectBzType;
    // field id 10
    public String extend;

    public ConfirmAcceptLiveInterconnectReq() {
      clear();
    }

    /**
     * Resets every field to its default and returns this for chaining. The constructor relies on
     * it, so no string field starts as null.
     */
    public ConfirmAcceptLiveInterconnectReq clear() {
      inviterSid = "";
      inviterSsid = "";
      inviteeUid = 0L;
      inviteeSid = "";
      inviteeSsid = "";
      isCancelInvite = false;
      cancelType = 0;
      interconnectBzType = 0;
      extend = "";
      // -1 marks the cached serialized size as stale, so it is recomputed on next use.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields equal to their default are never written, so a reader cannot tell an unset field
      // from one set to "", 0 or false. String fields must be non-null here, since equals is
      // called on them.
      if (!this.inviterSid.equals("")) {
        output.writeString(1, this.inviterSid);
      }
      if (!this.inviterSsid.equals("")) {
        output.writeString(2, this.inviterSsid);
      }
      if (this.inviteeUid != 0L) {
        output.writeInt64(3, this.inviteeUid);
      }
      if (!this.inviteeSid.equals("")) {
        output.writeString(4, this.inviteeSid);
      }
      if (!this.inviteeSsid.equals("")) {
        output.writeString(5, this.inviteeSsid);
      }
      if (this.isCancelInvite != false) {
        output.writeBool(7, this.isCancelInvite);
      }
      // A negative int32 is sign-extended on the wire and takes 10 bytes.
      if (this.cancelType != 0) {
        output.writeInt32(8, this.cancelType);
      }
      if (this.interconnectBzType != 0) {
        output.writeInt32(9, this.interconnectBzType);
      }
      if (!this.extend.equals("")) {
        output.writeString(10, this.extend);
      }
      super.writeTo(output);
    }

    /**
     * Must test the same conditions as writeTo, field for field. A mismatch makes the cached size
     * disagree with the bytes actually written.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.inviterSid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.inviterSid);
      }
      if (!this.inviterSsid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.inviterSsid);
      }
      if (this.inviteeUid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(3, this.inviteeUid);
      }
      if (!this.inviteeSid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.inviteeSid);
      }
      if (!this.inviteeSsid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.inviteeSsid);
      }
      if (this.isCancelInvite != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(7, this.isCancelInvite);
      }
      if (this.cancelType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(8, this.cancelType);
      }
      if (this.interconnectBzType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(9, this.interconnectBzType);
      }
      if (!this.extend.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(10, this.extend);
      }
      return size;
    }

    @Override
    public ConfirmAcceptLiveInterconnectReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Each case is a wire tag: field number shifted left by 3, ORed with the wire type. Field
        // 1 as a string gives 1 << 3 | 2 = 10; field 8 as a varint gives 8 << 3 | 0 = 64.
        switch (tag) {
          // A zero tag marks the end of the input.
          case 0:
            return this;
          default: {
            // Skips a field this class does not read. A false return, as for an end-group tag,
            // stops parsing and keeps what was read so far.
            if (!com.google.protobuf.nano.WireFormatNano
                .parseUnknownField(input, tag)) {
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
          case 56: {
            this.isCancelInvite = input.readBool();
            break;
          }
          case 64: {
            // Values outside the known range are ignored.
            int value = input.readInt32();
            // An out-of-range value leaves cancelType as it was before this tag; it is not reset
            // to 0. Only 0 through 7 are kept here, while writeTo sends any int that is set.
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
          // Stored as read, with no range check, unlike cancelType.
          case 72: {
            this.interconnectBzType = input.readInt32();
            break;
          }
          case 82: {
            this.extend = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Falls back to the class name when the base class yields null or an empty string.
     */
    @Override
    public String toString() {
      String str = super.toString();
      if (str == null || str.isEmpty()){
        return "ConfirmAcceptLiveInterconnectReq";
      }

      return str;
    }
  }

  /**
   * Response message carrying baseResp as a nested message (field 1, tag 10), an extend string and
   * interconnectBzType.
   */
  public static final class ConfirmAcceptLiveInterconnectResp extends
      MessageNano {

    private static volatile ConfirmAcceptLiveInterconnectResp[] _emptyArray;
    public static ConfirmAcceptLiveInterconnectResp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConfirmAcceptLiveInterconnectResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public static final int none = 0;
    public static final int max = 1019;
    public static final int min = 48;

    // field id 1
    public Lpfm2ClientBase.BaseResp baseResp;
    // field id 2
    public String extend;
    // field id 3
    public int interconnectBzType;

    public ConfirmAcceptLiveInterconnectResp() {
      clear();
    }

    public ConfirmAcceptLiveInterconnectResp clear() {
      baseResp = null;
      extend = "";
      interconnectBzType = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.baseResp != null) {
        output.writeMessage(1, this.baseResp);
      }
      if (!this.extend.equals("")) {
        output.writeString(2, this.extend);
      }
      if (this.interconnectBzType != 0) {
        output.writeInt32(3, this.interconnectBzType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, this.baseResp);
      }
      if (!this.extend.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.extend);
      }
      if (this.interconnectBzType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(3, this.interconnectBzType);
      }
      return size;
    }

    @Override
    public ConfirmAcceptLiveInterconnectResp mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano
                .parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // If baseResp is already set, the nested message is merged into it rather than replaced.
          // Fields from an earlier occurrence survive unless the new one overwrites them.
          case 10: {
            if (this.baseResp == null) {
              this.baseResp = new Lpfm2ClientBase.BaseResp();
            }
            input.readMessage(this.baseResp);
            break;
          }
          case 18: {
            this.extend = input.readString();
            break;
          }
          case 24: {
            this.interconnectBzType = input.readInt32();
            break;
          }
        }
      }
    }

    @Override
    public String toString() {
      String str = super.toString();
      if (str == null || str.isEmpty()){
        return "ConfirmAcceptLiveInterconnectResp";
      }

      return str;
    }
  }

  /**
   * Batch request listing several invitees in inviteeInfos. inviteType, cancelType and mediaType
   * are range-filtered on read; interconnectBzType is not.
   */
  public static final class InviteBatchReq extends
      MessageNano {

    private static volatile InviteBatchReq[] _emptyArray;
    public static InviteBatchReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InviteBatchReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public static final int none = 0;
    public static final int max = 1019;
    public static final int min = 49;

    // field id 1
    public String inviterSid;
    // field id 2
    public String inviterSsid;
    // field id 3
    public InviteUserInfo[] inviteeInfos;
    // field id 4
    public int inviteType;
    // field id 5
    public boolean isCancelInvite;
    // field id 6
    public int cancelType;
    // field id 7
    public int interconnectBzType;
    // field id 8
    public String extend;
    // field id 9
    public int mediaType;

    public InviteBatchReq() {
      clear();
    }

    public InviteBatchReq clear() {
      inviterSid = "";
      inviterSsid = "";
      // Uses the shared empty array, so a fresh message never holds a null list.
      inviteeInfos = InviteUserInfo.emptyArray();
      inviteType = 0;
      isCancelInvite = false;
      cancelType = 0;
      interconnectBzType = 0;
      extend = "";
      mediaType = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.inviterSid.equals("")) {
        output.writeString(1, this.inviterSid);
      }
      if (!this.inviterSsid.equals("")) {
        output.writeString(2, this.inviterSsid);
      }
      // A null array or null elements send nothing instead of failing. A null element also counts
      // nothing in computeSerializedSize, keeping both in step.
      if (this.inviteeInfos != null && this.inviteeInfos.length > 0) {
        for (int i = 0; i < this.inviteeInfos.length; i++) {
          InviteUserInfo element = this.inviteeInfos[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.inviteType != 0) {
        output.writeInt32(4, this.inviteType);
      }
      if (this.isCancelInvite != false) {
        output.writeBool(5, this.isCancelInvite);
      }
      if (this.cancelType != 0) {
        output.writeInt32(6, this.cancelType);
      }
      if (this.interconnectBzType != 0) {
        output.writeInt32(7, this.interconnectBzType);
      }
      if (!this.extend.equals("")) {
        output.writeString(8, this.extend);
      }
      if (this.mediaType != 0) {
        output.writeInt32(9, this.mediaType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.inviterSid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.inviterSid);
      }
      if (!this.inviterSsid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.inviterSsid);
      }
      if (this.inviteeInfos != null && this.inviteeInfos.length > 0) {
        for (int i = 0; i < this.inviteeInfos.length; i++) {
          InviteUserInfo element = this.inviteeInfos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(3, element);
          }
        }
      }
      if (this.inviteType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(4, this.inviteType);
      }
      if (this.isCancelInvite != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(5, this.isCancelInvite);
      }
      if (this.cancelType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(6, this.cancelType);
      }
      if (this.interconnectBzType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(7, this.interconnectBzType);
      }
      if (!this.extend.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(8, this.extend);
      }
      if (this.mediaType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(9, this.mediaType);
      }
      return size;
    }

    @Override
    public InviteBatchReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano
                .parseUnknownField(input, tag)) {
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
          // Field 3 holds length-delimited messages, so its tag is 3 << 3 | 2 = 26. Each run of
          // these tags appends to the elements already held, so merging two inputs joins the lists
          // instead of replacing them.
          case 26: {
            // Counts the consecutive tag-26 entries that follow, the one just read included,
            // without consuming them, so the array is sized once per run.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 26);
            int i = this.inviteeInfos == null ? 0 : this.inviteeInfos.length;
            InviteUserInfo[] newArray =
                new InviteUserInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.inviteeInfos, 0, newArray, 0, i);
            }
            // Every element but the last is followed by a readTag that consumes the next tag 26,
            // which the count guarantees is there. With 2 existing and 3 new elements, this loop
            // fills slots 2 and 3 and slot 4 is read below.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new InviteUserInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new InviteUserInfo();
            input.readMessage(newArray[i]);
            // The tag after the final element is left for the outer readTag, which dispatches
            // whatever field comes next.
            this.inviteeInfos = newArray;
            break;
          }
          case 32: {
            // Values outside the known range are ignored.
            int value = input.readInt32();
            // Only 0, 1 and 2 are kept; any other value leaves inviteType unchanged.
            switch (value) {
              case 0:
              case 1:
              case 2:
                this.inviteType = value;
                break;
            }
            break;
          }
          case 40: {
            this.isCancelInvite = input.readBool();
            break;
          }
          // As in ConfirmAcceptLiveInterconnectReq, only 0 through 7 are kept and any other value
          // leaves cancelType unchanged.
          case 48: {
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
          case 56: {
            this.interconnectBzType = input.readInt32();
            break;
          }
          case 66: {
            this.extend = input.readString();
            break;
          }
          // Only 0 through 3 are kept; any other value leaves mediaType unchanged.
          case 72: {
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
      String str = super.toString();
      if (str == null || str.isEmpty()){
        return "InviteBatchReq";
      }

      return str;
    }
  }

  /**
   * One invitee entry, sent repeatedly as field 3 of InviteBatchReq. Its field numbers start at 3
   * and jump to 12, giving tags 24, 34, 42 and 96.
   */
  public static final class InviteUserInfo extends
      MessageNano {

    private static volatile InviteUserInfo[] _emptyArray;
    public static InviteUserInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InviteUserInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // field id 3
    public long uid;
    // field id 4
    public String sid;
    // field id 5
    public String ssid;
    // field id 12
    public int position;

    public InviteUserInfo() {
      clear();
    }

    public InviteUserInfo clear() {
      uid = 0L;
      sid = "";
      ssid = "";
      position = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.uid != 0L) {
        output.writeInt64(3, this.uid);
      }
      if (!this.sid.equals("")) {
        output.writeString(4, this.sid);
      }
      if (!this.ssid.equals("")) {
        output.writeString(5, this.ssid);
      }
      if (this.position != 0) {
        output.writeInt32(12, this.position);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.uid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(3, this.uid);
      }
      if (!this.sid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.sid);
      }
      if (!this.ssid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.ssid);
      }
      if (this.position != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(12, this.position);
      }
      return size;
    }

    @Override
    public InviteUserInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano
                .parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 24: {
            this.uid = input.readInt64();
            break;
          }
          case 34: {
            this.sid = input.readString();
            break;
          }
          case 42: {
            this.ssid = input.readString();
            break;
          }
          // Field 12 as a varint: 12 << 3 | 0 = 96.
          case 96: {
            this.position = input.readInt32();
            break;
          }
        }
      }
    }

    @Override
    public String toString() {
      String str = super.toString();
      if (str == null || str.isEmpty()){
        return "InviteUserInfo";
      }

      return str;
    }
  }


    /**
     * Proto3-style message. Each field is written only when it differs from its default, so a zero
     * or empty field and an absent field read back the same. Field numbers run 1 to 7 in the order
     * the size, write and parse methods handle them.
     */
    final class TimerUpdateBroadcast extends MessageNano {
        public static final int none = 0;
        public String connectId;
        /** 消息序列号 */
        public String seqid;
        /** 定时器开始时间戳 */
        public long startTime;
        /** 定时器信息时间戳 */
        public long infoTime;
        /** 时间戳 */
        public long timestamp;
        /**
         * One shared zero-length array per class. It is volatile so the double-checked lock below
         * hands other threads a fully built reference.
         */
        private static volatile TimerUpdateBroadcast[] _emptyArray;

        public static TimerUpdateBroadcast[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The lock is taken only while the array is still null. The second null check
                // inside stops two racing threads from each creating an array.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TimerUpdateBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TimerUpdateBroadcast() {
            clear();
        }

        /**
         * Resets every field to its default and returns this, so calls can be chained. The
         * constructor relies on it for initial values.
         */
        public TimerUpdateBroadcast clear() {
            interconnectBzType = 0;
            timerUpdateType = 0;
            startTime = 0L;
            infoTime = 0L;
            timestamp = 0L;
            connectId = "";
            seqid = "";
            // Setting cachedSize to -1 marks the cached size stale, so the next size query
            // recomputes it instead of reusing an old length.
            cachedSize = -1;
            return this;
        }
        /** 连麦业务类型 */
        public int interconnectBzType;
        /** 定时器更新类型 */
        public int timerUpdateType;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (interconnectBzType != 0) {
                // An int32 tag for fields 1 to 15 takes one byte. A negative value is
                // sign-extended to a 10-byte varint, so -1 costs 11 bytes in total.
                size += CodedOutputByteBufferNano.computeInt32Size(1, interconnectBzType);
            }
            if (timerUpdateType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, timerUpdateType);
            }
            if (startTime != 0L) {
                // Example: startTime 300 takes one tag byte plus a two-byte varint, 3 bytes in
                // all.
                size += CodedOutputByteBufferNano.computeInt64Size(3, startTime);
            }
            if (infoTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, infoTime);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, timestamp);
            }
            // connectId and seqid must be non-null here and in writeTo. clear() sets them to "".
            // Example: "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all.
            // Non-ASCII text counts its UTF-8 bytes, not its chars.
            if (!connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, connectId);
            }
            if (!seqid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, seqid);
            }
            return size;
        }

        @Override
        public TimerUpdateBroadcast mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Each case label is a wire tag, (field number << 3) | wire type. For example, 8 is
            // field 1 as a varint, 50 is field 6 length-delimited, and 58 is field 7. Tag 0 means
            // the input is exhausted.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are skipped, so a sender with extra fields still
                        // parses. A false result ends the message early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // Only 0 to 3 are accepted. Any other value is dropped, and
                        // timerUpdateType keeps whatever it held before rather than resetting to
                        // 0.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                timerUpdateType = value;
                                break;
                        }
                        break;
                    }
                    case 24: {
                        startTime = input.readInt64();
                        break;
                    }
                    case 32: {
                        infoTime = input.readInt64();
                        break;
                    }
                    case 40: {
                        timestamp = input.readInt64();
                        break;
                    }
                    case 50: {
                        // If a field repeats on the wire, the last occurrence wins.
                        connectId = input.readString();
                        break;
                    }
                    case 58: {
                        seqid = input.readString();
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Must write exactly what computeSerializedSize counted, under the same conditions.
            // Otherwise a length prefix computed from that size would not match the bytes written.
            if (interconnectBzType != 0) {
                output.writeInt32(1, interconnectBzType);
            }
            if (timerUpdateType != 0) {
                output.writeInt32(2, timerUpdateType);
            }
            if (startTime != 0L) {
                output.writeInt64(3, startTime);
            }
            if (infoTime != 0L) {
                output.writeInt64(4, infoTime);
            }
            if (timestamp != 0L) {
                output.writeInt64(5, timestamp);
            }
            if (!connectId.equals("")) {
                output.writeString(6, connectId);
            }
            if (!seqid.equals("")) {
                output.writeString(7, seqid);
            }
            super.writeTo(output);
        }

        @Override
        public String toString() {
            String result = super.toString();
            // Falls back to the bare class name when the base class yields null or an empty
            // string.
            if (result != null && !result.isEmpty()) return result;

            return "TimerUpdateBroadcast";
        }

        public static final int min = 44;
        public static final int max = 1019;
    }

    /**
     * Proto3-style message carrying a repeated user list as field 1, plus two scalar fields.
     */
    final class LinkMicUserListUpdateUnicast extends MessageNano {
        public static final int none = 0;
        /** 用户列表 */
        public LinkMicUserInfo[] users;
        /** 连麦业务类型 */
        public int interconnectBzType;
        /** 时间戳 */
        public long timestamp;
        private static volatile LinkMicUserListUpdateUnicast[] _emptyArray;

        public static LinkMicUserListUpdateUnicast[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LinkMicUserListUpdateUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LinkMicUserListUpdateUnicast() {
            clear();
        }

        public LinkMicUserListUpdateUnicast clear() {
            // users starts as the shared empty array rather than null. Size and write still accept
            // null and treat it as an empty list.
            users = LinkMicUserInfo.emptyArray();
            interconnectBzType = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Null elements are skipped here and in writeTo. A list {a, null, b} goes out as two
            // entries and reads back with length 2.
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    LinkMicUserInfo element = users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
            }
            return size;
        }

        @Override
        public LinkMicUserListUpdateUnicast mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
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
                        // Counts how many consecutive tag-10 entries lie ahead and leaves the
                        // input where it was, so the array is sized once. Example: 2 existing
                        // users and 3 on the wire give length 5. Slots 0 and 1 are copied and
                        // slots 2 to 4 are parsed.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // Merging appends to the existing list rather than replacing it. Call
                        // clear() first to replace.
                        int i = users == null ? 0 : users.length;
                        LinkMicUserInfo[] newArray = new LinkMicUserInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(users, 0, newArray, 0, i);
                        }
                        // The readTag between elements consumes the next tag, already known to be
                        // 10.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LinkMicUserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new LinkMicUserInfo();
                        input.readMessage(newArray[i]);
                        users = newArray;
                        break;
                    }
                    case 16: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 24: {
                        timestamp = input.readInt64();
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    LinkMicUserInfo element = users[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (timestamp != 0L) {
                output.writeInt64(3, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result != null && !result.isEmpty()) return result;

            return "LinkMicUserListUpdateUnicast";
        }

        public static final int min = 42;
        public static final int max = 1019;
    }

    /**
     * One list entry: a nested user message as field 1 and a status as field 2.
     */
    final class LinkMicUserInfo extends MessageNano {
    /** 连麦用户状态 */
        public int status;
        private static volatile LinkMicUserInfo[] _emptyArray;

        public static LinkMicUserInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LinkMicUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LinkMicUserInfo() {
            clear();
        }

        /**
         * userInfo starts as null. Size and write omit it until it is set.
         */
        public LinkMicUserInfo clear() {
            userInfo = null;
            status = 0;
            cachedSize = -1;
            return this;
        }
        /** 用户信息 */
        public Lpfm2ClientUser.UserInfo userInfo;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, userInfo);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            }
            return size;
        }

        @Override
        public LinkMicUserInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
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
                        // A repeated field 1 merges into the existing UserInfo rather than
                        // replacing it.
                        if (userInfo == null) {
                            userInfo = new Lpfm2ClientUser.UserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // Same filter as the enum fields elsewhere. Values outside 0 to 3 leave
                        // status unchanged.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                status = value;
                                break;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (userInfo != null) {
                output.writeMessage(1, userInfo);
            }
            if (status != 0) {
                output.writeInt32(2, status);
            }
            super.writeTo(output);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result != null && !result.isEmpty()) return result;

            return "LinkMicUserInfo";
        }
    }

    /**
     * Proto3-style response: a nested BaseResp as field 1, an int32 as field 2 and a bool as field
     * 3.
     */
    final class QueryUidWhitelistResp extends MessageNano {
        public static final int none = 0;
        /** 基础信息 */
        public Lpfm2ClientBase.BaseResp baseResp;
        /** 连麦业务类型 */
        public int interconnectBzType;
        public boolean open;
        private static volatile QueryUidWhitelistResp[] _emptyArray;

        public static QueryUidWhitelistResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryUidWhitelistResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryUidWhitelistResp() {
            clear();
        }

        public QueryUidWhitelistResp clear() {
            baseResp = null;
            interconnectBzType = 0;
            open = false;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // baseResp is written whenever it is non-null, even if it holds only defaults. It then
            // still costs its tag and length bytes.
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, interconnectBzType);
            }
            // Only true is written, as 1 tag byte plus 1 value byte. false and absent read back
            // identically.
            if (open != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, open);
            }
            return size;
        }

        @Override
        public QueryUidWhitelistResp mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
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
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        // A repeated field 1 merges into the existing BaseResp.
                        input.readMessage(baseResp);
                        break;
                    }
                    case 16: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 24: {
                        open = input.readBool();
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (open != false) {
                output.writeBool(3, open);
            }
            super.writeTo(output);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result != null && !result.isEmpty()) return result;

            return "QueryUidWhitelistResp";
        }

        public static final int min = 40;
        public static final int max = 1019;
    }

    /**
     * Field numbers start at 2. A field 1 on the wire, tag 8, falls to the default case and is
     * skipped.
     */
    final class PrepareLinkMicDataReq extends MessageNano {
        public static final int none = 0;
        /** 连麦业务类型 */
        public int interconnectBzType;
        /** 扩展字段 */
        public String extend;
        private static volatile PrepareLinkMicDataReq[] _emptyArray;

        public static PrepareLinkMicDataReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PrepareLinkMicDataReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PrepareLinkMicDataReq() {
            clear();
        }

        public PrepareLinkMicDataReq clear() {
            interconnectBzType = 0;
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
            // extend must be non-null here and in writeTo. clear() sets it to "".
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, extend);
            }
            return size;
        }

        @Override
        public PrepareLinkMicDataReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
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
                    case 16: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 26: {
                        extend = input.readString();
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (!extend.equals("")) {
                output.writeString(3, extend);
            }
            super.writeTo(output);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result != null && !result.isEmpty()) return result;

            return "PrepareLinkMicDataReq";
        }

        public static final int min = 45;
        public static final int max = 1019;
    }

    /**
     * Proto3-style response: a nested BaseResp as field 1, an int32 as field 2, and three strings
     * as fields 3 to 5.
     */
    final class PrepareLinkMicDataResp extends MessageNano {
        public static final int none = 0;
        /** 基础信息 */
        public Lpfm2ClientBase.BaseResp baseResp;
        /** 连麦业务类型 */
        public int interconnectBzType;
        public String sid;
        public String ssid;
        /** 扩展字段 */
        public String extend;
        private static volatile PrepareLinkMicDataResp[] _emptyArray;

        public static PrepareLinkMicDataResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PrepareLinkMicDataResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PrepareLinkMicDataResp() {
            clear();
        }

        public PrepareLinkMicDataResp clear() {
            baseResp = null;
            interconnectBzType = 0;
            sid = "";
            ssid = "";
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
            // sid, ssid and extend must be non-null here and in writeTo. clear() sets each to "".
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, ssid);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, extend);
            }
            return size;
        }

        @Override
        public PrepareLinkMicDataResp mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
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
                        // A repeated field 1 merges into the existing BaseResp rather than
                        // replacing it.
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
                    case 26: {
                        sid = input.readString();
                        break;
                    }
                    case 34: {
                        ssid = input.readString();
                        break;
                    }
                    case 42: {
                        extend = input.readString();
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Field order matches computeSerializedSize: 1, 2, 3, 4, 5.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (interconnectBzType != 0) {
                output.writeInt32(2, interconnectBzType);
            }
            if (!sid.equals("")) {
                output.writeString(3, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(4, ssid);
            }
            if (!extend.equals("")) {
                output.writeString(5, extend);
            }
            super.writeTo(output);
        }

        @Override
        public String toString() {
            String result = super.toString();
            if (result != null && !result.isEmpty()) return result;

            return "PrepareLinkMicDataResp";
        }

        public static final int min = 46;
        public static final int max = 1019;
    }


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


    /**
     * Request with one optional nested status and an int32 type; field 1 is the nested message
     * (tag 10) and field 2 is a varint (tag 16).
     */
    final class UpdateUserStatusInfoReq extends MessageNano {
        private static volatile UpdateUserStatusInfoReq[] _emptyArray;
        public static final int min = 35;
        public static final int max = 1019;
        public static final int none = 0;

        public UserStatusInfo userStatusInfo; // 用户状态信息
        public int interconnectBzType;

        public UpdateUserStatusInfoReq() {
            clear();
        }

        public static UpdateUserStatusInfoReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Second null check under the shared lock keeps two racing threads from each
                    // creating an array; the field is volatile so the published array is seen
                    // fully built.
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateUserStatusInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateUserStatusInfoReq clear() {
            userStatusInfo = null;
            interconnectBzType = 0;
            // -1 marks the cached size as stale, so a size computed before clear() is never
            // reused.
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // A null nested message is left off the wire entirely, while a set but empty one still
            // costs a tag and a zero length (2 bytes).
            if (this.userStatusInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.userStatusInfo);
            }

            if (this.interconnectBzType != 0) {
                // Zero is the default and is never written; a negative value is sign-extended to a
                // 10-byte varint, so -1 costs 11 bytes with its tag.
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.interconnectBzType);
            }

            return size;
        }

        @Override
        public UpdateUserStatusInfoReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped and not kept, so re-serializing drops them; a
                        // false result (end-group tag) ends the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is (1 << 3) | 2: field 1, length-delimited.
                    case 10: {
                        // A second occurrence of field 1 merges into the existing instance instead
                        // of replacing it.
                        if (this.userStatusInfo == null) {
                            this.userStatusInfo = new UserStatusInfo();
                        }
                        input.readMessage(this.userStatusInfo);
                        break;
                    }
                    // Tag 16 is (2 << 3) | 0: field 2, varint; the last occurrence wins.
                    case 16: {
                        this.interconnectBzType = input.readInt32();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            // Falls back to the class name when the base string is null or empty.
            if (res == null || res.isEmpty()) {
                return "UpdateUserStatusInfoReq";
            }
            return res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.userStatusInfo != null) {
                output.writeMessage(1, this.userStatusInfo);
            }

            if (this.interconnectBzType != 0) {
                output.writeInt32(2, this.interconnectBzType);
            }

            // Base-class output comes last, matching computeSerializedSize, which starts from the
            // base size.
            super.writeTo(output);
        }
    }


    /**
     * Unicast with a repeated status list (field 1), an int32 type (field 2) and an int64
     * timestamp (field 3).
     */
    final class UserStatusInfoUpdateUnicast extends MessageNano {
        private static volatile UserStatusInfoUpdateUnicast[] _emptyArray;
        public static final int min = 33;
        public static final int max = 1019;
        public static final int none = 0;

        public UserStatusInfo[] userStatusInfos;
        public int interconnectBzType;
        public long timestamp;

        public UserStatusInfoUpdateUnicast() {
            clear();
        }

        public static UserStatusInfoUpdateUnicast[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserStatusInfoUpdateUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserStatusInfoUpdateUnicast clear() {
            // The shared zero-length array stands for "no entries"; reassign the field to add
            // elements, since the shared array cannot hold any.
            userStatusInfos = UserStatusInfo.emptyArray();
            interconnectBzType = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // Null elements are skipped here and in writeTo alike, so the computed size always
            // matches the bytes written.
            if (this.userStatusInfos != null && this.userStatusInfos.length > 0) {
                for (int i = 0; i < this.userStatusInfos.length; i++) {
                    UserStatusInfo element = this.userStatusInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.interconnectBzType);
            }

            // Zero is treated as unset and omitted, so a timestamp of 0 cannot be sent.
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.timestamp);
            }

            return size;
        }

        @Override
        public UserStatusInfoUpdateUnicast mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                        // Counts how many consecutive tag-10 entries start here (at least 1); new
                        // entries are appended after any already parsed, so a list split across
                        // the stream keeps every element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.userStatusInfos == null ? 0 : this.userStatusInfos.length;
                        UserStatusInfo[] newArray = new UserStatusInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.userStatusInfos, 0, newArray, 0, i);
                        }
                        // Each readTag consumes the repeated tag 10 that precedes the next
                        // element; skipping it would make readMessage start on the tag bytes.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserStatusInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new UserStatusInfo();
                        // The last element leaves the following tag unread so the outer loop
                        // dispatches it.
                        input.readMessage(newArray[i]);
                        this.userStatusInfos = newArray;
                        break;
                    }
                    case 16: {
                        this.interconnectBzType = input.readInt32();
                        break;
                    }
                    // Tag 24 is (3 << 3) | 0: field 3, varint.
                    case 24: {
                        this.timestamp = input.readInt64();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            if (res == null || res.isEmpty()) {
                return "UserStatusInfoUpdateUnicast";
            }
            return res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.userStatusInfos != null && this.userStatusInfos.length > 0) {
                for (int i = 0; i < this.userStatusInfos.length; i++) {
                    UserStatusInfo element = this.userStatusInfos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            if (this.interconnectBzType != 0) {
                output.writeInt32(2, this.interconnectBzType);
            }

            if (this.timestamp != 0L) {
                output.writeInt64(3, this.timestamp);
            }

            super.writeTo(output);
        }
    }


    /**
     * One user's status: an int64 id (field 1) and a string-to-string map (field 2).
     */
    final class UserStatusInfo extends MessageNano {
        private static volatile UserStatusInfo[] _emptyArray;

        public long targetUid; // 状态的userId
        public Map<String, String> statusMap;

        public UserStatusInfo() {
            clear();
        }

        public static UserStatusInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserStatusInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserStatusInfo clear() {
            targetUid = 0L;
            statusMap = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (this.targetUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.targetUid);
            }

            // A null map writes nothing, and so does an empty one.
            if (this.statusMap != null) {
                size += InternalNano.computeMapFieldSize(this.statusMap,
                        2, 9,
                        9);
            }

            return size;
        }

        @Override
        public UserStatusInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // The factory builds the map on the first entry when statusMap is still null.
            MapFactories.MapFactory statusMapFactory = MapFactories.getMapFactory();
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
                        this.targetUid = input.readInt64();
                        break;
                    }
                    case 18: {
                        // Each tag-18 record holds one entry; 9 is the string type for both key
                        // and value, and 10 and 18 are the key and value tags inside the entry. A
                        // repeated key overwrites the earlier value.
                        this.statusMap = InternalNano.mergeMapEntry(input, this.statusMap, statusMapFactory, 9,
                                9,
                                null,
                                10, 18);
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            if (res == null || res.isEmpty()) {
                return "UserStatusInfo";
            }
            return res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.targetUid != 0L) {
                output.writeInt64(1, this.targetUid);
            }

            if (this.statusMap != null) {
                InternalNano.serializeMapField(output, this.statusMap,
                        2, 9, 9);
            }

            super.writeTo(output);
        }
    }


    /**
     * Request with two strings, an int64 id and three int32 values in fields 1 to 6.
     */
    final class ModifyMediaInfoReq extends MessageNano {
        private static volatile ModifyMediaInfoReq[] _emptyArray;
        public static final int min = 31;
        public static final int max = 1019;
        public static final int none = 0;

        public String sid;
        public String ssid;
        public long targetUid;
        public int interconnectBzType;
        public int mediaType;
        public int filterOp;

        public ModifyMediaInfoReq() {
            clear();
        }

        public static ModifyMediaInfoReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifyMediaInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModifyMediaInfoReq clear() {
            sid = "";
            ssid = "";
            targetUid = 0L;
            interconnectBzType = 0;
            mediaType = 0;
            filterOp = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // sid and ssid must be non-null here and in writeTo or equals() throws; clear() gives
            // them non-null defaults.
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
            }

            if (!this.ssid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.ssid);
            }

            if (this.targetUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.targetUid);
            }

            if (this.interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.interconnectBzType);
            }

            if (this.mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.mediaType);
            }

            if (this.filterOp != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.filterOp);
            }

            return size;
        }

        @Override
        public ModifyMediaInfoReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                        this.sid = input.readString();
                        break;
                    }
                    case 18: {
                        this.ssid = input.readString();
                        break;
                    }
                    case 24: {
                        this.targetUid = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.interconnectBzType = input.readInt32();
                        break;
                    }
                    // Tag 40 is (5 << 3) | 0: field 5, varint.
                    case 40: {
                        // Only known media types are accepted
                        int value = input.readInt32();
                        // Values outside 0 to 3 are dropped without error and mediaType keeps its
                        // previous value; writeTo does not filter, so a locally set 7 is still
                        // sent.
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
                    case 48: {
                        this.filterOp = input.readInt32();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            if (res == null || res.isEmpty()) {
                return "ModifyMediaInfoReq";
            }
            return res;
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

            if (this.targetUid != 0L) {
                output.writeInt64(3, this.targetUid);
            }

            if (this.interconnectBzType != 0) {
                output.writeInt32(4, this.interconnectBzType);
            }

            if (this.mediaType != 0) {
                output.writeInt32(5, this.mediaType);
            }

            if (this.filterOp != 0) {
                output.writeInt32(6, this.filterOp);
            }

            super.writeTo(output);
        }
    }


    /**
     * Response with an optional nested BaseResp (field 1) and a repeated MediaFilterInfo list
     * (field 2).
     */
    final class ModifyMediaInfoResp extends MessageNano {
        private static volatile ModifyMediaInfoResp[] _emptyArray;
        public static final int min = 32;
        public static final int max = 1019;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;
        public MediaFilterInfo[] mediaFilterInfos;

        public ModifyMediaInfoResp() {
            clear();
        }

        public static ModifyMediaInfoResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifyMediaInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModifyMediaInfoResp clear() {
            baseResp = null;
            mediaFilterInfos = MediaFilterInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }

            if (this.mediaFilterInfos != null && this.mediaFilterInfos.length > 0) {
                for (int i = 0; i < this.mediaFilterInfos.length; i++) {
                    MediaFilterInfo element = this.mediaFilterInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }

            return size;
        }

        @Override
        public ModifyMediaInfoResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                    case 18: {
                        // Same batched read as the other repeated fields, keyed on tag 18 (field
                        // 2, length-delimited); the inner readTag consumes each repeated 18.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.mediaFilterInfos == null ? 0 : this.mediaFilterInfos.length;
                        MediaFilterInfo[] newArray = new MediaFilterInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.mediaFilterInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MediaFilterInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new MediaFilterInfo();
                        input.readMessage(newArray[i]);
                        this.mediaFilterInfos = newArray;
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            if (res == null || res.isEmpty()) {
                return "ModifyMediaInfoResp";
            }
            return res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }

            // Null entries are skipped, so an array {a, null, b} goes out as two elements and
            // parses back with length 2.
            if (this.mediaFilterInfos != null && this.mediaFilterInfos.length > 0) {
                for (int i = 0; i < this.mediaFilterInfos.length; i++) {
                    MediaFilterInfo element = this.mediaFilterInfos[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }

            super.writeTo(output);
        }
    }

    // Protobuf nano message types for live interconnection: media filters, interconnect status query request and response, and ack request and response.
    /**
     * Nano message for one media filter. A field equal to its default (0 or "") is never written,
     * so a receiver cannot tell a zero value from an absent one.
     */
    final class MediaFilterInfo extends MessageNano {
        private static volatile MediaFilterInfo[] _emptyArray;
        public int filterOp;
        public long operateUid;
        public String sid;
        public String ssid;
        public int mediaType;
        public long targetUid;

        public MediaFilterInfo() {
            clear();
        }

        /**
         * Returns one shared zero-length array, created lazily under the library lock. The
         * volatile field and the second null check keep concurrent callers from seeing a
         * half-built array. Every caller gets the same instance.
         */
        public static MediaFilterInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MediaFilterInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets every field to its default and sets cachedSize to -1 so the next size query
         * recomputes it. sid and ssid must stay non-null, because serializing calls equals on
         * them.
         */
        public MediaFilterInfo clear() {
            targetUid = 0L;
            mediaType = 0;
            filterOp = 0;
            sid = "";
            ssid = "";
            operateUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Must test exactly the same fields and conditions as writeTo, or the cached size will
            // not match the bytes written.
            int size = super.computeSerializedSize();
            if (targetUid != 0L) {
                // Each tag is the field number times 8 plus the wire type: 0 for varints, 2 for
                // strings and messages. So field 1 is tag 8 and field 4 is tag 34.
                size += CodedOutputByteBufferNano.computeInt64Size(1, targetUid);
            }
            if (mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, mediaType);
            }
            if (filterOp != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, filterOp);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, ssid);
            }
            if (operateUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, operateUid);
            }
            return size;
        }

        @Override
        public MediaFilterInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag of 0 means end of input. If a scalar tag appears more than once, the last
                // value read wins.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped. A false result stops parsing and returns the
                        // fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        targetUid = input.readInt64();
                        break;
                    }
                    // Only 0 to 3 are accepted. Any other value leaves mediaType as it was before
                    // this tag; it is not reset to 0.
                    case 16: {
                        // Unknown enum values are ignored.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                mediaType = value;
                                break;
                        }
                        break;
                    }
                    // filterOp takes any int32, unlike mediaType, which is range-checked.
                    case 24: {
                        filterOp = input.readInt32();
                        break;
                    }
                    case 34: {
                        sid = input.readString();
                        break;
                    }
                    case 42: {
                        ssid = input.readString();
                        break;
                    }
                    case 48: {
                        operateUid = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Falls back to the class name when the base class gives null or an empty string.
         */
        @Override
        public String toString() {
            String res = super.toString();
            return (res == null || res.isEmpty()) ? "MediaFilterInfo" : res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order, 1 to 6, matching computeSerializedSize.
            if (targetUid != 0L) {
                output.writeInt64(1, targetUid);
            }
            if (mediaType != 0) {
                output.writeInt32(2, mediaType);
            }
            if (filterOp != 0) {
                output.writeInt32(3, filterOp);
            }
            if (!sid.equals("")) {
                output.writeString(4, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(5, ssid);
            }
            if (operateUid != 0L) {
                output.writeInt64(6, operateUid);
            }
            // Output from the base class is appended after the declared fields.
            super.writeTo(output);
        }
    }

    /**
     * Status query response. Nested messages and extendMap stay null until set or parsed.
     * mediaFilterInfos defaults to the shared empty array.
     */
    final class QueryInterconnectStatusResp extends
                                            MessageNano {
        private static volatile QueryInterconnectStatusResp[] _emptyArray;
        public int interconnectBzType;
        public int connectStatus;
        public Lpfm2ClientBase.BaseResp baseResp;
        public LiveInterconnectingInfo connectingInfo;
        public LinkMicPosBzInfo posBzInfo;

        public QueryInterconnectStatusResp() {
            clear();
        }

        public static QueryInterconnectStatusResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryInterconnectStatusResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * connectId, mediaFilterInfos and extendMap are declared further down but are reset here
         * like the other fields.
         */
        public QueryInterconnectStatusResp clear() {
            baseResp = null;
            connectStatus = 0;
            interconnectBzType = 0;
            connectingInfo = null;
            connectId = "";
            mediaFilterInfos = MediaFilterInfo.emptyArray();
            extendMap = null;
            posBzInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (connectStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, connectStatus);
            }
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, interconnectBzType);
            }
            if (connectingInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, connectingInfo);
            }
            if (!connectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, connectId);
            }
            // Null entries in the array are skipped, both here and in writeTo, so they are neither
            // counted nor written.
            if (mediaFilterInfos != null && mediaFilterInfos.length > 0) {
                for (int i = 0; i < mediaFilterInfos.length; i++) {
                    MediaFilterInfo element = mediaFilterInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (this.extendMap != null) {
                // Map field 7 with string keys and string values (type 9 on both sides).
                size += InternalNano
                        .computeMapFieldSize(this.extendMap, 7, 9, 9);
            }
            if (posBzInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, posBzInfo);
            }
            return size;
        }

        @Override
        public QueryInterconnectStatusResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Supplies the map implementation used when extendMap is first created during parsing.
            MapFactories.MapFactory mapFactory = MapFactories
                    .getMapFactory();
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
                        // An embedded message that appears more than once is merged into the
                        // existing object rather than replaced.
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 16: {
                        connectStatus = input.readInt32();
                        break;
                    }
                    case 24: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                    case 34: {
                        if (connectingInfo == null) {
                            connectingInfo = new LiveInterconnectingInfo();
                        }
                        input.readMessage(connectingInfo);
                        break;
                    }
                    case 42: {
                        connectId = input.readString();
                        break;
                    }
                    case 50: {
                        // Counts the run of consecutive tag-50 entries starting here, so the array
                        // grows once per run instead of once per entry. New entries go after any
                        // already held.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 50);
                        int i = mediaFilterInfos == null ? 0 : mediaFilterInfos.length;
                        MediaFilterInfo[] newArray =
                                new MediaFilterInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(mediaFilterInfos, 0, newArray, 0, i);
                        }
                        // Every entry but the last is followed by reading the next tag, which is
                        // known to be 50. The last entry is read without it, so the outer loop
                        // reads the tag that follows the run. Example: 2 existing entries and 3 on
                        // the wire give a 5-slot array; slots 2 and 3 consume a following tag,
                        // slot 4 does not.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MediaFilterInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new MediaFilterInfo();
                        input.readMessage(newArray[i]);
                        mediaFilterInfos = newArray;
                        break;
                    }
                    case 58: {
                        // Each tag-58 entry carries one pair, with the key at inner tag 10 and the
                        // value at inner tag 18. The map is created on first use, and a later
                        // entry with the same key replaces the earlier value.
                        this.extendMap = InternalNano
                                .mergeMapEntry(input, this.extendMap
                                        , mapFactory, 9, 9, null, 10, 18);
                        break;
                    }
                    case 66: {
                        if (posBzInfo == null) {
                            posBzInfo = new LinkMicPosBzInfo();
                        }
                        input.readMessage(posBzInfo);
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            return (res == null || res.isEmpty()) ? "QueryInterconnectStatusResp" : res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same field order and conditions as computeSerializedSize: 1 to 8, with map field 7
            // before message field 8.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (connectStatus != 0) {
                output.writeInt32(2, connectStatus);
            }
            if (interconnectBzType != 0) {
                output.writeInt32(3, interconnectBzType);
            }
            if (connectingInfo != null) {
                output.writeMessage(4, connectingInfo);
            }
            if (!connectId.equals("")) {
                output.writeString(5, connectId);
            }
            if (mediaFilterInfos != null && mediaFilterInfos.length > 0) {
                for (int i = 0; i < mediaFilterInfos.length; i++) {
                    MediaFilterInfo element = mediaFilterInfos[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (this.extendMap != null) {
                InternalNano.serializeMapField(output, this.extendMap, 7, 9, 9);
            }
            if (posBzInfo != null) {
                output.writeMessage(8, posBzInfo);
            }
            super.writeTo(output);
        }

        public String connectId;
        public MediaFilterInfo[] mediaFilterInfos;
        public Map<String, String> extendMap;
        public static final int none = 0;
        public static final int min = 30;
        public static final int max = 1019;
    }

    /**
     * Status query request. sid, ssid and interconnectBzType are omitted on the wire when empty or
     * 0.
     */
    final class QueryInterconnectStatusReq extends
                                           MessageNano {
        private static volatile QueryInterconnectStatusReq[] _emptyArray;
        public String sid;
        public String ssid;
        public int interconnectBzType;
        public static final int none = 0;
        public static final int min = 29;
        public static final int max = 1019;

        public QueryInterconnectStatusReq() {
            clear();
        }

        public static QueryInterconnectStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryInterconnectStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * sid and ssid must stay non-null for serialization, because equals is called on them.
         */
        public QueryInterconnectStatusReq clear() {
            sid = "";
            ssid = "";
            interconnectBzType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, ssid);
            }
            if (interconnectBzType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, interconnectBzType);
            }
            return size;
        }

        @Override
        public QueryInterconnectStatusReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        sid = input.readString();
                        break;
                    }
                    case 18: {
                        ssid = input.readString();
                        break;
                    }
                    case 24: {
                        interconnectBzType = input.readInt32();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            return (res == null || res.isEmpty()) ? "QueryInterconnectStatusReq" : res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!sid.equals("")) {
                output.writeString(1, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(2, ssid);
            }
            if (interconnectBzType != 0) {
                output.writeInt32(3, interconnectBzType);
            }
            super.writeTo(output);
        }
    }

    /**
     * Ack response holding only baseResp as field 1. If baseResp is null, the declared fields add
     * no bytes.
     */
    final class AckResp extends
                        MessageNano {
        private static volatile AckResp[] _emptyArray;
        public Lpfm2ClientBase.BaseResp baseResp;
        public static final int none = 0;
        public static final int min = 26;
        public static final int max = 1019;

        public AckResp() {
            clear();
        }

        public static AckResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AckResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AckResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public AckResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Repeated occurrences of field 1 are merged into the same BaseResp object.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            return (res == null || res.isEmpty()) ? "AckResp" : res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }
    }

    /**
     * Ack request carrying seqid as field 1 and ackType as field 2. Either field is left out when
     * empty or 0.
     */
    final class AckReq extends
                       MessageNano {
        private static volatile AckReq[] _emptyArray;
        public String seqid;
        public int ackType;
        public static final int none = 0;
        public static final int min = 25;
        public static final int max = 1019;

        public AckReq() {
            clear();
        }

        public static AckReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AckReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * seqid must stay non-null, because serialization calls equals on it.
         */
        public AckReq clear() {
            seqid = "";
            ackType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!seqid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, seqid);
            }
            if (ackType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, ackType);
            }
            return size;
        }

        @Override
        public AckReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        seqid = input.readString();
                        break;
                    }
                    // Only ackType values 0, 1 or 2 are kept. Any other value leaves the field
                    // unchanged.
                    case 16: {
                        // Unknown enum values are ignored.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                ackType = value;
                                break;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String res = super.toString();
            return (res == null || res.isEmpty()) ? "AckReq" : res;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!seqid.equals("")) {
                output.writeString(1, seqid);
            }
            if (ackType != 0) {
                output.writeInt32(2, ackType);
            }
            super.writeTo(output);
        }
    }

    // These are protobuf nano message classes. Each one writes only non-default fields and parses by tag, skipping fields it does not know.
	//用户申请接龙
	public static final class ApplyInterconnectReq extends MessageNano {


		public static final int none = 0;
		public static final int min = 21;
		public static final int max = 1019;

		private static volatile ApplyInterconnectReq[] _emptyArray;

		/**
		 * This is double-checked locking. The volatile field lets callers skip the lock once it is
		 * set, and the zero-length array cannot be changed, so one shared instance serves every
		 * caller.
		 */
		public static ApplyInterconnectReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ApplyInterconnectReq[0];
					}
				}
			}
			return _emptyArray;
		}
		public String sid;

		public String ssid;

		/**
		 * 申请接龙用户的uid
		 */
		public long appliedUid;

		/**
		 * 哪种类型的接龙
		 */
		public int interconnectBzType;

		/**
		 * 只接受0或1
		 */
		public int opType;


		/**
		 * The constructor calls clear(), so every field starts at its default and no string is
		 * null.
		 */
		public ApplyInterconnectReq() {
			clear();
		}

		public ApplyInterconnectReq clear() {
			sid = "";
			ssid = "";
			appliedUid = 0L;
			interconnectBzType = 0;
			opType = 0;

			// Setting -1 marks the cached size stale, so the next size request recomputes it after
			// the fields were reset.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// String fields must stay non-null, because writeTo and computeSerializedSize call
			// equals on them. Empty strings and zero numbers are defaults and are never written,
			// so a receiver cannot tell a zero from an unset field.
			if (!this.sid.equals("")) {
				output.writeString(1, this.sid);
			}
			if (!this.ssid.equals("")) {
				output.writeString(2, this.ssid);
			}
			if (this.appliedUid != 0L) {
				// writeInt64 encodes a negative uid as a 10-byte varint.
				output.writeInt64(3, this.appliedUid);
			}
			if (this.interconnectBzType != 0) {
				output.writeInt32(4, this.interconnectBzType);
			}
			if (this.opType != 0) {
				output.writeInt32(5, this.opType);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// Every condition here must match writeTo exactly. The size serves as the length
			// prefix when this message is nested, and a mismatch corrupts the enclosing stream.
			if (!this.sid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
			}
			if (!this.ssid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.ssid);
			}
			if (this.appliedUid != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(3, this.appliedUid);
			}
			if (this.interconnectBzType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(4, this.interconnectBzType);
			}
			if (this.opType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(5, this.opType);
			}
			return size;
		}

		@Override
		public ApplyInterconnectReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			// The loop runs until tag 0 or an end-group tag, and each case consumes exactly one
			// field value.
			while (true) {
				int tag = input.readTag();
				// A tag is the field number times 8 plus the wire type. For example, 10 is field 1
				// length-delimited, 24 is field 3 varint and 40 is field 5 varint. Tag 0 means the
				// input has ended.
				switch (tag) {
					case 0:
						return this;
					default: {
						// Unknown fields are skipped, so a sender with extra fields still parses
						// here. A false result, from an end-group tag, stops parsing.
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
					// Field 3 is read as a signed 64-bit varint, matching writeInt64 on the write
					// side.
					case 24: {
						this.appliedUid = input.readInt64();
						break;
					}
					case 32: {
						this.interconnectBzType = input.readInt32();
						break;
					}
					case 40: {
						// Only 0 and 1 are accepted for field 5. Any other value is read off the
						// stream and dropped, so opType keeps what it held before, which is 0
						// after clear().
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
								this.opType = value;
								break;
							default:
								// This continue restarts the outer tag loop and skips the break
								// below. The rejected value is not kept as an unknown field
								// either.
								continue;
						}
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			// The class name is returned when the base toString yields null or an empty string.
			String str = super.toString();
			return ((str == null) || str.isEmpty()) ? "ApplyInterconnectReq" : str;
		}
	}

	public static final class ApplyInterconnectResp extends MessageNano {


		public static final int none = 0;
		public static final int min = 22;
		public static final int max = 1019;

		private static volatile ApplyInterconnectResp[] _emptyArray;

		public static ApplyInterconnectResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ApplyInterconnectResp[0];
					}
				}
			}
			return _emptyArray;
		}
		/**
		 * This stays null unless field 1 was parsed or set, and it is only written when non-null.
		 */
		public Lpfm2ClientBase.BaseResp baseResp;

		/**
		 * 当前已申请列表
		 */
		public ApplyInfo[] applyInfoList;

		public String extend;


		public ApplyInterconnectResp() {
			clear();
		}

		public ApplyInterconnectResp clear() {
			baseResp = null;
			// The list defaults to the shared empty array rather than null, so after clear() its
			// length can be read directly.
			applyInfoList = ApplyInfo.emptyArray();
			extend = "";

			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.baseResp != null) {
				output.writeMessage(1, this.baseResp);
			}
			// A null array and null elements are both tolerated and simply not written. The
			// receiver gets only the non-null entries, in order.
			if (this.applyInfoList != null && this.applyInfoList.length > 0) {
				for (int i = 0; i < this.applyInfoList.length; i++) {
					ApplyInfo element = this.applyInfoList[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			if (!this.extend.equals("")) {
				output.writeString(3, this.extend);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.baseResp != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
			}
			if (this.applyInfoList != null && this.applyInfoList.length > 0) {
				for (int i = 0; i < this.applyInfoList.length; i++) {
					ApplyInfo element = this.applyInfoList[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2, element);
					}
				}
			}
			if (!this.extend.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
			}
			return size;
		}

		@Override
		public ApplyInterconnectResp mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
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
						// A second field-1 entry merges into the existing baseResp instead of
						// replacing it, as protobuf does for embedded messages.
						if (this.baseResp == null) {
							this.baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.readMessage(this.baseResp);
						break;
					}
					case 18: {
						// This counts how many tag-18 entries follow back to back, including the
						// current one, so it is at least 1. New entries are appended after any
						// already held, so merging twice concatenates the lists: 2 held plus 3
						// read gives an array of 5.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
						int i = this.applyInfoList == null ? 0 : this.applyInfoList.length;
						ApplyInfo[] newArray = new ApplyInfo[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.applyInfoList, 0, newArray, 0, i);
						}
						// Every element but the last is followed by readTag() to consume the
						// repeated tag 18 that was already counted. The last element is read
						// without it, so the outer loop reads the next real tag.
						while (i < newArray.length - 1) {
							newArray[i] = new ApplyInfo();
							input.readMessage(newArray[i]);
							input.readTag();
							i++;
						}
						// Because arrayLength is at least 1, index i is always a valid slot for
						// this final element.
						newArray[i] = new ApplyInfo();
						input.readMessage(newArray[i]);
						this.applyInfoList = newArray;
						break;
					}
					// Field 3 here is the trailing extend string. A later occurrence replaces an
					// earlier one.
					case 26: {
						this.extend = input.readString();
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String str = super.toString();
			return ((str == null) || str.isEmpty()) ? "ApplyInterconnectResp" : str;
		}
	}


	/**
	 * 获取申请接龙列表
	 */
	public static final class GetApplyConnectListReq extends MessageNano {


		public static final int none = 0;
		public static final int min = 19;
		public static final int max = 1019;

		private static volatile GetApplyConnectListReq[] _emptyArray;

		public static GetApplyConnectListReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetApplyConnectListReq[0];
					}
				}
			}
			return _emptyArray;
		}
		public String sid;

		public String ssid;

		public int interconnectBzType;


		public GetApplyConnectListReq() {
			clear();
		}

		public GetApplyConnectListReq clear() {
			sid = "";
			ssid = "";
			interconnectBzType = 0;

			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
		public GetApplyConnectListReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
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
						this.sid = input.readString();
						break;
					}
					case 18: {
						this.ssid = input.readString();
						break;
					}
					case 24: {
						this.interconnectBzType = input.readInt32();
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String str = super.toString();
			return ((str == null) || str.isEmpty()) ? "GetApplyConnectListReq" : str;
		}
	}

	public static final class GetApplyConnectListResp extends MessageNano {


		public static final int none = 0;
		public static final int min = 20;
		public static final int max = 1019;

		private static volatile GetApplyConnectListResp[] _emptyArray;

		public static GetApplyConnectListResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetApplyConnectListResp[0];
					}
				}
			}
			return _emptyArray;
		}
		public Lpfm2ClientBase.BaseResp baseResp;

		/**
		 * 当前已申请列表
		 */
		public ApplyInfo[] applyInfoList;


		public GetApplyConnectListResp() {
			clear();
		}

		public GetApplyConnectListResp clear() {
			baseResp = null;
			applyInfoList = ApplyInfo.emptyArray();

			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.baseResp != null) {
				output.writeMessage(1, this.baseResp);
			}
			if (this.applyInfoList != null && this.applyInfoList.length > 0) {
				for (int i = 0; i < this.applyInfoList.length; i++) {
					ApplyInfo element = this.applyInfoList[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.baseResp != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
			}
			if (this.applyInfoList != null && this.applyInfoList.length > 0) {
				for (int i = 0; i < this.applyInfoList.length; i++) {
					ApplyInfo element = this.applyInfoList[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2, element);
					}
				}
			}
			return size;
		}

		@Override
		public GetApplyConnectListResp mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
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
						// As in ApplyInterconnectResp, a repeated field-1 entry merges into the
						// baseResp already held.
						if (this.baseResp == null) {
							this.baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.readMessage(this.baseResp);
						break;
					}
					case 18: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
						int i = this.applyInfoList == null ? 0 : this.applyInfoList.length;
						ApplyInfo[] newArray = new ApplyInfo[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.applyInfoList, 0, newArray, 0, i);
						}
						while (i < newArray.length - 1) {
							newArray[i] = new ApplyInfo();
							input.readMessage(newArray[i]);
							input.readTag();
							i++;
						}
						newArray[i] = new ApplyInfo();
						input.readMessage(newArray[i]);
						this.applyInfoList = newArray;
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String str = super.toString();
			return ((str == null) || str.isEmpty()) ? "GetApplyConnectListResp" : str;
		}
	}


	//服务端单播当前已申请接龙列表
	public static final class ApplyInterconnectUpdateUnicast extends MessageNano {


		public static final int none = 0;
		public static final int min = 23;
		public static final int max = 1019;

		private static volatile ApplyInterconnectUpdateUnicast[] _emptyArray;

		public static ApplyInterconnectUpdateUnicast[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ApplyInterconnectUpdateUnicast[0];
					}
				}
			}
			return _emptyArray;
		}
		public ApplyInfo[] applyInfoList;

		public String seqid;


		public ApplyInterconnectUpdateUnicast() {
			clear();
		}

		public ApplyInterconnectUpdateUnicast clear() {
			applyInfoList = ApplyInfo.emptyArray();
			seqid = "";

			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.applyInfoList != null && this.applyInfoList.length > 0) {
				for (int i = 0; i < this.applyInfoList.length; i++) {
					ApplyInfo element = this.applyInfoList[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			// The seqid string is written after the list, but parsing accepts the fields in any
			// order.
			if (!this.seqid.equals("")) {
				output.writeString(2, this.seqid);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.applyInfoList != null && this.applyInfoList.length > 0) {
				for (int i = 0; i < this.applyInfoList.length; i++) {
					ApplyInfo element = this.applyInfoList[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			if (!this.seqid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.seqid);
			}
			return size;
		}

		@Override
		public ApplyInterconnectUpdateUnicast mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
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
						// This uses the same append scheme as the other applyInfoList fields, but
						// here the list is field 1. The tag counted and consumed between elements
						// is therefore 10.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						int i = this.applyInfoList == null ? 0 : this.applyInfoList.length;
						ApplyInfo[] newArray = new ApplyInfo[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.applyInfoList, 0, newArray, 0, i);
						}
						while (i < newArray.length - 1) {
							newArray[i] = new ApplyInfo();
							input.readMessage(newArray[i]);
							input.readTag();
							i++;
						}
						newArray[i] = new ApplyInfo();
						input.readMessage(newArray[i]);
						this.applyInfoList = newArray;
						break;
					}
					case 18: {
						this.seqid = input.readString();
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String str = super.toString();
			return ((str == null) || str.isEmpty()) ? "ApplyInterconnectUpdateUnicast" : str;
		}
	}

	/**
	 * 接龙申请用户信息
	 */
	public static final class ApplyInfo extends MessageNano {


		private static volatile ApplyInfo[] _emptyArray;

		public static ApplyInfo[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ApplyInfo[0];
					}
				}
			}
			return _emptyArray;
		}
		/**
		 * 申请用户
		 */
		public Lpfm2ClientUser.UserInfo user;

		public String extend;


		public ApplyInfo() {
			clear();
		}

		public ApplyInfo clear() {
			user = null;
			extend = "";

			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.user != null) {
				output.writeMessage(1, this.user);
			}
			if (!this.extend.equals("")) {
				output.writeString(2, this.extend);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.user != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
			}
			if (!this.extend.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.extend);
			}
			return size;
		}

		@Override
		public ApplyInfo mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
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
						// A repeated field-1 entry merges into the user already held rather than
						// replacing it.
						if (this.user == null) {
							this.user = new Lpfm2ClientUser.UserInfo();
						}
						input.readMessage(this.user);
						break;
					}
					case 18: {
						this.extend = input.readString();
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String str = super.toString();
			return ((str == null) || str.isEmpty()) ? "ApplyInfo" : str;
		}
	}

    // Holds the live interconnect close, heartbeat and reconnect messages. Each one reads and writes the protobuf wire format through the nano runtime.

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



  /**
   * Holds fields 1, 2, 4 to 9 and 12. Tags 26, 82 and 90 (fields 3, 10 and 11) have no case here,
   * so they are skipped as unknown fields.
   */
  public static final class LiveInterconnectInfosUnicast extends
      com.google.protobuf.nano.MessageNano {

    public static final int none = 0;
    public static final int min = 14;
    public static final int max = 1019;

    /**
     * The volatile field together with the second null check under LAZY_INIT_LOCK makes every
     * caller see the same zero-length instance.
     */
    private static volatile Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast[] _emptyArray;
    public static Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast[0];
          }
        }
      }
      return _emptyArray;
    }

    public long timestamp;
    public Lpfm2ClientLiveinterconnect.LiveInterconnectingInfo connectingInfo;
    public java.lang.String connectId;
    /**
     * 连麦互动的业务类型
     */
    public int interconnectBzType;
    public long uid;
    public java.lang.String seqid;
    public java.util.Map<java.lang.String, java.lang.String> extendMap;
    /**
     * 本次操作当前的媒体过滤策略
     */
    public Lpfm2ClientLiveinterconnect.MediaFilterInfo[] mediaFilterInfos;
    /**
     * 存放位置信息
     */
    public Lpfm2ClientLiveinterconnect.LinkMicPosBzInfo posBzInfo;

    public LiveInterconnectInfosUnicast() {
      // Every field starts at its default, so a fresh message encodes to zero bytes.
      clear();
    }

    public LiveInterconnectInfosUnicast clear() {
      timestamp = 0L;
      connectingInfo = null;
      // Strings are reset to "" and not null because computeSerializedSize and writeTo call equals
      // on them directly.
      connectId = "";
      interconnectBzType = 0;
      uid = 0L;
      seqid = "";
      // A null map writes nothing; mergeFrom builds it when the first entry arrives.
      extendMap = null;
      // Repeated fields start as the shared zero-length array, so they are never null after clear,
      // and an empty one writes nothing.
      mediaFilterInfos = Lpfm2ClientLiveinterconnect.MediaFilterInfo.emptyArray();
      posBzInfo = null;
      // -1 marks the cached size as stale, so the next size query recomputes it.
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      // This must check the same conditions and field numbers as writeTo. The result is kept in
      // cachedSize and written as the length prefix when this message is nested, so any mismatch
      // corrupts the encoding.
      int size = super.computeSerializedSize();
      if (timestamp != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(1, timestamp);
      }
      if (connectingInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(2, connectingInfo);
      }
      if (!this.connectId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.connectId);
      }
      if (this.interconnectBzType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(5, this.interconnectBzType);
      }
      if (this.uid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(6, this.uid);
      }
      if (!this.seqid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(7, this.seqid);
      }
      if (this.extendMap != null) {
        size += com.google.protobuf.nano.InternalNano
            .computeMapFieldSize(this.extendMap, 8,
                com.google.protobuf.nano.InternalNano.TYPE_STRING,
                com.google.protobuf.nano.InternalNano.TYPE_STRING);
      }
      // Null elements are skipped here and in writeTo alike, so a sparse array encodes only its
      // non-null entries.
      if (this.mediaFilterInfos != null && this.mediaFilterInfos.length > 0) {
        for (int i = 0; i < this.mediaFilterInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.MediaFilterInfo element = this.mediaFilterInfos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(9, element);
          }
        }
      }
      if (this.posBzInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(12, this.posBzInfo);
      }
      return size;
    }

    @Override
    public Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      com.google.protobuf.nano.MapFactories.MapFactory mapFactory =
          com.google.protobuf.nano.MapFactories.getMapFactory();
      while (true) {
        int tag = input.readTag();
        // Each case value is the field number shifted left by 3 plus the wire type. For example, 8
        // is field 1 as a varint (1 << 3 | 0), 18 is field 2 length-delimited (2 << 3 | 2), and 98
        // is field 12 (12 << 3 | 2).
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the merge.
          case 0:
            return this;
          case 8: {
            // Scalar and string fields simply keep the last value seen.
            timestamp = input.readInt64();
            break;
          }
          case 18: {
            // A repeated occurrence of field 2 merges into the same instance instead of replacing
            // it.
            if (connectingInfo == null) {
              connectingInfo = new Lpfm2ClientLiveinterconnect.LiveInterconnectingInfo();
            }
            input.readMessage(connectingInfo);
            break;
          }
          case 34: {
            connectId = input.readString();
            break;
          }
          case 40: {
            interconnectBzType = input.readInt32();
            break;
          }
          case 48: {
            uid = input.readInt64();
            break;
          }
          case 58: {
            seqid = input.readString();
            break;
          }
          case 66: {
            // Each map entry is its own small message with the key tagged 10 and the value tagged
            // 18 (fields 1 and 2 as length-delimited strings). Entries are added to the existing
            // map, and mapFactory creates that map when it is null.
            this.extendMap = com.google.protobuf.nano.InternalNano.mergeMapEntry(
                input, this.extendMap, mapFactory,
                com.google.protobuf.nano.InternalNano.TYPE_STRING,
                com.google.protobuf.nano.InternalNano.TYPE_STRING, null,
                10, 18);
            break;
          }
          case 74: {
            // Counts how many consecutive tag-74 entries follow, starting with this one, then
            // rewinds. The array therefore grows once per run instead of once per element.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 74);
            // Merging appends instead of replacing. For example, 2 existing filter infos plus a
            // run of 3 gives an array of 5, with the new entries at indices 2 to 4.
            int i = this.mediaFilterInfos == null ? 0 : this.mediaFilterInfos.length;
            Lpfm2ClientLiveinterconnect.MediaFilterInfo[] newArray =
                new Lpfm2ClientLiveinterconnect.MediaFilterInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.mediaFilterInfos, 0, newArray, 0, i);
            }
            // Every element but the last is followed by a readTag call, which consumes the next
            // tag 74 that the run count has already confirmed. The last element is read without
            // it, so the outer loop's readTag sees the tag after the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Lpfm2ClientLiveinterconnect.MediaFilterInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Lpfm2ClientLiveinterconnect.MediaFilterInfo();
            input.readMessage(newArray[i]);
            this.mediaFilterInfos = newArray;
            break;
          }
          case 98: {
            if (posBzInfo == null) {
              posBzInfo = new Lpfm2ClientLiveinterconnect.LinkMicPosBzInfo();
            }
            input.readMessage(posBzInfo);
            break;
          }
          default: {
            // parseUnknownField skips the field and returns false only on an end-group tag, which
            // also ends this message.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public String toString() {
      String output = super.toString();
      // Falls back to the class name when the base toString yields null or an empty string.
      return output != null && !output.isEmpty() ? output : "LiveInterconnectInfosUnicast";
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields are written in ascending field-number order, and only when they differ from their
      // default. Zero, "" and null are therefore never sent.
      if (timestamp != 0L) {
        output.writeInt64(1, timestamp);
      }
      if (connectingInfo != null) {
        output.writeMessage(2, connectingInfo);
      }
      if (!this.connectId.equals("")) {
        output.writeString(4, this.connectId);
      }
      if (this.interconnectBzType != 0) {
        output.writeInt32(5, this.interconnectBzType);
      }
      if (this.uid != 0L) {
        output.writeInt64(6, this.uid);
      }
      if (!this.seqid.equals("")) {
        output.writeString(7, this.seqid);
      }
      if (this.extendMap != null) {
        com.google.protobuf.nano.InternalNano.serializeMapField(
            output, this.extendMap, 8,
            com.google.protobuf.nano.InternalNano.TYPE_STRING,
            com.google.protobuf.nano.InternalNano.TYPE_STRING);
      }
      if (this.mediaFilterInfos != null && this.mediaFilterInfos.length > 0) {
        for (int i = 0; i < this.mediaFilterInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.MediaFilterInfo element = this.mediaFilterInfos[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if (this.posBzInfo != null) {
        output.writeMessage(12, this.posBzInfo);
      }
      super.writeTo(output);
    }
  }




  /**
   * Same layout as LiveInterconnectInfosUnicast, plus repeated updateInfos (3), repeated
   * updateInviteInfos (10) and invitingInfo (11). Field 6 here is operateUid, and field 7 has no
   * case, so tag 58 is skipped as unknown.
   */
  public static final class LiveInterconnectUpdateBroadcast extends
      com.google.protobuf.nano.MessageNano {

    public static final int none = 0;
    public static final int min = 13;
    public static final int max = 1019;

    private static volatile Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast[] _emptyArray;
    public static Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }

    public long timestamp;
    public Lpfm2ClientLiveinterconnect.LiveInterconnectingInfo connectingInfo;
    /**
     * 当次操作对应的更新信息
     */
    public Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo[] updateInfos;
    public java.lang.String connectId;
    /**
     * 连麦互动的业务类型
     */
    public int interconnectBzType;
    public long operateUid;
    public java.util.Map<java.lang.String, java.lang.String> extendMap;
    /**
     * 本次操作当前的媒体过滤策略
     */
    public Lpfm2ClientLiveinterconnect.MediaFilterInfo[] mediaFilterInfos;
    /**
     * 当次操作对应的更新信息
     */
    public Lpfm2ClientLiveinterconnect.LiveInviteInfo[] updateInviteInfos;
    public Lpfm2ClientLiveinterconnect.LiveInvitingInfo invitingInfo;
    /**
     * 存放位置信息
     */
    public Lpfm2ClientLiveinterconnect.LinkMicPosBzInfo posBzInfo;

    public LiveInterconnectUpdateBroadcast() {
      clear();
    }

    /**
     * The same reset rules as in the unicast message apply: strings become "", repeated fields
     * become shared empty arrays, and cachedSize is marked stale.
     */
    public LiveInterconnectUpdateBroadcast clear() {
      timestamp = 0L;
      connectingInfo = null;
      updateInfos = Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo.emptyArray();
      connectId = "";
      interconnectBzType = 0;
      operateUid = 0L;
      extendMap = null;
      mediaFilterInfos = Lpfm2ClientLiveinterconnect.MediaFilterInfo.emptyArray();
      updateInviteInfos = Lpfm2ClientLiveinterconnect.LiveInviteInfo.emptyArray();
      invitingInfo = null;
      posBzInfo = null;
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      // This must mirror writeTo field by field, or the cached size used as the nested length
      // prefix goes wrong.
      int size = super.computeSerializedSize();
      if (timestamp != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(1, timestamp);
      }
      if (connectingInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(2, connectingInfo);
      }
      // Null elements are skipped, matching writeTo.
      if (this.updateInfos != null && this.updateInfos.length > 0) {
        for (int i = 0; i < this.updateInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo element = this.updateInfos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(3, element);
          }
        }
      }
      if (!this.connectId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.connectId);
      }
      if (this.interconnectBzType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(5, this.interconnectBzType);
      }
      if (this.operateUid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(6, this.operateUid);
      }
      if (this.extendMap != null) {
        size += com.google.protobuf.nano.InternalNano
            .computeMapFieldSize(this.extendMap, 8,
                com.google.protobuf.nano.InternalNano.TYPE_STRING,
                com.google.protobuf.nano.InternalNano.TYPE_STRING);
      }
      if (this.mediaFilterInfos != null && this.mediaFilterInfos.length > 0) {
        for (int i = 0; i < this.mediaFilterInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.MediaFilterInfo element = this.mediaFilterInfos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(9, element);
          }
        }
      }
      if (this.updateInviteInfos != null && this.updateInviteInfos.length > 0) {
        for (int i = 0; i < this.updateInviteInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.LiveInviteInfo element = this.updateInviteInfos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(10, element);
          }
        }
      }
      if (invitingInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(11, invitingInfo);
      }
      if (this.posBzInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(12, this.posBzInfo);
      }
      return size;
    }

    @Override
    public Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      com.google.protobuf.nano.MapFactories.MapFactory mapFactory =
          com.google.protobuf.nano.MapFactories.getMapFactory();
      while (true) {
        int tag = input.readTag();
        // Tags follow the same field << 3 | wire-type rule. For example, 26 is field 3 and 82 is
        // field 10, both length-delimited.
        switch (tag) {
          case 0:
            return this;
          case 8: {
            timestamp = input.readInt64();
            break;
          }
          case 18: {
            if (connectingInfo == null) {
              connectingInfo = new Lpfm2ClientLiveinterconnect.LiveInterconnectingInfo();
            }
            input.readMessage(connectingInfo);
            break;
          }
          case 26: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 26);
            // Appends; existing updateInfos stay in front of the newly read ones.
            int i = this.updateInfos == null ? 0 : this.updateInfos.length;
            Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo[] newArray =
                new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.updateInfos, 0, newArray, 0, i);
            }
            // Same run-reading scheme as mediaFilterInfos: the final element is read without
            // readTag, so the outer loop sees the tag after the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo();
            input.readMessage(newArray[i]);
            this.updateInfos = newArray;
            break;
          }
          case 34: {
            connectId = input.readString();
            break;
          }
          case 40: {
            interconnectBzType = input.readInt32();
            break;
          }
          case 48: {
            operateUid = input.readInt64();
            break;
          }
          case 66: {
            this.extendMap = com.google.protobuf.nano.InternalNano.mergeMapEntry(
                input, this.extendMap, mapFactory,
                com.google.protobuf.nano.InternalNano.TYPE_STRING,
                com.google.protobuf.nano.InternalNano.TYPE_STRING, null,
                10, 18);
            break;
          }
          case 74: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 74);
            int i = this.mediaFilterInfos == null ? 0 : this.mediaFilterInfos.length;
            Lpfm2ClientLiveinterconnect.MediaFilterInfo[] newArray =
                new Lpfm2ClientLiveinterconnect.MediaFilterInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.mediaFilterInfos, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Lpfm2ClientLiveinterconnect.MediaFilterInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Lpfm2ClientLiveinterconnect.MediaFilterInfo();
            input.readMessage(newArray[i]);
            this.mediaFilterInfos = newArray;
            break;
          }
          case 82: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 82);
            // Appends to existing updateInviteInfos; a run of n tag-82 entries adds exactly n new
            // elements.
            int i = this.updateInviteInfos == null ? 0 : this.updateInviteInfos.length;
            Lpfm2ClientLiveinterconnect.LiveInviteInfo[] newArray =
                new Lpfm2ClientLiveinterconnect.LiveInviteInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.updateInviteInfos, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Lpfm2ClientLiveinterconnect.LiveInviteInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Lpfm2ClientLiveinterconnect.LiveInviteInfo();
            input.readMessage(newArray[i]);
            this.updateInviteInfos = newArray;
            break;
          }
          case 90: {
            // A repeated field 11 merges into the existing invitingInfo instead of replacing it.
            if (invitingInfo == null) {
              invitingInfo = new Lpfm2ClientLiveinterconnect.LiveInvitingInfo();
            }
            input.readMessage(invitingInfo);
            break;
          }
          case 98: {
            if (posBzInfo == null) {
              posBzInfo = new Lpfm2ClientLiveinterconnect.LinkMicPosBzInfo();
            }
            input.readMessage(posBzInfo);
            break;
          }
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public String toString() {
      String output = super.toString();
      return output != null && !(output.isEmpty()) ? output : "LiveInterconnectUpdateBroadcast";
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Written in field-number order 1 to 12, skipping defaults and null elements just as
      // computeSerializedSize does.
      if (timestamp != 0L) {
        output.writeInt64(1, timestamp);
      }
      if (connectingInfo != null) {
        output.writeMessage(2, connectingInfo);
      }
      if (this.updateInfos != null && this.updateInfos.length > 0) {
        for (int i = 0; i < this.updateInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo element = this.updateInfos[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (!this.connectId.equals("")) {
        output.writeString(4, this.connectId);
      }
      if (this.interconnectBzType != 0) {
        output.writeInt32(5, this.interconnectBzType);
      }
      if (this.operateUid != 0L) {
        output.writeInt64(6, this.operateUid);
      }
      if (this.extendMap != null) {
        com.google.protobuf.nano.InternalNano.serializeMapField(
            output, this.extendMap, 8,
            com.google.protobuf.nano.InternalNano.TYPE_STRING,
            com.google.protobuf.nano.InternalNano.TYPE_STRING);
      }
      if (this.mediaFilterInfos != null && this.mediaFilterInfos.length > 0) {
        for (int i = 0; i < this.mediaFilterInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.MediaFilterInfo element = this.mediaFilterInfos[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if (this.updateInviteInfos != null && this.updateInviteInfos.length > 0) {
        for (int i = 0; i < this.updateInviteInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.LiveInviteInfo element = this.updateInviteInfos[i];
          if (element != null) {
            output.writeMessage(10, element);
          }
        }
      }
      if (this.invitingInfo != null) {
        output.writeMessage(11, this.invitingInfo);
      }
      if (this.posBzInfo != null) {
        output.writeMessage(12, this.posBzInfo);
      }
      super.writeTo(output);
    }
  }

  /**
   * Message with fields numbered 1 to 12. Arrays and strings start empty, while nested messages
   * and extendMap start null.
   */
  final class LiveInterconnectUpdateUnicast extends MessageNano {
    private static volatile LiveInterconnectUpdateUnicast[] _emptyArray;

    public long timestamp;

    public Lpfm2ClientLiveinterconnect.LiveInterconnectingInfo connectingInfo;

    public Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo[] updateInfos;

    public String connectId;

    public int interconnectBzType;

    public long operateUid;

    public String seqid;

    public Map<String, String> extendMap;

    public Lpfm2ClientLiveinterconnect.MediaFilterInfo[] mediaFilterInfos;

    public Lpfm2ClientLiveinterconnect.LiveInviteInfo[] updateInviteInfos;

    public Lpfm2ClientLiveinterconnect.LiveInvitingInfo invitingInfo;

    public Lpfm2ClientLiveinterconnect.LinkMicPosBzInfo posBzInfo;

    public static final int none = 0;

    public static final int min = 11;

    public static final int max = 1019;

    public static LiveInterconnectUpdateUnicast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Double-checked locking: the field is volatile, so a thread that sees it non-null sees
        // the finished array. All callers share one zero-length instance.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LiveInterconnectUpdateUnicast[0];
          }
        }
      }
      return _emptyArray;
    }

    public LiveInterconnectUpdateUnicast() {
      clear();
    }

    /**
     * Resets every field to its default and returns this so calls can be chained.
     */
    public LiveInterconnectUpdateUnicast clear() {
      timestamp = 0L;
      connectingInfo = null;
      updateInfos = Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo.emptyArray();
      connectId = "";
      interconnectBzType = 0;
      operateUid = 0L;
      seqid = "";
      // extendMap stays null until an entry is read or assigned, and a null map writes nothing.
      extendMap = null;
      mediaFilterInfos = Lpfm2ClientLiveinterconnect.MediaFilterInfo.emptyArray();
      updateInviteInfos = Lpfm2ClientLiveinterconnect.LiveInviteInfo.emptyArray();
      invitingInfo = null;
      posBzInfo = null;
      // -1 marks the cached serialized size as stale so it is recomputed after the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields equal to their default (0, empty string, null, empty array) are not written, so a
      // reader cannot tell them apart from unset ones.
      if (this.timestamp != 0L) {
        output.writeInt64(1, this.timestamp);
      }
      if (this.connectingInfo != null) {
        output.writeMessage(2, this.connectingInfo);
      }
      if (this.updateInfos != null && this.updateInfos.length > 0) {
        for (int i = 0; i < this.updateInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo element = this.updateInfos[i];
          // Null array elements are skipped, so the reader gets fewer elements than the array
          // length.
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      // connectId and seqid must never be null. equals is called on them here and in
      // computeSerializedSize, so a null throws NullPointerException.
      if (!this.connectId.equals("")) {
        output.writeString(4, this.connectId);
      }
      if (this.interconnectBzType != 0) {
        output.writeInt32(5, this.interconnectBzType);
      }
      if (this.operateUid != 0L) {
        output.writeInt64(6, this.operateUid);
      }
      if (!this.seqid.equals("")) {
        output.writeString(7, this.seqid);
      }
      if (this.extendMap != null) {
        // Field 8 with key and value type code 9. The same codes must be used in
        // computeSerializedSize and mergeFrom, or sizes and parsing disagree with what is written.
        InternalNano.serializeMapField(output, this.extendMap,
            8, 9, 9);
      }
      if (this.mediaFilterInfos != null && this.mediaFilterInfos.length > 0) {
        for (int i = 0; i < this.mediaFilterInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.MediaFilterInfo element = this.mediaFilterInfos[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if (this.updateInviteInfos != null && this.updateInviteInfos.length > 0) {
        for (int i = 0; i < this.updateInviteInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.LiveInviteInfo element = this.updateInviteInfos[i];
          if (element != null) {
            output.writeMessage(10, element);
          }
        }
      }
      if (this.invitingInfo != null) {
        output.writeMessage(11, this.invitingInfo);
      }
      if (this.posBzInfo != null) {
        output.writeMessage(12, this.posBzInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
      }
      if (this.connectingInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.connectingInfo);
      }
      if (this.updateInfos != null && this.updateInfos.length > 0) {
        for (int i = 0; i < this.updateInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo element = this.updateInfos[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (!this.connectId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.connectId);
      }
      if (this.interconnectBzType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.interconnectBzType);
      }
      if (this.operateUid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(6, this.operateUid);
      }
      if (!this.seqid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.seqid);
      }
      if (this.extendMap != null) {
        size += InternalNano.computeMapFieldSize(this.extendMap,
            8, 9, 9);
      }
      if (this.mediaFilterInfos != null && this.mediaFilterInfos.length > 0) {
        for (int i = 0; i < this.mediaFilterInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.MediaFilterInfo element = this.mediaFilterInfos[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, element);
          }
        }
      }
      if (this.updateInviteInfos != null && this.updateInviteInfos.length > 0) {
        for (int i = 0; i < this.updateInviteInfos.length; i++) {
          Lpfm2ClientLiveinterconnect.LiveInviteInfo element = this.updateInviteInfos[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, element);
          }
        }
      }
      if (this.invitingInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(11, this.invitingInfo);
      }
      if (this.posBzInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(12, this.posBzInfo);
      }
      return size;
    }

    @Override
    public Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      // Obtained once per call and reused for every extendMap entry in the stream.
      MapFactories.MapFactory mapFactory =
        MapFactories.getMapFactory();
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          // parseUnknownField returns false on an end-group tag, which ends this message. Other
          // unknown fields are skipped.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Each tag is the field number shifted left by 3 plus the wire type. 8 is field 1 varint
          // (1<<3|0), 26 is field 3 length-delimited (3<<3|2), and 98 is field 12 (12<<3|2).
          case 8: {
            this.timestamp = input.readInt64();
            break;
          }
          case 18: {
            // A second occurrence of field 2 merges into the existing object instead of replacing
            // it. Scalar fields simply take the last value read.
            if (this.connectingInfo == null) {
              this.connectingInfo = new Lpfm2ClientLiveinterconnect.LiveInterconnectingInfo();
            }
            input.readMessage(this.connectingInfo);
            break;
          }
          case 26: {
            // The count covers only the run of consecutive tag-26 entries at this point, and new
            // elements are appended after any already held. Two separate runs of 2 and 3 elements
            // end with 5.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = this.updateInfos == null ? 0 : this.updateInfos.length;
            Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo[] newArray = new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.updateInfos, 0, newArray, 0, i);
            }
            // Every element but the last is followed by reading the next tag, which is known to be
            // 26 again because the run was counted. The last one skips readTag so the while loop
            // reads the tag that follows the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateInfo();
            input.readMessage(newArray[i]);
            this.updateInfos = newArray;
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
          case 48: {
            this.operateUid = input.readInt64();
            break;
          }
          case 58: {
            this.seqid = input.readString();
            break;
          }
          case 66: {
            // 10 and 18 are the tags of an entry's key (field 1) and value (field 2), both
            // length-delimited, and 9 is the type code for both. Entries are put into any existing
            // map, so a repeated key keeps the later value.
            this.extendMap = InternalNano.mergeMapEntry(input, this.extendMap, mapFactory, 9, 9, null, 10, 18);
            break;
          }
          case 74: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
            int i = this.mediaFilterInfos == null ? 0 : this.mediaFilterInfos.length;
            Lpfm2ClientLiveinterconnect.MediaFilterInfo[] newArray = new Lpfm2ClientLiveinterconnect.MediaFilterInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.mediaFilterInfos, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Lpfm2ClientLiveinterconnect.MediaFilterInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Lpfm2ClientLiveinterconnect.MediaFilterInfo();
            input.readMessage(newArray[i]);
            this.mediaFilterInfos = newArray;
            break;
          }
          case 82: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
            int i = this.updateInviteInfos == null ? 0 : this.updateInviteInfos.length;
            Lpfm2ClientLiveinterconnect.LiveInviteInfo[] newArray = new Lpfm2ClientLiveinterconnect.LiveInviteInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.updateInviteInfos, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Lpfm2ClientLiveinterconnect.LiveInviteInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Lpfm2ClientLiveinterconnect.LiveInviteInfo();
            input.readMessage(newArray[i]);
            this.updateInviteInfos = newArray;
            break;
          }
          case 90: {
            if (this.invitingInfo == null) {
              this.invitingInfo = new Lpfm2ClientLiveinterconnect.LiveInvitingInfo();
            }
            input.readMessage(this.invitingInfo);
            break;
          }
          case 98: {
            if (this.posBzInfo == null) {
              this.posBzInfo = new Lpfm2ClientLiveinterconnect.LinkMicPosBzInfo();
            }
            input.readMessage(this.posBzInfo);
            break;
          }
        }
      }
    }

    @Override
    public String toString() {
      String str = super.toString();
      // Falls back to the class name when the base toString yields null or an empty string.
      return str == null || str.isEmpty() ? "LiveInterconnectUpdateUnicast" : str;
    }
  }

  /**
   * Message with a single repeated field (1) of LiveInviteInfo, parsed and written the same way as
   * the repeated fields above.
   */
  final class LiveInvitingInfo extends MessageNano {
    private static volatile LiveInvitingInfo[] _emptyArray;

    public LiveInviteInfo[] inviteInfos;

    public static LiveInvitingInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LiveInvitingInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public LiveInvitingInfo() {
      clear();
    }

    public LiveInvitingInfo clear() {
      inviteInfos = LiveInviteInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.inviteInfos != null && this.inviteInfos.length > 0) {
        for (int i = 0; i < this.inviteInfos.length; i++) {
          LiveInviteInfo element = this.inviteInfos[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.inviteInfos != null && this.inviteInfos.length > 0) {
        for (int i = 0; i < this.inviteInfos.length; i++) {
          LiveInviteInfo element = this.inviteInfos[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public LiveInvitingInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
          // Field 1, length-delimited (1<<3|2). Repeated elements are appended to any already
          // present.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.inviteInfos == null ? 0 : this.inviteInfos.length;
            LiveInviteInfo[] newArray = new LiveInviteInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.inviteInfos, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new LiveInviteInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new LiveInviteInfo();
            input.readMessage(newArray[i]);
            this.inviteInfos = newArray;
            break;
          }
        }
      }
    }

    @Override
    public String toString() {
      String str = super.toString();
      return str == null || str.isEmpty() ? "LiveInvitingInfo" : str;
    }
  }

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
