package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public interface Lpfm2ClientLiveinterconnect {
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
}
