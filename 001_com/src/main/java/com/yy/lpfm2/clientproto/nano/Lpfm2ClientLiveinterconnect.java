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

}
