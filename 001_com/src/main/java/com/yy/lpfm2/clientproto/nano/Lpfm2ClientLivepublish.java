/*
 * Defines the protobuf-nano messages a client uses to start and end a live session, check
 * permission to go live, edit channel info, title, cover and business extensions, and handle
 * pre-live invitations, plus the server-pushed notices about those events. Every nested class runs
 * the same cycle: the constructor calls clear() to set defaults, writeTo() emits each non-default
 * field in ascending field-number order, computeSerializedSize() totals the same fields under the
 * same conditions, and mergeFrom() reads tags until the input ends and assigns the matching field.
 * These four methods must change together when a field is added or renumbered, or encoded bytes
 * and declared lengths drift apart. Instances share no mutable state; the only static state is
 * each class's lazily built empty array.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Map;

/**
 * Acts purely as a namespace: it declares no methods of its own, and each nested class is an
 * independent message type addressed as Lpfm2ClientLivepublish.ClassName.
 */
public interface Lpfm2ClientLivepublish {

    /**
     * Message with a single string, pid, as field 1. StartLiveResp embeds it as its field 6 and
     * builds it lazily while parsing. An empty pid is not written at all, so on the wire "" and
     * "never set" look the same.
     */
    public final static class YyStartLiveSpecialParam extends MessageNano {
        /**
         * Cache for the shared zero-length array. It is volatile so that a thread which reads a
         * non-null reference also sees the fully constructed array.
         */
        private static volatile YyStartLiveSpecialParam[] _emptyArray;
        /**
         * Double-checked lazy initialisation. The outer null check skips the library-wide lock
         * once the array exists; the inner check, made under the lock, stops two threads that both
         * passed the outer check from each creating an array. Every caller receives the same
         * instance, which is harmless to share because a zero-length array holds nothing to
         * modify.
         */
        public static YyStartLiveSpecialParam[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new YyStartLiveSpecialParam[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must never be null: writeTo and computeSerializedSize call pid.equals(""), so assigning
         * null makes serialisation throw NullPointerException. Use "" to mean absent.
         */
        public String pid;

        /**
         * Runs clear() so the string field starts as "" instead of null, which the equals checks
         * in the writer depend on.
         */
        public YyStartLiveSpecialParam() {
            clear();
        }

        /**
         * Resets pid to its default and sets cachedSize to -1, which marks the size remembered by
         * an earlier getSerializedSize call as unknown, so it is recomputed before the next write.
         * Returns this so calls can be chained, for example new YyStartLiveSpecialParam().clear().
         */
        public YyStartLiveSpecialParam clear() {
            pid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Default values are skipped: an empty pid contributes zero bytes, so a fresh instance
            // serialises to nothing beyond what the base class adds.
            if (!pid.equals("")) {
                output.writeString(1, pid);
            }
            // The base implementation runs after the numbered field, mirroring
            // computeSerializedSize, which starts from the base size; keeping both in step keeps
            // the computed size equal to the bytes written.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds exactly what writeTo emits, under the same condition. Worked example: pid "ab"
            // costs 1 tag byte + 1 length byte + 2 UTF-8 bytes = 4. If this total and writeTo
            // disagreed, the length prefix an enclosing message writes before this one would be
            // wrong and the reader would misalign.
            int size = super.computeSerializedSize();
            if (!pid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, pid);
            }
            return size;
        }

        @Override
        public YyStartLiveSpecialParam mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // readTag returns 0 once the input is exhausted, which the case 0 branch treats as
                // the end of this message.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited form used
                // for strings. A second occurrence overwrites the first, so the last pid in the
                // stream wins.
                case 10: {
                    pid = input.readString();
                    break;
                }
                default: {
                    // Any other tag is skipped so that data with newer fields still parses.
                    // parseUnknownField returns false on an end-group tag, and the method then
                    // returns, treating that as the end of this message.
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
            // Uses the library's text form, falling back to the simple class name when that form
            // is null or empty, so log lines always identify the message.
            String outputString = super.toString();
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Request to start a live session: a BaseReq header, channel identifiers sid and ssid, display
     * data such as title, covers and description, business type and extension strings, a channel
     * template id, an auth token, and the flags forceEndExistLive, openCutCover and isPreview. It
     * has 18 fields numbered 1 to 18; five of them are declared after toString, but clear,
     * writeTo, computeSerializedSize and mergeFrom handle them exactly like the rest.
     */
    public final static class StartLiveReq extends MessageNano {
        /**
         * Shared empty-array cache, built the same way as in every other class here.
         */
        private static volatile StartLiveReq[] _emptyArray;
        public static StartLiveReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartLiveReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min, max and none are plain compile-time constants that nothing in these classes reads.
         * Across the file min differs per class (1 here), while max is always 1018 and none is
         * always 0.
         */
        public static final int min = 1;
        public static final int max = 1018;
        public static final int none = 0;

        /**
         * Null means field 1 is left out entirely. mergeFrom creates the object only when tag 10
         * appears, so after parsing it is null unless the sender included a header.
         */
        public Lpfm2ClientBase.BaseReq baseReq;
        /**
         * The string fields below must stay non-null because writeTo calls equals on each one;
         * clear sets them to "".
         */
        public String sid;
        public String ssid;
        public String title;
        public String uploadCoverUrl;
        /**
         * Read in mergeFrom with no range check, unlike mediaType and publishType, so any int32
         * the sender supplies is kept.
         */
        public int liveBzType;
        /**
         * Only 0 to 3 survive parsing; other values are consumed from the stream and then
         * discarded.
         */
        public int mediaType;
        public String bzExtend;
        /**
         * Sent as int64 field 9. Zero is the default and is not written, so a template id of 0
         * cannot be told apart from no template.
         */
        public long channelTemplateId;
        public String liveAuthToken;
        /**
         * Only true is written (tag 88, then one value byte); false costs nothing and reads back
         * as false.
         */
        public boolean forceEndExistLive;
        /**
         * 推流类型
         */
        public int publishType;
        /**
         * 业务发起预览后获取PreviewId
         */
        public String previewId;

        /**
         * Runs clear() so every string starts as "" and every message reference as null before any
         * field is assigned.
         */
        public StartLiveReq() {
            clear();
        }

        /**
         * Resets all 18 fields to their proto defaults and invalidates the cached size. Calling
         * clear on a reused instance before mergeFrom matters, because mergeFrom only overwrites
         * fields that appear in the input and otherwise keeps old values.
         */
        public StartLiveReq clear() {
            baseReq = null;
            sid = "";
            ssid = "";
            title = "";
            uploadCoverUrl = "";
            liveBzType = 0;
            mediaType = 0;
            bzExtend = "";
            channelTemplateId = 0L;
            liveAuthToken = "";
            forceEndExistLive = false;
            publishType = 0;
            // These five fields are declared at the end of the class; resetting them here is what
            // keeps coverSize, description and verticalCover non-null for the equals checks in
            // writeTo.
            coverSize = "";
            openCutCover = false;
            description = "";
            isPreview = false;
            previewId = "";
            verticalCover = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Writes fields in ascending number from 1 to 18. A non-null baseReq goes out as a
            // length-delimited submessage, its size prefix taken from the size cached when the
            // request was last sized.
            if (baseReq != null) {
                output.writeMessage(1, baseReq);
            }
            if (!sid.equals("")) {
                output.writeString(2, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(3, ssid);
            }
            if (!title.equals("")) {
                output.writeString(4, title);
            }
            if (!uploadCoverUrl.equals("")) {
                output.writeString(5, uploadCoverUrl);
            }
            // int32 values are varint-encoded with sign extension, so a negative liveBzType such
            // as -1 costs 10 value bytes plus 1 tag byte, while 1 to 127 cost a single value byte.
            if (liveBzType != 0) {
                output.writeInt32(6, liveBzType);
            }
            if (mediaType != 0) {
                output.writeInt32(7, mediaType);
            }
            if (!bzExtend.equals("")) {
                output.writeString(8, bzExtend);
            }
            // Zero is skipped; a positive id such as 300 is a two-byte varint, making the field 3
            // bytes with its tag.
            if (channelTemplateId != 0L) {
                output.writeInt64(9, channelTemplateId);
            }
            if (!liveAuthToken.equals("")) {
                output.writeString(10, liveAuthToken);
            }
            if (forceEndExistLive) {
                output.writeBool(11, forceEndExistLive);
            }
            // The value is written as-is even if it lies outside 0 to 3; the range filter exists
            // only on the read side, so a 5 sent here is dropped by a reader using this class.
            if (publishType != 0) {
                output.writeInt32(12, publishType);
            }
            if (!coverSize.equals("")) {
                output.writeString(13, coverSize);
            }
            if (openCutCover) {
                output.writeBool(14, openCutCover);
            }
            if (!description.equals("")) {
                output.writeString(15, description);
            }
            // Field 16's tag is 16 << 3 | 0 = 128, which needs two varint bytes, so a true
            // isPreview costs 3 bytes; fields 1 to 15 need only 1 tag byte.
            if (isPreview) {
                output.writeBool(16, isPreview);
            }
            if (!previewId.equals("")) {
                output.writeString(17, previewId);
            }
            if (!verticalCover.equals("")) {
                output.writeString(18, verticalCover);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo condition by condition and field by field. When adding a field, add
            // the same test here, in writeTo, in clear and in mergeFrom, or the declared length of
            // this message stops matching its bytes.
            int size = super.computeSerializedSize();
            if (baseReq != null) {
                // Includes the nested header's tag, its length varint and its own computed size,
                // and computing it also refreshes the header's cached size used by writeMessage.
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseReq);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, ssid);
            }
            if (!title.equals("")) {
                // Strings are measured in UTF-8 bytes, not chars: a three-character Chinese title
                // is 9 bytes, so this adds 1 tag + 1 length + 9 = 11.
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, title);
            }
            if (!uploadCoverUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, uploadCoverUrl);
            }
            if (liveBzType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(6, liveBzType);
            }
            if (mediaType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(7, mediaType);
            }
            if (!bzExtend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, bzExtend);
            }
            if (channelTemplateId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(9, channelTemplateId);
            }
            if (!liveAuthToken.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(10, liveAuthToken);
            }
            if (forceEndExistLive) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(11, forceEndExistLive);
            }
            if (publishType != 0) {
                // computeInt32Size(12, 2) is 1 tag byte + 1 value byte = 2, matching what writeTo
                // emits for publishType 2.
                size += CodedOutputByteBufferNano.computeInt32Size(12, publishType);
            }
            if (!coverSize.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, coverSize);
            }
            if (openCutCover) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, openCutCover);
            }
            if (!description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, description);
            }
            if (isPreview) {
                // computeBoolSize(16, true) is 2 tag bytes + 1 value byte = 3, the two-byte tag
                // coming from field numbers above 15.
                size += CodedOutputByteBufferNano.computeBoolSize(16, isPreview);
            }
            if (!previewId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, previewId);
            }
            if (!verticalCover.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, verticalCover);
            }
            return size;
        }

        @Override
        public StartLiveReq mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Each pass reads one tag, computed as field number × 8 + wire type, so case 18 is
            // field 2 as a string and case 48 is field 6 as a varint. The loop leaves only at end
            // of input or on an end-group tag.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // If baseReq already exists it is merged into rather than replaced, so two
                    // occurrences of field 1 combine their contents instead of the second one
                    // winning.
                    if (baseReq == null) {
                        baseReq = new Lpfm2ClientBase.BaseReq();
                    }
                    input.readMessage(baseReq);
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
                case 34: {
                    title = input.readString();
                    break;
                }
                case 42: {
                    uploadCoverUrl = input.readString();
                    break;
                }
                // Tag 48 is field 6 with wire type 0; liveBzType takes whatever int32 arrives.
                case 48: {
                    liveBzType = input.readInt32();
                    break;
                }
                case 56: {
                    // Tag 56 is field 7. The value is always read so the stream stays aligned, but
                    // only 0 to 3 are stored. Example: 7 arrives, the default branch runs, and
                    // mediaType keeps its earlier value, 0 after clear.
                    final int value = input.readInt32();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        mediaType = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 66: {
                    bzExtend = input.readString();
                    break;
                }
                case 72: {
                    channelTemplateId = input.readInt64();
                    break;
                }
                case 82: {
                    liveAuthToken = input.readString();
                    break;
                }
                case 88: {
                    forceEndExistLive = input.readBool();
                    break;
                }
                case 96: {
                    // Tag 96 is field 12 (12 << 3 | 0). publishType uses the same 0 to 3 filter as
                    // mediaType; a rejected value leaves the field unchanged.
                    final int value = input.readInt32();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        publishType = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 106: {
                    coverSize = input.readString();
                    break;
                }
                case 112: {
                    openCutCover = input.readBool();
                    break;
                }
                case 122: {
                    description = input.readString();
                    break;
                }
                // Tag 128 is field 16 as a varint; readTag returns the two-byte tag as a single
                // int, so it matches here like any one-byte tag.
                case 128: {
                    isPreview = input.readBool();
                    break;
                }
                // Tag 138 is 17 << 3 | 2, the previewId string; tag 146 below is 18 << 3 | 2 for
                // verticalCover.
                case 138: {
                    previewId = input.readString();
                    break;
                }
                case 146: {
                    verticalCover = input.readString();
                    break;
                }
                default: {
                    // Unknown fields are skipped so senders with extra fields still parse; a false
                    // return, for an end-group tag, ends parsing and returns what has been read so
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
            String outputString = super.toString();
            // Falls back to the simple class name if the library's text form is null or empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }

        /**
         * 封面尺寸
         */
        public String coverSize;
        /**
         * 封面是否需要裁边
         */
        public boolean openCutCover;
        /**
         * 直播简介
         */
        public String description;
        /**
         * 是否预览
         */
        public boolean isPreview;
        /**
         * Field 18, tag 146. Like the other strings it must stay non-null, and an empty value is
         * omitted from the output.
         */
        public String verticalCover;
    }

    /**
     * Reply carrying a BaseResp header, the stream token, channel ids, a business auth extension,
     * an embedded YyStartLiveSpecialParam, a string-to-string map, channel type, live id, RTC ids,
     * a business extension and a room id, numbered 1 to 13. Apart from the map, which starts null,
     * it follows the same omit-defaults rules as the request.
     */
    public final static class StartLiveResp extends MessageNano {
        private static volatile StartLiveResp[] _emptyArray;

        public static StartLiveResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartLiveResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 2 here; max and none match every other class in the file that declares them.
         */
        public static final int min = 2;
        public static final int max = 1018;
        public static final int none = 0;

        /**
         * Created by mergeFrom only when tag 10 is present; code reading a parsed response must
         * allow for null.
         */
        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * 推流token
         */
        public String streamToken;
        public String sid;
        public String ssid;
        /**
         * 业务扩展字段
         */
        public String bzAuthExtend;
        /**
         * Field 6. Stays null unless tag 50 arrives, and repeated occurrences merge into the same
         * instance.
         */
        public YyStartLiveSpecialParam yySpecialParam;
        /**
         * 流级鉴权相关扩展
         */
        public Map<String, String> streamAuthExtend;
        /**
         * Parsed with no range check, so any int32 value from the sender is kept.
         */
        public int channelType;
        /**
         * 直播ID
         */
        public String liveId;
        /**
         * rtc连麦相关参数
         */
        public String rtcSid;
        public String rtcUid;
        /**
         * 业务扩展：核心透传
         */
        public String bzExtend;
        public String roomid;

        /**
         * Runs clear() so strings start as "" and the two nested messages and the map start as
         * null.
         */
        public StartLiveResp() {
            clear();
        }

        /**
         * Resets all 13 fields. streamAuthExtend goes back to null rather than an empty map, which
         * the null checks in writeTo and computeSerializedSize expect.
         */
        public StartLiveResp clear() {
            baseResp = null;
            streamToken = "";
            sid = "";
            ssid = "";
            bzAuthExtend = "";
            yySpecialParam = null;
            streamAuthExtend = null;
            channelType = 0;
            liveId = "";
            rtcSid = "";
            rtcUid = "";
            bzExtend = "";
            roomid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Fields are written in number order 1 to 13; the map entries fall between field 6 and
            // field 8 so the output stays ordered.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (!streamToken.equals("")) {
                output.writeString(2, streamToken);
            }
            if (!sid.equals("")) {
                output.writeString(3, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(4, ssid);
            }
            if (!bzAuthExtend.equals("")) {
                output.writeString(5, bzAuthExtend);
            }
            if (yySpecialParam != null) {
                output.writeMessage(6, yySpecialParam);
            }

            if (streamAuthExtend != null) {
                // serializeMapField takes the field number 7 and the protobuf descriptor type
                // codes for key and value, 9 meaning string for both. Each entry is written as its
                // own field-7 submessage holding the key as field 1 and the value as field 2. An
                // empty map writes no entries.
                InternalNano.serializeMapField(output, streamAuthExtend, 7, 9, 9);
            }

            // Zero is skipped; any other channelType value, negative included, is written as an
            // int32 varint.
            if (channelType != 0) {
                output.writeInt32(8, channelType);
            }
            if (!liveId.equals("")) {
                output.writeString(9, liveId);
            }
            if (!rtcSid.equals("")) {
                output.writeString(10, rtcSid);
            }
            if (!rtcUid.equals("")) {
                output.writeString(11, rtcUid);
            }
            if (!bzExtend.equals("")) {
                output.writeString(12, bzExtend);
            }
            if (!roomid.equals("")) {
                output.writeString(13, roomid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Totals the same fields under the same conditions as writeTo, so the length an
            // enclosing message writes matches the bytes produced.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            if (!streamToken.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, streamToken);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, ssid);
            }

            if (!bzAuthExtend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, bzAuthExtend);
            }
            if (yySpecialParam != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(6, yySpecialParam);
            }

            if (streamAuthExtend != null) {
                // Uses the same field number and type codes as writeTo; if the two calls ever
                // differed, the size would no longer match the encoded map.
                size += InternalNano.computeMapFieldSize(streamAuthExtend, 7, 9, 9);
            }

            if (channelType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, channelType);
            }
            if (!liveId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, liveId);
            }
            if (!rtcSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, rtcSid);
            }
            if (!rtcUid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, rtcUid);
            }
            if (!bzExtend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, bzExtend);
            }
            if (!roomid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, roomid);
            }
            return size;
        }

        @Override
        public StartLiveResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Fetched once per parse and handed to mergeMapEntry, which uses it to create the map
            // when the first entry arrives.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; an existing baseResp is merged into, not
                // replaced.
                case 10: {
                    if (baseResp == null) {
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(baseResp);
                    break;
                }
                case 18: {
                    streamToken = input.readString();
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
                    bzAuthExtend = input.readString();
                    break;
                }
                // Tag 50 is 6 << 3 | 2. The nested message is created on first sight and merged
                // into on later occurrences.
                case 50: {
                    if (yySpecialParam == null) {
                        yySpecialParam = new YyStartLiveSpecialParam();
                    }
                    input.readMessage(yySpecialParam);
                    break;
                }
                case 58: {
                    // Tag 58 is 7 << 3 | 2, one map entry per occurrence. The arguments give
                    // string key and value types (9), no default value object, key tag 10 (field
                    // 1, length-delimited) and value tag 18 (field 2, length-delimited). The
                    // result is assigned back because the map may be created on the first entry; a
                    // later entry with the same key replaces the earlier value.
                    streamAuthExtend = InternalNano.mergeMapEntry(
                            input,
                            streamAuthExtend,
                            mapFactory,
                            9,
                            9,
                            null,
                            10,
                            18);
                    break;
                }

                // Tag 64 is field 8 as a varint; stored without filtering.
                case 64: {
                    channelType = input.readInt32();
                    break;
                }
                // Tags 74 through 106 are the length-delimited strings for fields 9 to 13: liveId,
                // rtcSid, rtcUid, bzExtend and roomid, in that order.
                case 74: {
                    liveId = input.readString();
                    break;
                }
                case 82: {
                    rtcSid = input.readString();
                    break;
                }
                case 90: {
                    rtcUid = input.readString();
                    break;
                }
                case 98: {
                    bzExtend = input.readString();
                    break;
                }
                case 106: {
                    roomid = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag ends parsing early.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the library's text form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Request with a BaseReq header, the channel ids sid and ssid, and a free-form extend string,
     * fields 1 to 4.
     */
    public final static class EndLiveReq extends MessageNano {
        private static volatile EndLiveReq[] _emptyArray;

        public static EndLiveReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EndLiveReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 3 here; nothing in this class reads these constants.
         */
        public static final int min = 3;
        public static final int max = 1018;
        public static final int none = 0;

        /**
         * Null until set or parsed; when null, field 1 is absent from the output.
         */
        public Lpfm2ClientBase.BaseReq baseReq;
        public String sid;
        public String ssid;
        /**
         * 业务扩展
         */
        public String extend;

        public EndLiveReq() {
            clear();
        }

        /**
         * Resets the four fields and invalidates the cached size, so a reused instance does not
         * keep ids from a previous request.
         */
        public EndLiveReq clear() {
            baseReq = null;
            sid = "";
            ssid = "";
            extend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Fields are written in order 1 to 4, skipping a null header and empty strings.
            if (baseReq != null) {
                output.writeMessage(1, baseReq);
            }
            if (!sid.equals("")) {
                output.writeString(2, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(3, ssid);
            }
            if (!extend.equals("")) {
                output.writeString(4, extend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo: for example sid "12" and ssid "34" with no header and no extend
            // give 4 + 4 = 8 bytes.
            int size = super.computeSerializedSize();
            if (baseReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseReq);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, ssid);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, extend);
            }
            return size;
        }

        @Override
        public EndLiveReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1. The header is created on demand and merged into when already
                // present.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new Lpfm2ClientBase.BaseReq();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                // Tags 18, 26 and 34 are fields 2, 3 and 4, all length-delimited strings; the last
                // occurrence of each wins.
                case 18: {
                    sid = input.readString();
                    break;
                }
                case 26: {
                    ssid = input.readString();
                    break;
                }
                case 34: {
                    extend = input.readString();
                    break;
                }
                default: {
                    // Unknown fields are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Reply with a BaseResp header (field 1) and an extend string (field 2).
     */
    public final static class EndLiveResp extends MessageNano {
        private static volatile EndLiveResp[] _emptyArray;

        public static EndLiveResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EndLiveResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 4 here.
         */
        public static final int min = 4;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * 业务扩展
         */
        public String extend;

        public EndLiveResp() {
            clear();
        }

        /**
         * Resets both fields; baseResp becomes null, so a parsed response without tag 10 leaves it
         * null.
         */
        public EndLiveResp clear() {
            baseResp = null;
            extend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A null header and an empty extend are both omitted, so a cleared instance encodes to
            // no bytes of its own.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (!extend.equals("")) {
                output.writeString(2, extend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Same two conditions as writeTo; the sizes always come from the current field values.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, extend);
            }
            return size;
        }

        @Override
        public EndLiveResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header; tag 18 below sets extend, the last
                // occurrence winning.
                case 10: {
                    if (baseResp == null) {
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(baseResp);
                    break;
                }
                case 18: {
                    extend = input.readString();
                    break;
                }
                default: {
                    // Unknown fields are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Request with a BaseReq header, a business type as field 2, channel ids as fields 3 and 4, a
     * pass-through extend string as field 5, and publishType as field 6. The field order differs
     * from StartLiveReq, where liveBzType is field 6 and sid is field 2, so tags cannot be copied
     * between the two.
     */
    public final static class CheckLivePermissionReq extends MessageNano {
        private static volatile CheckLivePermissionReq[] _emptyArray;
        public static CheckLivePermissionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckLivePermissionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 5 here.
         */
        public static final int min = 5;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseReq baseReq;
        /**
         * 开播类型
         */
        public int liveBzType;
        /**
         * Field 3 here, not field 2 as in StartLiveReq and EndLiveReq.
         */
        public String sid;
        public String ssid;
        /**
         * 业务ext消息，透传
         */
        public String extend;
        /**
         * 开播类型
         */
        public int publishType;

        public CheckLivePermissionReq() {
            clear();
        }

        /**
         * Resets all six fields and invalidates the cached size.
         */
        public CheckLivePermissionReq clear() {
            baseReq = null;
            liveBzType = 0;
            sid = "";
            ssid = "";
            extend = "";
            publishType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Writes fields in order 1 to 6; zero liveBzType and zero publishType are both
            // omitted.
            if (baseReq != null) {
                output.writeMessage(1, baseReq);
            }
            if (liveBzType != 0) {
                output.writeInt32(2, liveBzType);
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
            // Written unfiltered; the 0 to 3 check applies only in mergeFrom.
            if (publishType != 0) {
                output.writeInt32(6, publishType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field; a negative int32 in either int field adds 10 value
            // bytes plus its tag.
            int size = super.computeSerializedSize();
            if (baseReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseReq);
            }
            if (liveBzType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, liveBzType);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, ssid);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, extend);
            }
            if (publishType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(6, publishType);
            }
            return size;
        }

        @Override
        public CheckLivePermissionReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (baseReq == null) {
                        baseReq = new Lpfm2ClientBase.BaseReq();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                // Tag 16 is field 2 as a varint; any int32 is kept.
                case 16: {
                    liveBzType = input.readInt32();
                    break;
                }
                // Tags 26, 34 and 42 are fields 3, 4 and 5, all strings.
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
                // Tag 48 is 6 << 3 | 0. This case has no braces, so value is in scope for the rest
                // of the outer switch, and another case declaring its own variable named value
                // without braces would not compile. Values outside 0 to 3 are read and dropped.
                case 48:
                    final int value = input.readInt32();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        publishType = value;
                        break;
                    default:
                        break;
                    }
                    break;
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Reply with a BaseResp header and a pass-through extend string, the same layout as
     * EndLiveResp.
     */
    public final static class CheckLivePermissionResp extends MessageNano {
        private static volatile CheckLivePermissionResp[] _emptyArray;
        public static CheckLivePermissionResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckLivePermissionResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 6 here.
         */
        public static final int min = 6;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * 透传字段
         */
        public String extend;

        public CheckLivePermissionResp() {
            clear();
        }

        /**
         * Resets both fields; baseResp becomes null and extend "".
         */
        public CheckLivePermissionResp clear() {
            baseResp = null;
            extend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A null header and an empty extend are skipped, so both fields are optional on the
            // wire.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (!extend.equals("")) {
                output.writeString(2, extend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Same conditions as writeTo, so the computed size matches the bytes written.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, extend);
            }
            return size;
        }

        @Override
        public CheckLivePermissionResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header; tag 18 sets extend.
                case 10: {
                    if (baseResp == null) {
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(baseResp);
                    break;
                }
                case 18: {
                    extend = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Request to change a channel's title, covers, room id, description and extension. Unlike the
     * other requests here, the BaseReq header is field 9 and sid is field 1, so its tags differ
     * from StartLiveReq even for fields with the same names.
     */
    public final static class EditLiveChannelInfoReq extends MessageNano {
        private static volatile EditLiveChannelInfoReq[] _emptyArray;
        public static EditLiveChannelInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EditLiveChannelInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 7 here.
         */
        public static final int min = 7;
        public static final int max = 1018;
        public static final int none = 0;

        /**
         * Field 1, tag 10; every string field in this class must stay non-null because writeTo
         * calls equals on it.
         */
        public String sid;
        public String ssid;
        /**
         * 直播标题
         */
        public String title;
        /**
         * 上传封面url
         */
        public String uploadCoverUrl;
        /**
         * 封面尺寸
         */
        public String coverSize;
        /**
         * 封面是否需要裁边
         */
        public boolean openCutCover;
        /**
         * 房间号
         */
        public String roomid;
        /**
         * 直播简介
         */
        public String description;
        /**
         * Field 9, encoded with tag 74 (9 << 3 | 2); null omits it.
         */
        public Lpfm2ClientBase.BaseReq baseReq;
        /**
         * Field 10, tag 82.
         */
        public String verticalCover;
        /**
         * 业务扩展
         */
        public String bzExtend;

        public EditLiveChannelInfoReq() {
            clear();
        }

        /**
         * Resets all 11 fields. Because mergeFrom only assigns fields that appear, clearing a
         * reused instance first is what keeps a previous edit from carrying over.
         */
        public EditLiveChannelInfoReq clear() {
            sid = "";
            ssid = "";
            title = "";
            uploadCoverUrl = "";
            coverSize = "";
            openCutCover = false;
            roomid = "";
            description = "";
            baseReq = null;
            verticalCover = "";
            bzExtend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Emits fields 1 to 11 in order; openCutCover is written only when true, and only as
            // field 6.
            if (!sid.equals("")) {
                output.writeString(1, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(2, ssid);
            }
            if (!title.equals("")) {
                output.writeString(3, title);
            }
            if (!uploadCoverUrl.equals("")) {
                output.writeString(4, uploadCoverUrl);
            }
            if (!coverSize.equals("")) {
                output.writeString(5, coverSize);
            }
            if (openCutCover) {
                output.writeBool(6, openCutCover);
            }
            if (!roomid.equals("")) {
                output.writeString(7, roomid);
            }
            if (!description.equals("")) {
                output.writeString(8, description);
            }
            // The header is written ninth, after the description, matching its field number.
            if (baseReq != null) {
                output.writeMessage(9, baseReq);
            }
            if (!verticalCover.equals("")) {
                output.writeString(10, verticalCover);
            }
            if (!bzExtend.equals("")) {
                output.writeString(11, bzExtend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Follows writeTo field for field; for example title "abc" alone gives 1 + 1 + 3 = 5
            // bytes.
            int size = super.computeSerializedSize();
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, ssid);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, title);
            }
            if (!uploadCoverUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, uploadCoverUrl);
            }
            if (!coverSize.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, coverSize);
            }
            // A true bool is 1 tag byte + 1 value byte = 2.
            if (openCutCover) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(6, openCutCover);
            }
            if (!roomid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, roomid);
            }
            if (!description.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, description);
            }
            // Adds the header's tag, length varint and body size, the body size also being cached
            // inside baseReq for writeTo.
            if (baseReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(9, baseReq);
            }
            if (!verticalCover.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(10, verticalCover);
            }
            if (!bzExtend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(11, bzExtend);
            }
            return size;
        }

        @Override
        public EditLiveChannelInfoReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 here is sid (field 1), not the header; the header arrives as tag 74.
                case 10: {
                    sid = input.readString();
                    break;
                }
                case 18: {
                    ssid = input.readString();
                    break;
                }
                case 26: {
                    title = input.readString();
                    break;
                }
                case 34: {
                    uploadCoverUrl = input.readString();
                    break;
                }
                case 42: {
                    coverSize = input.readString();
                    break;
                }
                // Tag 48 is 6 << 3 | 0, openCutCover as a bool varint.
                case 48: {
                    openCutCover = input.readBool();
                    break;
                }
                case 58: {
                    roomid = input.readString();
                    break;
                }
                case 66: {
                    description = input.readString();
                    break;
                }
                // Tag 74 is 9 << 3 | 2. The header is created on first sight and merged into on
                // later occurrences.
                case 74: {
                    if (baseReq == null) {
                        baseReq = new Lpfm2ClientBase.BaseReq();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 82: {
                    verticalCover = input.readString();
                    break;
                }
                // Tag 90 is 11 << 3 | 2, bzExtend.
                case 90: {
                    bzExtend = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Reply with a BaseResp header (field 1) and a pass-through extend string (field 2).
     */
    public final static class EditLiveChannelInfoResp extends MessageNano {
        private static volatile EditLiveChannelInfoResp[] _emptyArray;

        public static EditLiveChannelInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EditLiveChannelInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 8 here.
         */
        public static final int min = 8;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;
        /**
         * 透传字段
         */
        public String extend;

        public EditLiveChannelInfoResp() {
            clear();
        }

        /**
         * Resets both fields and invalidates the cached size.
         */
        public EditLiveChannelInfoResp clear() {
            baseResp = null;
            extend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Both fields are optional on the wire: null header and empty extend write nothing.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (!extend.equals("")) {
                output.writeString(2, extend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Same conditions as writeTo, so sizes match.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, extend);
            }
            return size;
        }

        @Override
        public EditLiveChannelInfoResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header; tag 18 sets extend.
                case 10: {
                    if (baseResp == null) {
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(baseResp);
                    break;
                }
                case 18: {
                    extend = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Request with a queryHistory flag (field 1), coverSize and bzExtend strings (fields 2 and 3),
     * a BaseReq header placed at field 4, and previewId (field 5).
     */
    public final static class PrepareStartLiveDataReq extends MessageNano {
        private static volatile PrepareStartLiveDataReq[] _emptyArray;
        public static PrepareStartLiveDataReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PrepareStartLiveDataReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 9 here.
         */
        public static final int min = 9;
        public static final int max = 1018;
        public static final int none = 0;

        /**
         * Field 1, tag 8; only true is written.
         */
        public boolean queryHistory;
        public String coverSize;
        public String bzExtend;
        /**
         * Field 4 here, so its tag is 34 rather than 10.
         */
        public Lpfm2ClientBase.BaseReq baseReq;
        /**
         * 业务发起预览后获取PreviewId
         */
        public String previewId;

        public PrepareStartLiveDataReq() {
            clear();
        }

        /**
         * Resets all five fields and invalidates the cached size.
         */
        public PrepareStartLiveDataReq clear() {
            queryHistory = false;
            coverSize = "";
            bzExtend = "";
            baseReq = null;
            previewId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A true queryHistory costs 2 bytes, tag 8 plus value 1; false costs nothing.
            if (queryHistory) {
                output.writeBool(1, queryHistory);
            }
            if (!coverSize.equals("")) {
                output.writeString(2, coverSize);
            }
            if (!bzExtend.equals("")) {
                output.writeString(3, bzExtend);
            }
            // The header is written fourth to keep field numbers ascending.
            if (baseReq != null) {
                output.writeMessage(4, baseReq);
            }
            if (!previewId.equals("")) {
                output.writeString(5, previewId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; for example queryHistory true and previewId "p1" give 2 + 4 = 6
            // bytes.
            int size = super.computeSerializedSize();
            if (queryHistory) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(1, queryHistory);
            }
            if (!coverSize.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, coverSize);
            }
            if (!bzExtend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, bzExtend);
            }
            if (baseReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(4, baseReq);
            }
            if (!previewId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, previewId);
            }
            return size;
        }

        @Override
        public PrepareStartLiveDataReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint; any non-zero varint reads as true.
                case 8: {
                    queryHistory = input.readBool();
                    break;
                }
                case 18: {
                    coverSize = input.readString();
                    break;
                }
                case 26: {
                    bzExtend = input.readString();
                    break;
                }
                // Tag 34 is 4 << 3 | 2, the header, merged into any existing instance.
                case 34: {
                    if (baseReq == null) {
                        baseReq = new Lpfm2ClientBase.BaseReq();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                // Tag 42 is field 5, previewId.
                case 42: {
                    previewId = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Reply with many fields: a BaseResp, a title, a repeated ChannelInfo list (field 3), a
     * terminal value, several cover URLs in different aspect ratios with their previous values and
     * statuses, room and RTC ids, title metadata, and a string-to-int map. Field numbers run 1 to
     * 11, 20 to 22 and 30 to 39, and every field from 20 up has a two-byte tag.
     */
    public final static class PrepareStartLiveDataResp extends MessageNano {
        private static volatile PrepareStartLiveDataResp[] _emptyArray;
        public static PrepareStartLiveDataResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PrepareStartLiveDataResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 10 here.
         */
        public static final int min = 10;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;
        public String title;
        /**
         * Repeated field 3. clear sets it to the shared empty array, not null, but writeTo still
         * checks for null in case a caller assigns null.
         */
        public Lpfm2ClientChannel.ChannelInfo[] channelInfos;
        /**
         * int64 field 4; zero is omitted.
         */
        public long livingTerminal;
        public String cover;
        public String bzExtend;
        /**
         * Field 7; only true is written.
         */
        public boolean newAnchor;
        public String cover11;
        public String cover45;
        public String roomid;
        public String rtcUid;
        public String titleType;
        /**
         * int32 field 21, tag 168; read without a range check.
         */
        public int titleStatus;
        public String lastTitle;
        //16:9封面
        public String coverWide;
        //封面状态
        public int coverAppStatus;
        /**
         * int32 field 32, tag 256.
         */
        public int bdFeedWhiteList;
        //上一次封面1:1
        public String lastCover11;
        //上一次封面4:5
        public String lastCover45;
        //上一次封面16:9
        public String lastCoverWide;
        /**
         * int32 field 36, tag 288.
         */
        public int coverWhiteListStatus;
        /**
         * Map from string to int32, field 37. Starts null; writeTo and computeSerializedSize skip
         * it when null.
         */
        public Map<String,Integer> lastCoverStatusMap;
        public String mgrCover11;
        public String mgrCover45;

        /**
         * Runs clear() so the repeated field starts as an empty array and strings as "".
         */
        public PrepareStartLiveDataResp() {
            clear();
        }

        /**
         * Resets all 24 fields and invalidates the cached size. channelInfos becomes the shared
         * empty array; a later parse replaces it with a fresh array rather than writing into the
         * shared one.
         */
        public PrepareStartLiveDataResp clear() {
            baseResp = null;
            title = "";
            // The shared instance has length 0, so mergeFrom's copy step is skipped for it and the
            // array is never modified.
            channelInfos = Lpfm2ClientChannel.ChannelInfo.emptyArray();
            livingTerminal = 0L;
            cover = "";
            bzExtend = "";
            newAnchor = false;
            cover11 = "";
            cover45 = "";
            roomid = "";
            rtcUid = "";
            titleType = "";
            titleStatus = 0;
            lastTitle = "";
            coverWide = "";
            coverAppStatus = 0;
            bdFeedWhiteList = 0;
            lastCover11 = "";
            lastCover45 = "";
            lastCoverWide = "";
            coverWhiteListStatus = 0;
            lastCoverStatusMap = null;
            mgrCover11 = "";
            mgrCover45 = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (!title.equals("")) {
                output.writeString(2, title);
            }
            // Each non-null element goes out as its own field-3 submessage, in array order. Null
            // elements are skipped, so [a, null, b] writes two entries and a reader gets a
            // two-element array.
            if (channelInfos != null && channelInfos.length > 0) {
                for (int i = 0; i < channelInfos.length; i++) {
                    Lpfm2ClientChannel.ChannelInfo element = channelInfos[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (livingTerminal != 0L) {
                output.writeInt64(4, livingTerminal);
            }
            if (!cover.equals("")) {
                output.writeString(5, cover);
            }
            if (!bzExtend.equals("")) {
                output.writeString(6, bzExtend);
            }
            if (newAnchor) {
                output.writeBool(7, newAnchor);
            }
            if (!cover11.equals("")) {
                output.writeString(8, cover11);
            }
            if (!cover45.equals("")) {
                output.writeString(9, cover45);
            }
            if (!roomid.equals("")) {
                output.writeString(10, roomid);
            }
            if (!rtcUid.equals("")) {
                output.writeString(11, rtcUid);
            }
            // Field 20 jumps past 12 to 19; its tag is 162, two varint bytes.
            if (!titleType.equals("")) {
                output.writeString(20, titleType);
            }
            if (titleStatus != 0) {
                output.writeInt32(21, titleStatus);
            }
            if (!lastTitle.equals("")) {
                output.writeString(22, lastTitle);
            }
            // Fields 30 to 36 follow, all with two-byte tags such as 242 for coverWide.
            if (!coverWide.equals("")) {
                output.writeString(30, coverWide);
            }
            if (coverAppStatus != 0) {
                output.writeInt32(31, coverAppStatus);
            }
            if (bdFeedWhiteList != 0) {
                output.writeInt32(32, bdFeedWhiteList);
            }
            if (!lastCover11.equals("")) {
                output.writeString(33, lastCover11);
            }
            if (!lastCover45.equals("")) {
                output.writeString(34, lastCover45);
            }
            if (!lastCoverWide.equals("")) {
                output.writeString(35, lastCoverWide);
            }
            if (coverWhiteListStatus != 0) {
                output.writeInt32(36, coverWhiteListStatus);
            }
            if (null != lastCoverStatusMap) {
                // Writes field 37 with key type code 9 (string) and value type code 5 (int32);
                // each entry becomes a submessage with the key as field 1 and the value as field
                // 2.
                InternalNano.serializeMapField(output,lastCoverStatusMap,37,9,5);
            }
            // Fields 38 and 39, tags 306 and 314.
            if (!mgrCover11.equals("")) {
                output.writeString(38, mgrCover11);
            }
            if (!mgrCover45.equals("")) {
                output.writeString(39, mgrCover45);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo, including skipping null array elements, so an array with nulls is
            // sized for only the elements actually written.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, title);
            }
            // Adds one tag plus length-prefixed size per non-null element; three elements of 5
            // bytes each add 3 × (1 + 1 + 5) = 21.
            if (channelInfos != null && channelInfos.length > 0) {
                for (int i = 0; i < channelInfos.length; i++) {
                    Lpfm2ClientChannel.ChannelInfo element = channelInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (livingTerminal != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(4, livingTerminal);
            }
            if (!cover.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, cover);
            }
            if (!bzExtend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, bzExtend);
            }
            if (newAnchor) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(7, newAnchor);
            }
            if (!cover11.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, cover11);
            }
            if (!cover45.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(9, cover45);
            }
            if (!roomid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(10, roomid);
            }
            if (!rtcUid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(11, rtcUid);
            }
            if (!titleType.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(20, titleType);
            }
            // computeInt32Size(21, 1) is 2 tag bytes + 1 value byte = 3.
            if (titleStatus != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(21, titleStatus);
            }
            if (!lastTitle.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(22, lastTitle);
            }
            // Every field from 30 up costs two tag bytes; an empty coverWide adds nothing.
            if(!coverWide.equals("")){
                size += CodedOutputByteBufferNano.computeStringSize(30,coverWide);
            }
            if(coverAppStatus != 0){
                size += CodedOutputByteBufferNano.computeInt32Size(31,coverAppStatus);
            }
            if(bdFeedWhiteList != 0){
                size += CodedOutputByteBufferNano.computeInt32Size(32,bdFeedWhiteList);
            }
            if(!lastCover11.equals("")){
                size += CodedOutputByteBufferNano.computeStringSize(33,lastCover11);
            }
            if(!lastCover45.equals("")){
                size += CodedOutputByteBufferNano.computeStringSize(34,lastCover45);
            }
            if(!lastCoverWide.equals("")){
                size += CodedOutputByteBufferNano.computeStringSize(35,lastCoverWide);
            }
            if(coverWhiteListStatus != 0){
                size += CodedOutputByteBufferNano.computeInt32Size(36,coverWhiteListStatus);
            }
            if(null != lastCoverStatusMap){
                // Same field number and type codes as writeTo, so map size and bytes agree.
                size += InternalNano.computeMapFieldSize(lastCoverStatusMap,37,9,5);
            }
            if (!mgrCover11.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(38, mgrCover11);
            }
            if (!mgrCover45.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(39, mgrCover45);
            }
            return size;
        }

        @Override
        public PrepareStartLiveDataResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Fetched once for this parse and used for the map entries of field 37.
            MapFactories.MapFactory factory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 creates or merges the header.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 18: {
                        title = input.readString();
                        break;
                    }
                    // Tag 26 is field 3, one ChannelInfo per occurrence.
                    // getRepeatedFieldArrayLength counts how many consecutive tag-26 entries start
                    // here (this one included) so they can all be read in one pass.
                    case 26: {
                        final int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        // New entries are appended to the existing array, not replacing it, so
                        // parsing two separate runs of field 3 keeps both.
                        int i = channelInfos == null ? 0 : channelInfos.length;
                        Lpfm2ClientChannel.ChannelInfo[] newArray = new Lpfm2ClientChannel.ChannelInfo[i
                                + arrayLength];
                        // Copies the old elements to the front; skipped when the array is empty,
                        // which also keeps the shared empty array untouched.
                        if (i != 0) {
                            System.arraycopy(channelInfos, 0, newArray, 0, i);
                        }
                        // Every element but the last is read and then followed by readTag, which
                        // consumes the next tag-26 header. Example: 2 existing elements and 3 new
                        // ones give length 5; indices 2 and 3 are read here, and index 4 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Lpfm2ClientChannel.ChannelInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Lpfm2ClientChannel.ChannelInfo();
                        // The last element is read without consuming a tag, so the outer loop's
                        // readTag sees whatever field follows the run.
                        input.readMessage(newArray[i]);
                        // The array reference is swapped only after every element has been read.
                        channelInfos = newArray;
                        break;
                    }
                    // Tag 32 is 4 << 3 | 0, livingTerminal as int64.
                    case 32: {
                        livingTerminal = input.readInt64();
                        break;
                    }
                    case 42: {
                        cover = input.readString();
                        break;
                    }
                    case 50: {
                        bzExtend = input.readString();
                        break;
                    }
                    // Tag 56 is field 7, newAnchor as a bool.
                    case 56: {
                        newAnchor = input.readBool();
                        break;
                    }
                    // Tags 66 to 90 are the length-delimited strings for fields 8 to 11: cover11,
                    // cover45, roomid and rtcUid.
                    case 66: {
                        cover11 = input.readString();
                        break;
                    }
                    case 74: {
                        cover45 = input.readString();
                        break;
                    }
                    case 82: {
                        roomid = input.readString();
                        break;
                    }
                    case 90: {
                        rtcUid = input.readString();
                        break;
                    }
                    // Tags 162, 168 and 178 are fields 20, 21 and 22, each a two-byte tag on the
                    // wire.
                    case 162: {
                        titleType = input.readString();
                        break;
                    }
                    case 168: {
                        titleStatus = input.readInt32();
                        break;
                    }
                    case 178: {
                        lastTitle = input.readString();
                        break;
                    }
                    // Tag 242 is 30 << 3 | 2. The break after the block still ends this case, the
                    // same as a break inside it.
                    case  242: {
                        coverWide = input.readString();
                    }
                    break;
                    // Tags 248 and 256 are fields 31 and 32 as varints, stored without filtering.
                    case 248: {
                        coverAppStatus = input.readInt32();
                        break;
                    }
                    case 256: {
                        bdFeedWhiteList = input.readInt32();
                        break;
                    }
                    // Tags 266 to 282 are fields 33 to 35, the previous cover URLs.
                    case 266:{
                        lastCover11 = input.readString();
                        break;
                    }
                    case 274: {
                        lastCover45 = input.readString();
                    }
                    break;
                    case 282: {
                        lastCoverWide = input.readString();
                        break;
                    }
                    // Tag 288 is 36 << 3 | 0; this case has no braces but declares no variable, so
                    // nothing leaks into the rest of the switch.
                    case 288:
                        coverWhiteListStatus = input.readInt32();
                        break;
                    case 298: {
                        // Tag 298 is 37 << 3 | 2, one map entry per occurrence: string key (9),
                        // int32 value (5), no default value object, key tag 10 and value tag 16
                        // (field 2 as a varint). The result is assigned back because the map may
                        // be created here; a repeated key replaces the earlier value.
                        lastCoverStatusMap = InternalNano.mergeMapEntry(input,lastCoverStatusMap,
                                factory,9,5,null,10,16);
                        }
                        break;
                    // Tags 306 and 314 are fields 38 and 39.
                    case 306: {
                        mgrCover11 = input.readString();
                        break;
                    }
                    case 314: {
                        mgrCover45 = input.readString();
                        break;
                    }
                    default: {
                        // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Request holding only a title string as field 1; unlike most requests here it has no BaseReq
     * header.
     */
    public final static class SetLivingTitleReq extends MessageNano {
        private static volatile SetLivingTitleReq[] _emptyArray;
        public static SetLivingTitleReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetLivingTitleReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 11 here.
         */
        public static final int min = 11;
        public static final int max = 1018;
        public static final int none = 0;

        /**
         * Must stay non-null; "" means no title is sent.
         */
        public String title;

        public SetLivingTitleReq() {
            clear();
        }

        /**
         * Resets the title and invalidates the cached size.
         */
        public SetLivingTitleReq clear() {
            title = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // An empty title writes nothing, so a cleared request encodes to no bytes of its own.
            if (!title.equals("")) {
                output.writeString(1, title);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // A title "ok" gives 1 tag + 1 length + 2 = 4 bytes.
            int size = super.computeSerializedSize();
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, title);
            }
            return size;
        }

        @Override
        public SetLivingTitleReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 as a string; the last occurrence wins.
                case 10: {
                    title = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Reply with a BaseResp header (field 1) and currentTitle (field 2).
     */
    public final static class SetLivingTitleResp extends MessageNano {
        private static volatile SetLivingTitleResp[] _emptyArray;
        public static SetLivingTitleResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetLivingTitleResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 12 here.
         */
        public static final int min = 12;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;
        public String currentTitle;

        public SetLivingTitleResp() {
            clear();
        }

        /**
         * Resets both fields; currentTitle becomes "".
         */
        public SetLivingTitleResp clear() {
            baseResp = null;
            currentTitle = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A null header and an empty currentTitle are both omitted.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (!currentTitle.equals("")) {
                output.writeString(2, currentTitle);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Same conditions as writeTo.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            if (!currentTitle.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, currentTitle);
            }
            return size;
        }

        @Override
        public SetLivingTitleResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header; tag 18 sets currentTitle.
                case 10: {
                    if (baseResp == null) {
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(baseResp);
                    break;
                }
                case 18: {
                    currentTitle = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Request with a bzExtend string as field 1, a BaseReq header as field 2, and an updateGeo
     * flag as field 3.
     */
    public final static class SetLivingBzExtendReq extends MessageNano {
        private static volatile SetLivingBzExtendReq[] _emptyArray;
        public static SetLivingBzExtendReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetLivingBzExtendReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 13 here.
         */
        public static final int min = 13;
        public static final int max = 1018;
        public static final int none = 0;

        public String bzExtend;
        /**
         * Field 2 here, tag 18, not field 1 as in most requests.
         */
        public Lpfm2ClientBase.BaseReq baseReq;
        /**
         * 是否更新直播间地理位置信息
         */
        public boolean updateGeo;

        public SetLivingBzExtendReq() {
            clear();
        }

        /**
         * Resets all three fields and invalidates the cached size.
         */
        public SetLivingBzExtendReq clear() {
            bzExtend = "";
            baseReq = null;
            updateGeo = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // bzExtend is written first because it is field 1; the header follows as field 2.
            if (!bzExtend.equals("")) {
                output.writeString(1, bzExtend);
            }
            if (baseReq != null) {
                output.writeMessage(2, baseReq);
            }
            // Only true is written, as tag 24 plus one value byte.
            if (updateGeo) {
                output.writeBool(3, updateGeo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; bzExtend "x" plus updateGeo true gives 3 + 2 = 5 bytes.
            int size = super.computeSerializedSize();
            if (!bzExtend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, bzExtend);
            }
            if (baseReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, baseReq);
            }
            if (updateGeo) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, updateGeo);
            }
            return size;
        }

        @Override
        public SetLivingBzExtendReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 here is bzExtend (field 1), not the header.
                case 10: {
                    bzExtend = input.readString();
                    break;
                }
                // Tag 18 is 2 << 3 | 2, the header, created or merged.
                case 18: {
                    if (baseReq == null) {
                        baseReq = new Lpfm2ClientBase.BaseReq();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                // Tag 24 is field 3 as a bool.
                case 24: {
                    updateGeo = input.readBool();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Reply holding only a BaseResp header as field 1.
     */
    public final static class SetLivingBzExtendResp extends MessageNano {
        private static volatile SetLivingBzExtendResp[] _emptyArray;
        public static SetLivingBzExtendResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetLivingBzExtendResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 14 here.
         */
        public static final int min = 14;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;

        public SetLivingBzExtendResp() {
            clear();
        }

        /**
         * Resets the header to null and invalidates the cached size.
         */
        public SetLivingBzExtendResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // With a null header the message has no fields of its own to write.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The size is the header's field size, or nothing beyond the base when it is null.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public SetLivingBzExtendResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates the header on first sight and merges later occurrences into it.
                case 10: {
                    if (baseResp == null) {
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(baseResp);
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Request holding only delaySeconds, an int32 in field 1, with no header.
     */
    public final static class UpdateRtCoverReq extends MessageNano {
        private static volatile UpdateRtCoverReq[] _emptyArray;
        public static UpdateRtCoverReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateRtCoverReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 15 here.
         */
        public static final int min = 15;
        public static final int max = 1018;
        public static final int none = 0;

        /**
         * Zero is the default and is not sent, so a delay of 0 and "no delay given" encode the
         * same.
         */
        public int delaySeconds;

        public UpdateRtCoverReq() {
            clear();
        }

        /**
         * Resets delaySeconds to 0 and invalidates the cached size.
         */
        public UpdateRtCoverReq clear() {
            delaySeconds = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Written as an int32 varint: 30 costs 1 value byte, 300 costs 2, and a negative value
            // costs 10.
            if (delaySeconds != 0) {
                output.writeInt32(1, delaySeconds);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeInt32Size(1, 300) is 1 tag byte + 2 value bytes = 3.
            if (delaySeconds != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, delaySeconds);
            }
            return size;
        }

        @Override
        public UpdateRtCoverReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint; any int32 is kept.
                case 8: {
                    delaySeconds = input.readInt32();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Reply holding only a BaseResp header as field 1.
     */
    public final static class UpdateRtCoverResp extends MessageNano {
        private static volatile UpdateRtCoverResp[] _emptyArray;
        public static UpdateRtCoverResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateRtCoverResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 16 here.
         */
        public static final int min = 16;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;

        public UpdateRtCoverResp() {
            clear();
        }

        /**
         * Resets the header to null and invalidates the cached size.
         */
        public UpdateRtCoverResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A null header writes no field.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the header's size only when present.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public UpdateRtCoverResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header.
                case 10: {
                    if (baseResp == null) {
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(baseResp);
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Request holding only a BaseReq header as field 1.
     */
    public final static class QueryTitleReq extends MessageNano {
        private static volatile QueryTitleReq[] _emptyArray;

        public static QueryTitleReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryTitleReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 17 here.
         */
        public static final int min = 17;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseReq baseReq;

        public QueryTitleReq() {
            clear();
        }

        /**
         * Resets the header to null and invalidates the cached size.
         */
        public QueryTitleReq clear() {
            baseReq = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A null header writes nothing, so an unset request has an empty body.
            if (baseReq != null) {
                output.writeMessage(1, baseReq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the header's size only when present.
            int size = super.computeSerializedSize();
            if (baseReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseReq);
            }
            return size;
        }

        @Override
        public QueryTitleReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new Lpfm2ClientBase.BaseReq();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Reply with a BaseResp header, the current title, a feed status, the title type and status,
     * and the last title used, fields 1 to 6.
     */
    public final static class QueryTitleResp extends MessageNano {
        private static volatile QueryTitleResp[] _emptyArray;
        public static QueryTitleResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryTitleResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 18 here.
         */
        public static final int min = 18;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;
        public String title;
        /**
         * int32 field 3; stored without any range check.
         */
        public int feedStatus;
        /**
         * 标题类型
         */
        public String titleType;
        /**
         * 标题状态
         */
        public int titleStatus;
        /**
         * 最近一次使用的title
         */
        public String lastTitle;

        public QueryTitleResp() {
            clear();
        }

        /**
         * Resets all six fields and invalidates the cached size.
         */
        public QueryTitleResp clear() {
            baseResp = null;
            title = "";
            feedStatus = 0;
            titleType = "";
            titleStatus = 0;
            lastTitle = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Writes fields 1 to 6 in order, skipping a null header, empty strings and zero ints.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (!title.equals("")) {
                output.writeString(2, title);
            }
            if (feedStatus != 0) {
                output.writeInt32(3, feedStatus);
            }

            if(!titleType.equals("")){
                output.writeString(4,titleType);
            }
            if(titleStatus != 0){
                output.writeInt32(5,titleStatus);
            }
            if(!lastTitle.equals("")){
                output.writeString(6,lastTitle);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; for example feedStatus 1 and titleStatus 2 add 2 + 2 = 4 bytes.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, title);
            }
            if (feedStatus != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, feedStatus);
            }
            if(!titleType.equals("")){
                size += CodedOutputByteBufferNano.computeStringSize(4,titleType);
            }
            if(titleStatus != 0){
                size += CodedOutputByteBufferNano.computeInt32Size(5,titleStatus);
            }
            if(!lastTitle.equals("")){
                size += CodedOutputByteBufferNano.computeStringSize(6,lastTitle);
            }
            return size;
        }

        @Override
        public QueryTitleResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header.
                case 10: {
                    if (baseResp == null) {
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(baseResp);
                    break;
                }
                case 18: {
                    title = input.readString();
                    break;
                }
                // Tag 24 is field 3 as a varint, feedStatus.
                case 24: {
                    feedStatus = input.readInt32();
                    break;
                }
                // Tags 34, 40 and 50 are titleType (string), titleStatus (varint) and lastTitle
                // (string), fields 4 to 6.
                case 34: {
                    titleType = input.readString();
                    break;
                }
                case 40: {
                    titleStatus = input.readInt32();
                    break;
                }
                case 50: {
                    lastTitle = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Notice with no header carrying a uid, channel ids, a room id, a group list string, a
     * timestamp and a business extension, fields 1 to 7.
     */
    public final static class UpdateLiveChannelInfoUnicast extends MessageNano {
        private static volatile UpdateLiveChannelInfoUnicast[] _emptyArray;
        public static UpdateLiveChannelInfoUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateLiveChannelInfoUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 19 here.
         */
        public static final int min = 19;
        public static final int max = 1018;
        public static final int none = 0;

        /**
         * int64 field 1, tag 8; zero is omitted.
         */
        public long uid;
        public String sid;
        public String ssid;
        public String roomid;
        public String groupList;
        /**
         * int64 field 6, tag 48; zero is omitted, so a zero timestamp cannot be told apart from an
         * absent one.
         */
        public long timestamp;
        public String bzExtend;

        public UpdateLiveChannelInfoUnicast() {
            clear();
        }
        
        /**
         * Resets all seven fields and invalidates the cached size.
         */
        public UpdateLiveChannelInfoUnicast clear() {
            uid = 0L;
            sid = "";
            ssid = "";
            roomid = "";
            groupList = "";
            timestamp = 0L;
            bzExtend = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Writes fields 1 to 7 in order; int64 values use plain varints, so a negative uid
            // costs 10 value bytes.
            if (uid != 0L) {
                output.writeInt64(1, uid);
            }
            if (!sid.equals("")) {
                output.writeString(2, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(3, ssid);
            }
            if (!roomid.equals("")) {
                output.writeString(4, roomid);
            }
            if (!groupList.equals("")) {
                output.writeString(5, groupList);
            }
            if (timestamp != 0L) {
                output.writeInt64(6, timestamp);
            }
            if (!bzExtend.equals("")) {
                output.writeString(7, bzExtend);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; uid 1 with sid "a" gives 2 + 3 = 5 bytes.
            int size = super.computeSerializedSize();
            if (uid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, uid);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, ssid);
            }
            if (!roomid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, roomid);
            }
            if (!groupList.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, groupList);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(6, timestamp);
            }
            if (!bzExtend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, bzExtend);
            }
            return size;
        }

        @Override
        public UpdateLiveChannelInfoUnicast mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint, read as int64.
                case 8: {
                    uid = input.readInt64();
                    break;
                }
                // Tags 18 to 42 are fields 2 to 5, all strings; tag 48 below is the int64
                // timestamp.
                case 18: {
                    sid = input.readString();
                    break;
                }
                case 26: {
                    ssid = input.readString();
                    break;
                }
                case 34: {
                    roomid = input.readString();
                    break;
                }
                case 42: {
                    groupList = input.readString();
                    break;
                }
                case 48: {
                    timestamp = input.readInt64();
                    break;
                }
                case 58: {
                    bzExtend = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }
    
    /**
     * Notice with an end type, uid, channel ids, reason, extension, timestamp and publish type,
     * fields 1 to 8. EndLiveBroadcast has the identical layout and parsing rules, so a change to
     * one should be checked against the other.
     */
    public final static class EndLiveUnicast extends MessageNano {
        private static volatile EndLiveUnicast[] _emptyArray;
        public static EndLiveUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EndLiveUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        /**
         * min is 1001 here, outside the small range used by the request and response classes.
         */
        public static final int min = 1001;
        public static final int max = 1018;
        public static final int none = 0;
    
        /**
         * Field 1; only 0 to 12 survive parsing.
         */
        public int endLiveType;
        public long uid;
        public String sid;
        public String ssid;
        public String reason;
        /**
         * 业务透传扩展字段
         */
        public String extend;
        /**
         * 时间戳
         */
        public long timestamp;
        /**
         * Field 8; only 0 to 3 survive parsing.
         */
        public int publishType;
    
        public EndLiveUnicast() {
            clear();
        }
        
        /**
         * Resets all eight fields and invalidates the cached size.
         */
        public EndLiveUnicast clear() {
            endLiveType = 0;
            uid = 0L;
            sid = "";
            ssid = "";
            reason = "";
            extend = "";
            timestamp = 0L;
            publishType = 0;
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Writes endLiveType unfiltered; the 0 to 12 check is applied only when reading.
            if (endLiveType != 0) {
                output.writeInt32(1, endLiveType);
            }
            if (uid != 0L) {
                output.writeInt64(2, uid);
            }
            if (!sid.equals("")) {
                output.writeString(3, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(4, ssid);
            }
            if (!reason.equals("")) {
                output.writeString(5, reason);
            }
            if (!extend.equals("")) {
                output.writeString(6, extend);
            }
            if (timestamp != 0L) {
                output.writeInt64(7, timestamp);
            }
            if (publishType != 0) {
                output.writeInt32(8, publishType);
            }
            super.writeTo(output);
        }
    
        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; endLiveType 3 with reason "r" gives 2 + 3 = 5 bytes.
            int size = super.computeSerializedSize();
            if (endLiveType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, endLiveType);
            }
            if (uid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, uid);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, ssid);
            }
            if (!reason.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, reason);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, extend);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(7, timestamp);
            }
            if (publishType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(8, publishType);
            }
            return size;
        }
    
        @Override
        public EndLiveUnicast mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1. The value is always read, but only 0 to 12 are stored; 13 or
                // -1 leave endLiveType unchanged, 0 after clear.
                case 8: {
                    final int value = input.readInt32();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        endLiveType = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // Tag 16 is field 2, uid as int64.
                case 16: {
                    uid = input.readInt64();
                    break;
                }
                // Tags 26 to 50 are fields 3 to 6, the strings sid, ssid, reason and extend.
                case 26: {
                    sid = input.readString();
                    break;
                }
                case 34: {
                    ssid = input.readString();
                    break;
                }
                case 42: {
                    reason = input.readString();
                    break;
                }
                case 50: {
                    extend = input.readString();
                    break;
                }
                // Tag 56 is field 7, the int64 timestamp.
                case 56: {
                    timestamp = input.readInt64();
                    break;
                }
                // Tag 64 is 8 << 3 | 0. publishType keeps only 0 to 3; other values are consumed
                // and dropped.
                case 64: {
                    final int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            publishType = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }
    
    /**
     * Same eight fields, numbers and read filters as EndLiveUnicast; only the class and its min
     * constant differ.
     */
    public final static class EndLiveBroadcast extends MessageNano {
        private static volatile EndLiveBroadcast[] _emptyArray;
        public static EndLiveBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EndLiveBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 1003 here.
         */
        public static final int min = 1003;
        public static final int max = 1018;
        public static final int none = 0;

        /**
         * Field 1; only 0 to 12 are kept when parsed.
         */
        public int endLiveType;
        public long uid;
        public String sid;
        public String ssid;
        public String reason;
        /**
         * 业务透传扩展字段
         */
        public String extend;
        /**
         * 时间戳
         */
        public long timestamp;
        public int publishType;

        public EndLiveBroadcast() {
            clear();
        }

        /**
         * Resets all eight fields and invalidates the cached size.
         */
        public EndLiveBroadcast clear() {
            endLiveType = 0;
            uid = 0L;
            sid = "";
            ssid = "";
            reason = "";
            extend = "";
            timestamp = 0L;
            publishType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Writes fields 1 to 8 in order, skipping zeros and empty strings.
            if (endLiveType != 0) {
                output.writeInt32(1, endLiveType);
            }
            if (uid != 0L) {
                output.writeInt64(2, uid);
            }
            if (!sid.equals("")) {
                output.writeString(3, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(4, ssid);
            }
            if (!reason.equals("")) {
                output.writeString(5, reason);
            }
            if (!extend.equals("")) {
                output.writeString(6, extend);
            }
            if (timestamp != 0L) {
                output.writeInt64(7, timestamp);
            }
            if (publishType != 0) {
                output.writeInt32(8, publishType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field.
            int size = super.computeSerializedSize();
            if (endLiveType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, endLiveType);
            }
            if (uid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, uid);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, ssid);
            }
            if (!reason.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, reason);
            }
            if (!extend.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, extend);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(7, timestamp);
            }
            if (publishType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(8, publishType);
            }
            return size;
        }

        @Override
        public EndLiveBroadcast mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8: values 0 to 12 are stored, anything else is read and ignored so the
                // following fields stay aligned.
                case 8: {
                    final int value = input.readInt32();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        endLiveType = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // Tag 16 is uid; tags 26 to 50 are the four strings; tag 56 is the timestamp.
                case 16: {
                    uid = input.readInt64();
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
                    reason = input.readString();
                    break;
                }
                case 50: {
                    extend = input.readString();
                    break;
                }
                case 56: {
                    timestamp = input.readInt64();
                    break;
                }
                // Tag 64 is publishType, filtered to 0 to 3.
                case 64: {
                    final int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            publishType = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }
    
    /**
     * Request with a BaseReq header (field 1), an int type (field 2) and a reason string (field
     * 3).
     */
    public final static class CancelPreLiveReq extends MessageNano {
        private static volatile CancelPreLiveReq[] _emptyArray;
        public static CancelPreLiveReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelPreLiveReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 35 here.
         */
        public static final int min = 35;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseReq baseReq;
        /**
         * Parsed with no range check; any int32 is kept.
         */
        public int type;
        public String reason;

        public CancelPreLiveReq() {
            clear();
        }

        /**
         * Resets all three fields and invalidates the cached size.
         */
        public CancelPreLiveReq clear() {
            baseReq = null;
            type = 0;
            reason = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A null header, zero type and empty reason are each omitted.
            if (baseReq != null) {
                output.writeMessage(1, baseReq);
            }
            if (type != 0) {
                output.writeInt32(2, type);
            }
            if (!reason.equals("")) {
                output.writeString(3, reason);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; type 1 and reason "no" give 2 + 4 = 6 bytes.
            int size = super.computeSerializedSize();
            if (baseReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseReq);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, type);
            }
            if (!reason.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, reason);
            }
            return size;
        }

        @Override
        public CancelPreLiveReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new Lpfm2ClientBase.BaseReq();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                // Tag 16 is field 2, type; tag 26 below is field 3, reason.
                case 16: {
                    type = input.readInt32();
                    break;
                }
                case 26: {
                    reason = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Reply holding only a BaseResp header as field 1.
     */
    public final static class CancelPreLiveResp extends MessageNano {
        private static volatile CancelPreLiveResp[] _emptyArray;
        public static CancelPreLiveResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelPreLiveResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 36 here.
         */
        public static final int min = 36;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;

        public CancelPreLiveResp() {
            clear();
        }

        /**
         * Resets the header and invalidates the cached size.
         */
        public CancelPreLiveResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A null header writes nothing.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the header size only when present.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public CancelPreLiveResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header.
                case 10: {
                    if (baseResp == null) {
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(baseResp);
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }
    
    /**
     * Notice with no header carrying a timestamp (field 1), a title (field 2) and warning text
     * (field 3).
     */
    public final static class PreLiveWarnTextUnicast extends MessageNano {
        private static volatile PreLiveWarnTextUnicast[] _emptyArray;
        public static PreLiveWarnTextUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PreLiveWarnTextUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 37 here.
         */
        public static final int min = 37;
        public static final int max = 1018;
        public static final int none = 0;

        public long timestamp;
        public String title;
        public String warnText;

        public PreLiveWarnTextUnicast() {
            clear();
        }

        /**
         * Resets all three fields and invalidates the cached size.
         */
        public PreLiveWarnTextUnicast clear() {
            timestamp = 0L;
            title = "";
            warnText = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The int64 timestamp is written only when non-zero.
            if (timestamp != 0L) {
                output.writeInt64(1, timestamp);
            }
            if (!title.equals("")) {
                output.writeString(2, title);
            }
            if (!warnText.equals("")) {
                output.writeString(3, warnText);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; warnText "hi" alone gives 1 + 1 + 2 = 4 bytes.
            int size = super.computeSerializedSize();
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, timestamp);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, title);
            }
            if (!warnText.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, warnText);
            }
            return size;
        }

        @Override
        public PreLiveWarnTextUnicast mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is the int64 timestamp; tags 18 and 26 are title and warnText.
                case 8: {
                    timestamp = input.readInt64();
                    break;
                }
                case 18: {
                    title = input.readString();
                    break;
                }
                case 26: {
                    warnText = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Request with a BaseReq header (field 1) and the uid to invite (field 2, int64).
     */
    public final static class InvitePreLiveReq extends MessageNano {
        private static volatile InvitePreLiveReq[] _emptyArray;
        public static InvitePreLiveReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InvitePreLiveReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 31 here.
         */
        public static final int min = 31;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseReq baseReq;
        /**
         * Zero is omitted, so an unset invitee sends only the header.
         */
        public long inviteeUid;

        public InvitePreLiveReq() {
            clear();
        }

        /**
         * Resets both fields and invalidates the cached size.
         */
        public InvitePreLiveReq clear() {
            baseReq = null;
            inviteeUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The header is written first, then inviteeUid as an int64 varint.
            if (baseReq != null) {
                output.writeMessage(1, baseReq);
            }
            if (inviteeUid != 0L) {
                output.writeInt64(2, inviteeUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; inviteeUid 1000 is a two-byte varint, adding 3 bytes with its tag.
            int size = super.computeSerializedSize();
            if (baseReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseReq);
            }
            if (inviteeUid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, inviteeUid);
            }
            return size;
        }

        @Override
        public InvitePreLiveReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header; tag 16 below is inviteeUid.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new Lpfm2ClientBase.BaseReq();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    inviteeUid = input.readInt64();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Reply holding only a BaseResp header as field 1.
     */
    public final static class InvitePreLiveResp extends MessageNano {
        private static volatile InvitePreLiveResp[] _emptyArray;
        public static InvitePreLiveResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InvitePreLiveResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 32 here.
         */
        public static final int min = 32;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;

        public InvitePreLiveResp() {
            clear();
        }

        /**
         * Resets the header and invalidates the cached size.
         */
        public InvitePreLiveResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A null header writes nothing.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the header size only when present.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public InvitePreLiveResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header.
                case 10: {
                    if (baseResp == null) {
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(baseResp);
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Notice with timestamp (1), inviterUid (2), sid (3), ssid (4) and inviteeUid (5).
     * ConfirmPreLiveBroadcast carries the same fields but numbers them differently, so tags must
     * not be copied between the two.
     */
    public final static class InvitePreLiveBroadcast extends MessageNano {
        private static volatile InvitePreLiveBroadcast[] _emptyArray;
        public static InvitePreLiveBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InvitePreLiveBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 33 here.
         */
        public static final int min = 33;
        public static final int max = 1018;
        public static final int none = 0;

        public long timestamp;
        public long inviterUid;
        public String sid;
        public String ssid;
        public long inviteeUid;

        public InvitePreLiveBroadcast() {
            clear();
        }

        /**
         * Resets all five fields and invalidates the cached size.
         */
        public InvitePreLiveBroadcast clear() {
            timestamp = 0L;
            inviterUid = 0L;
            sid = "";
            ssid = "";
            inviteeUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Writes fields 1 to 5 in order; inviteeUid comes last here as field 5.
            if (timestamp != 0L) {
                output.writeInt64(1, timestamp);
            }
            if (inviterUid != 0L) {
                output.writeInt64(2, inviterUid);
            }
            if (!sid.equals("")) {
                output.writeString(3, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(4, ssid);
            }
            if (inviteeUid != 0L) {
                output.writeInt64(5, inviteeUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field.
            int size = super.computeSerializedSize();
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, timestamp);
            }
            if (inviterUid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, inviterUid);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, ssid);
            }
            if (inviteeUid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(5, inviteeUid);
            }
            return size;
        }

        @Override
        public InvitePreLiveBroadcast mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tags 8 and 16 are the int64 timestamp and inviterUid; tags 26 and 34 are sid and
                // ssid.
                case 8: {
                    timestamp = input.readInt64();
                    break;
                }
                case 16: {
                    inviterUid = input.readInt64();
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
                // Tag 40 is 5 << 3 | 0, inviteeUid.
                case 40: {
                    inviteeUid = input.readInt64();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Same five fields as InvitePreLiveBroadcast, but here inviteeUid is field 3 and sid and ssid
     * are fields 4 and 5.
     */
    public final static class ConfirmPreLiveBroadcast extends MessageNano {
        private static volatile ConfirmPreLiveBroadcast[] _emptyArray;
        public static ConfirmPreLiveBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConfirmPreLiveBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 34 here.
         */
        public static final int min = 34;
        public static final int max = 1018;
        public static final int none = 0;

        public long timestamp;
        public long inviterUid;
        public String sid;
        public String ssid;
        public long inviteeUid;

        public ConfirmPreLiveBroadcast() {
            clear();
        }

        /**
         * Resets all five fields and invalidates the cached size.
         */
        public ConfirmPreLiveBroadcast clear() {
            timestamp = 0L;
            inviterUid = 0L;
            sid = "";
            ssid = "";
            inviteeUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (timestamp != 0L) {
                output.writeInt64(1, timestamp);
            }
            if (inviterUid != 0L) {
                output.writeInt64(2, inviterUid);
            }
            // inviteeUid is written third, before the ids, matching its field number 3.
            if (inviteeUid != 0L) {
                output.writeInt64(3, inviteeUid);
            }
            if (!sid.equals("")) {
                output.writeString(4, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(5, ssid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo, including the changed field order.
            int size = super.computeSerializedSize();
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, timestamp);
            }
            if (inviterUid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, inviterUid);
            }
            if (inviteeUid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(3, inviteeUid);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, ssid);
            }
            return size;
        }

        @Override
        public ConfirmPreLiveBroadcast mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    timestamp = input.readInt64();
                    break;
                }
                case 16: {
                    inviterUid = input.readInt64();
                    break;
                }
                // Tag 24 is 3 << 3 | 0, inviteeUid. In InvitePreLiveBroadcast the same name uses
                // tag 40.
                case 24: {
                    inviteeUid = input.readInt64();
                    break;
                }
                // Tags 34 and 42 are sid and ssid, fields 4 and 5.
                case 34: {
                    sid = input.readString();
                    break;
                }
                case 42: {
                    ssid = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Notice with timestamp (1), inviterUid (2), inviteeUid (3), sid (4), ssid (5) and warnText
     * (6), the numbering of ConfirmPreLiveBroadcast plus one extra string.
     */
    public final static class CancelPreLiveBroadcast extends MessageNano {
        private static volatile CancelPreLiveBroadcast[] _emptyArray;
        public static CancelPreLiveBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CancelPreLiveBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 38 here.
         */
        public static final int min = 38;
        public static final int max = 1018;
        public static final int none = 0;

        public long timestamp;
        public long inviterUid;
        public long inviteeUid;
        public String sid;
        public String ssid;
        public String warnText;

        public CancelPreLiveBroadcast() {
            clear();
        }

        /**
         * Resets all six fields and invalidates the cached size.
         */
        public CancelPreLiveBroadcast clear() {
            timestamp = 0L;
            inviterUid = 0L;
            inviteeUid = 0L;
            sid = "";
            ssid = "";
            warnText = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Writes fields 1 to 6 in order, skipping zeros and empty strings.
            if (timestamp != 0L) {
                output.writeInt64(1, timestamp);
            }
            if (inviterUid != 0L) {
                output.writeInt64(2, inviterUid);
            }
            if (inviteeUid != 0L) {
                output.writeInt64(3, inviteeUid);
            }
            if (!sid.equals("")) {
                output.writeString(4, sid);
            }
            if (!ssid.equals("")) {
                output.writeString(5, ssid);
            }
            if (!warnText.equals("")) {
                output.writeString(6, warnText);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; warnText "x" alone gives 3 bytes.
            int size = super.computeSerializedSize();
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, timestamp);
            }
            if (inviterUid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, inviterUid);
            }
            if (inviteeUid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(3, inviteeUid);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, sid);
            }
            if (!ssid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, ssid);
            }
            if (!warnText.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, warnText);
            }
            return size;
        }

        @Override
        public CancelPreLiveBroadcast mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tags 8, 16 and 24 are the three int64 values; tags 34, 42 and 50 are sid, ssid
                // and warnText.
                case 8: {
                    timestamp = input.readInt64();
                    break;
                }
                case 16: {
                    inviterUid = input.readInt64();
                    break;
                }
                case 24: {
                    inviteeUid = input.readInt64();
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
                case 50: {
                    warnText = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Request holding only a BaseReq header as field 1.
     */
    public final static class QueryPreLiveReq extends MessageNano {
        private static volatile QueryPreLiveReq[] _emptyArray;
        public static QueryPreLiveReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryPreLiveReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 39 here.
         */
        public static final int min = 39;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseReq baseReq;

        public QueryPreLiveReq() {
            clear();
        }

        /**
         * Resets the header and invalidates the cached size.
         */
        public QueryPreLiveReq clear() {
            baseReq = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A null header writes nothing.
            if (baseReq != null) {
                output.writeMessage(1, baseReq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the header size only when present.
            int size = super.computeSerializedSize();
            if (baseReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseReq);
            }
            return size;
        }

        @Override
        public QueryPreLiveReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new Lpfm2ClientBase.BaseReq();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Reply with a BaseResp header, a hasPreLive flag, a liveId string and an inviteStatus int,
     * fields 1 to 4.
     */
    public final static class QueryPreLiveResp extends MessageNano {
        private static volatile QueryPreLiveResp[] _emptyArray;
        public static QueryPreLiveResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryPreLiveResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 40 here.
         */
        public static final int min = 40;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;
        public boolean hasPreLive;
        public String liveId;
        /**
         * Parsed with no range check; any int32 is kept.
         */
        public int inviteStatus;

        public QueryPreLiveResp() {
            clear();
        }

        /**
         * Resets all four fields and invalidates the cached size.
         */
        public QueryPreLiveResp clear() {
            baseResp = null;
            hasPreLive = false;
            liveId = "";
            inviteStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A false hasPreLive is not written, so readers see false both when it was false and
            // when it was absent.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (hasPreLive) {
                output.writeBool(2, hasPreLive);
            }
            if (!liveId.equals("")) {
                output.writeString(3, liveId);
            }
            if (inviteStatus != 0) {
                output.writeInt32(4, inviteStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; hasPreLive true with inviteStatus 1 gives 2 + 2 = 4 bytes.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            if (hasPreLive) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(2, hasPreLive);
            }
            if (!liveId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, liveId);
            }
            if (inviteStatus != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(4, inviteStatus);
            }
            return size;
        }

        @Override
        public QueryPreLiveResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header.
                case 10: {
                    if (baseResp == null) {
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(baseResp);
                    break;
                }
                // Tag 16 is the bool, tag 26 the liveId string, tag 32 the inviteStatus varint.
                case 16: {
                    hasPreLive = input.readBool();
                    break;
                }
                case 26: {
                    liveId = input.readString();
                    break;
                }
                case 32: {
                    inviteStatus = input.readInt32();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Request with a BaseReq header (field 1) and an int status (field 2).
     */
    public final static class UpdateWatchLiveGuideReq extends MessageNano {
        private static volatile UpdateWatchLiveGuideReq[] _emptyArray;
        public static UpdateWatchLiveGuideReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateWatchLiveGuideReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 41 here.
         */
        public static final int min = 41;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseReq baseReq;
        /**
         * Zero is omitted; any other int32, negative included, is sent and kept on parse.
         */
        public int status;

        public UpdateWatchLiveGuideReq() {
            clear();
        }

        /**
         * Resets both fields and invalidates the cached size.
         */
        public UpdateWatchLiveGuideReq clear() {
            baseReq = null;
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The header is written first, then status when it is non-zero.
            if (baseReq != null) {
                output.writeMessage(1, baseReq);
            }
            if (status != 0) {
                output.writeInt32(2, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; status 1 adds 2 bytes.
            int size = super.computeSerializedSize();
            if (baseReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseReq);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, status);
            }
            return size;
        }

        @Override
        public UpdateWatchLiveGuideReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header; tag 16 below sets status.
                case 10: {
                    if (baseReq == null) {
                        baseReq = new Lpfm2ClientBase.BaseReq();
                    }
                    input.readMessage(baseReq);
                    break;
                }
                case 16: {
                    status = input.readInt32();
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }

    /**
     * Reply holding only a BaseResp header as field 1.
     */
    public final static class UpdateWatchLiveGuideResp extends MessageNano {
        private static volatile UpdateWatchLiveGuideResp[] _emptyArray;
        public static UpdateWatchLiveGuideResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateWatchLiveGuideResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * min is 42 here.
         */
        public static final int min = 42;
        public static final int max = 1018;
        public static final int none = 0;

        public Lpfm2ClientBase.BaseResp baseResp;

        public UpdateWatchLiveGuideResp() {
            clear();
        }

        /**
         * Resets the header and invalidates the cached size.
         */
        public UpdateWatchLiveGuideResp clear() {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A null header writes nothing.
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the header size only when present.
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public UpdateWatchLiveGuideResp mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the header.
                case 10: {
                    if (baseResp == null) {
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.readMessage(baseResp);
                    break;
                }
                default: {
                    // Unknown tags are skipped; an end-group tag stops parsing.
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
            String outputString = super.toString();
            // Falls back to the simple class name when the printed form is empty.
            return outputString == null || outputString.isEmpty() ? getClass().getSimpleName() : outputString;
        }
    }
}
