package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public interface Lpfm2ClientLiveinterconnect {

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

}
