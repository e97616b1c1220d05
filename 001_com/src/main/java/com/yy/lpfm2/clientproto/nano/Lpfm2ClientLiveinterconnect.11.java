package com.yy.lpfm2.clientproto.nano;

public interface Lpfm2ClientLiveinterconnect {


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
}
