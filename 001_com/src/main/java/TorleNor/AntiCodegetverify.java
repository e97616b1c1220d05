/*
 * Six message types, each with a nested mutable builder and a read-only interface that both the
 * message and its builder implement. They pair up: a request carrying a string, a long and an int,
 * answered by a long and bytes; two requests with six fields each, each answered by a single int.
 * The static block builds one shared file descriptor and ties each message type, by its index in
 * that descriptor, to a field accessor table used for reflective access. Parsing fills presence
 * bits and values, and getSerializedSize and writeTo read the same bits so that only present
 * fields are emitted. Every field of every type is checked by isInitialized, so build() and the
 * checking parseFrom overloads reject any message that lacks a field.
 */
package TorleNor;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Holds only static state and nested types. Every descriptor and accessor table below is fixed
 * once during class initialization, and the nested message classes read them directly through this
 * outer class.
 */
public final class AntiCodegetverify {
    /**
     * Not final, because it is assigned inside the assigner callback while
     * internalBuildGeneratedFileFrom runs, not by a plain assignment in the static block; the
     * descriptor lookups below depend on that callback having run first.
     */
    private static Descriptors.FileDescriptor fileDescriptor;

    /**
     * Each message type has one Descriptor and one FieldAccessorTable. The descriptor answers
     * getDescriptor and getDescriptorForType; the table serves internalGetFieldAccessorTable for
     * reflection-based calls such as setField and clearField.
     */
    private static final Descriptors.Descriptor antiGetSdkCodeReqDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable antiGetSdkCodeReqFieldAccessorTable;
    private static final Descriptors.Descriptor antiGetSdkCodeRspDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable antiGetSdkCodeRspFieldAccessorTable;
    private static final Descriptors.Descriptor antiReportReqDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable antiReportReqFieldAccessorTable;
    private static final Descriptors.Descriptor antiReportRspDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable antiReportRspFieldAccessorTable;
    private static final Descriptors.Descriptor antiVerifySdkResultReqDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable antiVerifySdkResultReqFieldAccessorTable;
    private static final Descriptors.Descriptor antiVerifySdkResultRspDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable antiVerifySdkResultRspFieldAccessorTable;

    static {
        // The descriptor is built with no dependency files, and the callback receives the finished
        // root descriptor before this call returns.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
                ""
        }, new Descriptors.FileDescriptor[0], new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                // Storing the root here is what makes getFileDescriptor non-null for the lookups
                // that follow; moving those lookups above this build call would make them fail on
                // a null descriptor.
                AntiCodegetverify.fileDescriptor = root;
                // Returning null tells the library there is no extension registry to populate,
                // which matches the empty registerAllExtensions below.
                return null;
            }
        });
        // Message types are bound by position in the file descriptor: index 0 for the first
        // request type, 1 for its response, 2 and 3 for the verify pair, 4 and 5 for the report
        // pair. The constants above are declared in a different order, so the index, not the
        // declaration order, decides which descriptor each type gets.
        antiGetSdkCodeReqDescriptor = getFileDescriptor().getMessageTypes().get(0);
        // A FieldAccessorTable pairs a descriptor with one name per field; the message and builder
        // classes are only attached later, on the first call to ensureFieldAccessorsInitialized.
        antiGetSdkCodeReqFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(antiGetSdkCodeReqDescriptor, new String[]{"", "", ""});
        antiGetSdkCodeRspDescriptor = getFileDescriptor().getMessageTypes().get(1);
        // The response type for index 1 gets a table with one name per field of that type, in the
        // same order as its field numbers.
        antiGetSdkCodeRspFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(antiGetSdkCodeRspDescriptor, new String[]{"Uid", "Code"});
        antiVerifySdkResultReqDescriptor = getFileDescriptor().getMessageTypes().get(2);
        // Index 2 is the six-field verify request, so its table needs six entries, one per field
        // number 1 to 6.
        antiVerifySdkResultReqFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(antiVerifySdkResultReqDescriptor, new String[]{"", "Uid", "", "Result", "TokenType", "Token"});
        antiVerifySdkResultRspDescriptor = getFileDescriptor().getMessageTypes().get(3);
        // Index 3 holds a single field, so its table has one entry.
        antiVerifySdkResultRspFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(antiVerifySdkResultRspDescriptor, new String[]{"Res"});
        antiReportReqDescriptor = getFileDescriptor().getMessageTypes().get(4);
        // Index 4 is the six-field report request; its table, like the one for index 2, has six
        // entries in field-number order.
        antiReportReqFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(antiReportReqDescriptor, new String[]{"", "Uid", "", "Data", "TokenType", "Token"});
        antiReportRspDescriptor = getFileDescriptor().getMessageTypes().get(5);
        // Index 5 is the single-field report response.
        antiReportRspFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(antiReportRspDescriptor, new String[]{"Res"});
    }

    /**
     * Private and empty, so the holder can never be instantiated; everything is reached
     * statically.
     */
    private AntiCodegetverify() {
    }

    /**
     * Returns the root stored by the callback in the static block; because that block runs before
     * any static method can be called, the value is already set whenever this is reached from
     * outside.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * The full-registry overload only widens its argument to the lite type and delegates.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * The body is empty, so registering against any registry changes nothing; the file defines no
     * extensions to add.
     */
    public static void registerAllExtensions(ExtensionRegistryLite unused) {
    }

    /**
     * Message with a string at field 1, a long at field 2 and an int at field 3. Presence of each
     * field is one bit of bitField0_ (1, 2 and 4 in field order), and isInitialized needs all
     * three bits set.
     */
    public static final class AntiGetSdkCodeReq extends GeneratedMessageV3 implements AntiGetSdkCodeReqOrBuilder {
        /**
         * Field numbers map to wire tags as number shifted left by three, ORed with the wire type:
         * field 1 with wire type 2 gives tag 10, field 2 with type 0 gives 16, field 3 with type 0
         * gives 24, the values the parsing constructor switches on.
         */
        public static final int BIZ_NAME_FIELD_NUMBER = 1;
        public static final int IP_FIELD_NUMBER = 3;
        public static final int UID_FIELD_NUMBER = 2;
        /**
         * Created during class initialization with no presence bits set. toBuilder and mergeReq
         * compare against it by identity to skip work when handed this exact instance.
         */
        private static final AntiGetSdkCodeReq DEFAULT_INSTANCE = new AntiGetSdkCodeReq();
        @Deprecated
        public static final Parser<AntiGetSdkCodeReq> PARSER = new AbstractParser<AntiGetSdkCodeReq>() {
            public AntiGetSdkCodeReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AntiGetSdkCodeReq(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Holds either a String or a ByteString. The getters convert between the two and write the
         * conversion back, and volatile makes a written-back value visible to other threads
         * reading the same message.
         */
        private volatile Object bizName_;
        /**
         * Bit 1 marks field 1, bit 2 marks field 2 and bit 4 marks field 3. getSerializedSize,
         * writeTo, equals, hashCode and isInitialized all test these same bits.
         */
        private int bitField0_;
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means a field is missing, 1 means
         * all fields are present.
         */
        private byte memoizedIsInitialized;
        private int ip_;
        private long uid_;

        /**
         * Used only by the builder's buildPartial, which assigns the field values and presence
         * bits right after this returns; the super call takes the builder's unknown fields.
         */
        private AntiGetSdkCodeReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor, so a message
         * with field 1 absent still holds a non-null String and the getters never see null.
         */
        private AntiGetSdkCodeReq() {
            this.memoizedIsInitialized = -1;
            this.bizName_ = "";
        }

        /**
         * Reads tags until end of input or an end-group tag, storing each known field and setting
         * its presence bit. Other fields are kept in unknownFields so writeTo can emit them again.
         */
        private AntiGetSdkCodeReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry fails here, before any byte is read.
            Objects.requireNonNull(extensionRegistry);
            // Collects every field whose tag is not handled below; it is turned into the message's
            // unknownFields in the finally block.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    // readTag returns 0 once the input is exhausted, which is the normal way the
                    // loop ends.
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Field 1 is kept as raw bytes; UTF-8 decoding is put off until
                        // getBizName, so parsing never fails on invalid text.
                        if (tag == 10) {
                            ByteString bs = input.readBytes();
                            // Setting the bit again is harmless, and a repeated field 1 simply
                            // replaces the earlier value, so the last occurrence on the wire wins.
                            this.bitField0_ = 1 | this.bitField0_;
                            this.bizName_ = bs;
                        } else if (tag == 16) {
                            this.bitField0_ |= 2;
                            this.uid_ = input.__R();
                        } else if (tag == 24) {
                            this.bitField0_ |= 4;
                            this.ip_ = input.__Q();
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException exception) {
                // The partly filled message travels with the exception, so a caller such as the
                // builder's mergeFrom can still merge the fields read before the failure.
                throw exception.setUnfinishedMessage(this);
            } catch (IOException exception) {
                // Any other I/O failure is wrapped the same way, so callers only have to handle
                // InvalidProtocolBufferException.
                throw (new InvalidProtocolBufferException(exception)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even the unfinished message attached to
                // an exception has its unknown fields set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared empty instance; it has no presence bits, so hasBizName, hasUid and
         * hasIp are all false on it.
         */
        public static AntiGetSdkCodeReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return AntiCodegetverify.antiGetSdkCodeReqDescriptor;
        }

        /**
         * DEFAULT_INSTANCE.toBuilder takes its identity branch and returns a fresh empty builder
         * without any merge.
         */
        public static AntiGetSdkCodeReqBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and copies in only the fields the prototype has, plus its
         * unknown fields.
         */
        public static AntiGetSdkCodeReqBuilder newBuilder(AntiGetSdkCodeReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeReq(prototype);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes as one message, so
         * several messages can follow one another on one stream.
         */
        public static AntiGetSdkCodeReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static AntiGetSdkCodeReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Parses and then checks required fields; input lacking any of fields 1 to 3 makes this
         * throw InvalidProtocolBufferException instead of returning a partial message.
         */
        public static AntiGetSdkCodeReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Same parse and required-field check, with the given registry passed through to the
         * stream constructor.
         */
        public static AntiGetSdkCodeReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The WithIOException helpers unwrap an IOException carried inside
         * InvalidProtocolBufferException, so stream errors come out as plain IOException.
         */
        public static AntiGetSdkCodeReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AntiGetSdkCodeReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from a raw InputStream until it ends; without a length prefix the whole remaining
         * stream is taken as one message.
         */
        public static AntiGetSdkCodeReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AntiGetSdkCodeReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Parses the remaining bytes of the buffer with the same required-field check.
         */
        public static AntiGetSdkCodeReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AntiGetSdkCodeReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses a complete byte array; missing fields throw here just as with the other parseFrom
         * forms.
         */
        public static AntiGetSdkCodeReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AntiGetSdkCodeReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Exposes the same PARSER instance as the static field, for generic code that works
         * through Parser.
         */
        public static Parser<AntiGetSdkCodeReq> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            } else if (!(obj instanceof AntiGetSdkCodeReq)) {
                return super.equals(obj);
            } else {
                AntiGetSdkCodeReq other = (AntiGetSdkCodeReq) obj;
                // Each step is ANDed into result, so one mismatch decides the outcome; later steps
                // still run, but their result can no longer flip it back to true.
                result = result && this.hasBizName() == other.hasBizName();
                if (this.hasBizName()) {
                    // Compares the decoded strings rather than the stored objects, so a String on
                    // one side and matching UTF-8 bytes on the other still count as equal.
                    result = result && this.getBizName().equals(other.getBizName());
                }

                result = result && this.hasUid() == other.hasUid();
                if (this.hasUid()) {
                    result = result && this.getUid() == other.getUid();
                }

                result = result && this.hasIp() == other.hasIp();
                if (this.hasIp()) {
                    result = result && this.getIp() == other.getIp();
                }

                // Unknown fields take part, so two messages with equal known fields but different
                // unrecognized wire data are not equal.
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        /**
         * Returns the stored String directly. Otherwise it decodes the bytes and stores the String
         * back only when the bytes are valid UTF-8, so invalid input keeps its original bytes for
         * getBizNameBytes and writeTo.
         */
        public String getBizName() {
            Object temp = this.bizName_;
            if (temp instanceof String) {
                return (String) temp;
            } else {
                ByteString bs = (ByteString) temp;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.bizName_ = s;
                }

                // Even for invalid bytes a decoded String is returned, with the bad sequences
                // replaced by toStringUtf8; only the caching is skipped.
                return s;
            }
        }

        /**
         * Encodes a stored String as UTF-8 and caches the ByteString in its place. A later
         * getBizName then decodes again and switches the field back to a String.
         */
        public ByteString getBizNameBytes() {
            Object temp = this.bizName_;
            if (temp instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) temp);
                this.bizName_ = b;
                return b;
            } else {
                return (ByteString) temp;
            }
        }

        public AntiGetSdkCodeReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns 0 when field 3 is absent, because ip_ keeps its default; use hasIp to tell the
         * two apart.
         */
        public int getIp() {
            return this.ip_;
        }

        public Parser<AntiGetSdkCodeReq> getParserForType() {
            return PARSER;
        }

        /**
         * memoizedSize starts at -1 in the base class. The first call adds up only the fields
         * whose bits are set, the same test writeTo uses, so the cached size matches the bytes
         * written.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    // computeStringSize accepts either form stored in bizName_, so the size can be
                    // taken without first converting the field.
                    size += GeneratedMessageV3.computeStringSize(1, this.bizName_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    // Field 2 adds to the size only when bit 2 is set; an unset uid adds nothing,
                    // even though uid_ holds 0.
                    size += CodedOutputStream.__T(2, this.uid_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    // Field 3 contributes only under bit 4.
                    size += CodedOutputStream.__R(3, this.ip_);
                }

                // Unknown fields are counted too, because writeTo writes them after the known
                // fields.
                size += this.unknownFields.getSerializedSize();
                // Caching is valid because a built or parsed message never changes its fields
                // afterwards.
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * Returns 0 when field 2 was never set; hasUid gives presence.
         */
        public long getUid() {
            return this.uid_;
        }

        /**
         * Returns the unrecognized fields gathered while parsing, or those copied from the builder
         * when built.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Presence is read only from the bit, never from the value, so an empty string that was
         * set explicitly still counts as present.
         */
        public boolean hasBizName() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Field 3's presence lives in bit 4.
         */
        public boolean hasIp() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Field 2 uses bit 2, not bit 1; the bits follow field order, not the order of the
         * declarations.
         */
        public boolean hasUid() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public int hashCode() {
            // 0 means the hash has not been computed yet, so a message whose real hash is 0 is
            // recomputed on every call; any other value is returned from the cache.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                // Starts from 779 plus the descriptor's hash. Each present field mixes in as (hash
                // * 37 + field number) * 53 + value hash; with only ip = 7 present and a start of
                // h, the result is (h * 37 + 3) * 53 + 7 before the unknown fields are mixed in.
                // int arithmetic wraps on overflow.
                int hash = 779 + getDescriptor().hashCode();
                if (this.hasBizName()) {
                    // Uses the String hash, so calling hashCode may decode and cache bizName_ as a
                    // side effect.
                    hash = (hash * 37 + 1) * 53 + this.getBizName().hashCode();
                }

                if (this.hasUid()) {
                    // Internal.hashLong folds the 64-bit uid into an int before it is mixed in.
                    hash = (hash * 37 + 2) * 53 + Internal.hashLong(this.getUid());
                }

                if (this.hasIp()) {
                    hash = (hash * 37 + 3) * 53 + this.getIp();
                }

                // Unknown fields are folded in last with a factor of 29, which keeps hashCode in
                // line with equals comparing them.
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * Attaches the message and builder classes to the shared table on first use; later calls
         * return the table that is already bound.
         */
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AntiCodegetverify.antiGetSdkCodeReqFieldAccessorTable.ensureFieldAccessorsInitialized(AntiGetSdkCodeReq.class, AntiGetSdkCodeReqBuilder.class);
        }

        /**
         * Checks fields 1, 2 and 3 in that order and stores 0 at the first missing one or 1 when
         * all are present; later calls return the cached answer without testing again.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasBizName()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasUid()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasIp()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * The same as the static newBuilder: an empty builder, not one holding this message's
         * values.
         */
        public AntiGetSdkCodeReqBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Gives the builder a parent, so edits to it can notify an enclosing builder through
         * onChanged.
         */
        protected AntiGetSdkCodeReqBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new AntiGetSdkCodeReqBuilder(parent);
        }

        /**
         * The default instance gets a fresh builder with no merge; any other message is copied
         * into the new builder through mergeReq.
         */
        public AntiGetSdkCodeReqBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AntiGetSdkCodeReqBuilder() : (new AntiGetSdkCodeReqBuilder()).mergeReq(this);
        }

        /**
         * Writes present fields in number order 1, 2, 3 and then the unknown fields. A field whose
         * bit is clear is left out even when its value is a zero default.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                // writeString writes either form of bizName_, so the lazy String or bytes field
                // needs no conversion first.
                GeneratedMessageV3.writeString(output, 1, this.bizName_);
            }

            if ((this.bitField0_ & 2) == 2) {
                // Bit 2 guards field 2; the same test in getSerializedSize keeps the computed size
                // consistent.
                output.__b2(2, this.uid_);
            }

            if ((this.bitField0_ & 4) == 4) {
                // Field 3 is written last among the known fields because it has the highest
                // number.
                output.__b0(3, this.ip_);
            }

            // Unknown fields come after all known ones, in the same place getSerializedSize counts
            // them.
            this.unknownFields.writeTo(output);
        }

        /**
         * Mutable counterpart of the message. bitField0 uses the same bit per field as the
         * message's bitField0_, which lets buildPartial copy the bits one for one.
         */
        public static final class AntiGetSdkCodeReqBuilder extends GeneratedMessageV3.Builder<AntiGetSdkCodeReqBuilder> implements AntiGetSdkCodeReqOrBuilder {
            private int bitField0;
            /**
             * Like the message field, holds a String or a ByteString and starts as an empty
             * String, so no getter or build step sees null.
             */
            private Object bizName = "";
            private int ip;
            private long uid;

            /**
             * Starts with all presence bits clear and default values.
             */
            private AntiGetSdkCodeReqBuilder() {
                this.maybeForceBuilderInitialization();
            }

            /**
             * Keeps the parent so that onChanged calls made by the setters reach an enclosing
             * builder.
             */
            private AntiGetSdkCodeReqBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return AntiCodegetverify.antiGetSdkCodeReqDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean useFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            /**
             * Binds the same shared accessor table the message uses, so reflective calls on the
             * builder resolve to its own setters and getters.
             */
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AntiCodegetverify.antiGetSdkCodeReqFieldAccessorTable.ensureFieldAccessorsInitialized(AntiGetSdkCodeReq.class, AntiGetSdkCodeReqBuilder.class);
            }

            /**
             * The overrides that only call super exist to return this builder type, which keeps
             * chained calls typed.
             */
            public AntiGetSdkCodeReqBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (AntiGetSdkCodeReqBuilder) super.addRepeatedField(field, value);
            }

            /**
             * Builds without a check, then rejects the result if isInitialized fails; calling only
             * setUid and setIp, for example, throws because field 1 is missing.
             */
            public AntiGetSdkCodeReq build() {
                AntiGetSdkCodeReq result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies every value whether its bit is set or not, and then copies over only the bits
             * that are set. An unset field therefore carries the builder's current value but reads
             * as absent.
             */
            public AntiGetSdkCodeReq buildPartial() {
                AntiGetSdkCodeReq result = new AntiGetSdkCodeReq(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;

                // Each bit is copied one at a time; the layouts match, so bit 1 stays bit 1 in the
                // message.
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                // The reference is handed over as is, String or ByteString; both are immutable, so
                // later builder edits replace the builder's reference and cannot change this
                // message.
                result.bizName_ = this.bizName;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.uid_ = this.uid;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.ip_ = this.ip;
                // Presence is assigned in one step after all values, so a set bit on the message
                // always comes with its value already in place.
                result.bitField0_ = to_bitField0_;
                // Tells the base builder a message was produced from its current state.
                this.onBuilt();
                return result;
            }

            /**
             * Resets each value to its default and clears its bit: -2, -3 and -5 are the
             * complements of 1, 2 and 4, so with all three set, 7 & -2 = 6, then 6 & -3 = 4, then
             * 4 & -5 = 0.
             */
            public AntiGetSdkCodeReqBuilder clear() {
                super.clear();
                this.bizName = "";
                this.bitField0 &= -2;
                this.uid = 0L;
                this.bitField0 &= -3;
                this.ip = 0;
                this.bitField0 &= -5;
                return this;
            }

            /**
             * Clears bit 1 and takes its value from the default instance, which is the empty
             * String set by the message's no-argument constructor.
             */
            public AntiGetSdkCodeReqBuilder clearBizName() {
                this.bitField0 &= -2;
                this.bizName = AntiGetSdkCodeReq.getDefaultInstance().getBizName();
                this.onChanged();
                return this;
            }

            /**
             * Reflective clear by field descriptor; it goes through the accessor table to reach
             * the typed clear methods.
             */
            public AntiGetSdkCodeReqBuilder clearField(Descriptors.FieldDescriptor field) {
                return (AntiGetSdkCodeReqBuilder) super.clearField(field);
            }

            /**
             * Clears bit 4 and resets ip to 0; onChanged notifies a parent builder, if there is
             * one.
             */
            public AntiGetSdkCodeReqBuilder clearIp() {
                this.bitField0 &= -5;
                this.ip = 0;
                this.onChanged();
                return this;
            }

            public AntiGetSdkCodeReqBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (AntiGetSdkCodeReqBuilder) super.clearOneof(oneof);
            }

            /**
             * Clears bit 2 only and leaves the other fields as they are.
             */
            public AntiGetSdkCodeReqBuilder clearUid() {
                this.bitField0 &= -3;
                this.uid = 0L;
                this.onChanged();
                return this;
            }

            /**
             * Returns a separate builder holding the same field values and presence bits.
             */
            public AntiGetSdkCodeReqBuilder clone() {
                return (AntiGetSdkCodeReqBuilder) super.clone();
            }

            /**
             * Gives the shared default instance, the same one the message's
             * getDefaultInstanceForType returns.
             */
            public AntiGetSdkCodeReq getDefaultInstanceForType() {
                return AntiGetSdkCodeReq.getDefaultInstance();
            }

            /**
             * Passing the default instance itself is a no-op. Otherwise each field present in
             * other overwrites the builder's value, and fields other lacks are kept. bizName_ is
             * copied in its stored form, so no UTF-8 decode is done. Unknown fields are merged,
             * not replaced.
             */
            public AntiGetSdkCodeReqBuilder mergeReq(AntiGetSdkCodeReq other) {
                if (other == AntiGetSdkCodeReq.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasBizName()) {
                        this.bitField0 |= 1;
                        this.bizName = other.bizName_;
                        this.onChanged();
                    }

                    if (other.hasUid()) {
                        this.setUid(other.getUid());
                    }

                    if (other.hasIp()) {
                        this.setIp(other.getIp());
                    }

                    // Unknown fields from other are added to those the builder already holds;
                    // nothing is dropped.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Parses without the required-field check. If parsing fails, the finally block still
             * merges the fields read so far and the unwrapped IOException is rethrown, so after an
             * exception the builder may hold part of the input.
             */
            public AntiGetSdkCodeReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AntiGetSdkCodeReq parsedMessage = null;

                try {
                    parsedMessage = (AntiGetSdkCodeReq) AntiGetSdkCodeReq.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException exception) {
                    // The unfinished message is taken out of the exception before it is rethrown,
                    // so the finally block below can merge it.
                    parsedMessage = (AntiGetSdkCodeReq) exception.getUnfinishedMessage();
                    throw exception.unwrapIOException();
                } finally {
                    // parsedMessage is null only when no partial message was attached to the
                    // exception; then nothing is merged.
                    if (parsedMessage != null) {
                        this.mergeReq(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * A message of this exact type uses the field-by-field merge above; any other Message
             * goes through the base class's reflective merge.
             */
            public AntiGetSdkCodeReqBuilder mergeFrom(Message other) {
                if (other instanceof AntiGetSdkCodeReq) {
                    return this.mergeReq((AntiGetSdkCodeReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Final override that only narrows the return type for chaining.
             */
            public final AntiGetSdkCodeReqBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (AntiGetSdkCodeReqBuilder) super.mergeUnknownFields(unknownFields);
            }

            /**
             * A null value throws NullPointerException before the bit is set, so the builder is
             * unchanged on that failure.
             */
            public AntiGetSdkCodeReqBuilder setBizName(String value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 1;
                this.bizName = value;
                this.onChanged();
                return this;
            }

            /**
             * Stores the bytes without checking UTF-8; getBizName decodes them later, and they are
             * written out as they are.
             */
            public AntiGetSdkCodeReqBuilder setBizNameBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 1;
                this.bizName = value;
                this.onChanged();
                return this;
            }

            /**
             * Reflective set by field descriptor, routed through the accessor table.
             */
            public AntiGetSdkCodeReqBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (AntiGetSdkCodeReqBuilder) super.setField(field, value);
            }

            /**
             * There is no range check: any int, including 0 and negative values, is stored and
             * marked present.
             */
            public AntiGetSdkCodeReqBuilder setIp(int value) {
                this.bitField0 |= 4;
                this.ip = value;
                this.onChanged();
                return this;
            }

            /**
             * Repeated-field access through the base class; no field of this type is repeated, so
             * this only keeps the builder's return type.
             */
            public AntiGetSdkCodeReqBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (AntiGetSdkCodeReqBuilder) super.setRepeatedField(field, index, value);
            }

            /**
             * Any long value is accepted; setting 0 still sets bit 2, so the field counts as
             * present and is written.
             */
            public AntiGetSdkCodeReqBuilder setUid(long value) {
                this.bitField0 |= 2;
                this.uid = value;
                this.onChanged();
                return this;
            }

            /**
             * Replaces, not merges, the builder's unknown fields.
             */
            public final AntiGetSdkCodeReqBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (AntiGetSdkCodeReqBuilder) super.setUnknownFields(unknownFields);
            }

            /**
             * The same descriptor the static getDescriptor above returns.
             */
            public Descriptors.Descriptor getDescriptorForType() {
                return AntiCodegetverify.antiGetSdkCodeReqDescriptor;
            }

            /**
             * Works like the message's getter but on the builder's own field: the String is cached
             * only when the bytes are valid UTF-8.
             */
            public String getBizName() {
                Object temp = this.bizName;
                if (temp instanceof String) {
                    return (String) temp;
                } else {
                    ByteString bs = (ByteString) temp;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.bizName = s;
                    }

                    return s;
                }
            }

            /**
             * Caches the UTF-8 encoding in place of the String, so repeated byte reads do not
             * encode again.
             */
            public ByteString getBizNameBytes() {
                Object temp = this.bizName;
                if (temp instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) temp);
                    this.bizName = b;
                    return b;
                } else {
                    return (ByteString) temp;
                }
            }

            /**
             * Returns the current value even when bit 4 is clear, which is 0 unless set.
             */
            public int getIp() {
                return this.ip;
            }

            /**
             * The current value regardless of presence.
             */
            public long getUid() {
                return this.uid;
            }

            /**
             * Presence comes from the builder's own bitField0.
             */
            public boolean hasBizName() {
                return (this.bitField0 & 1) == 1;
            }

            /**
             * Bit 4 is ip's presence bit in the builder, matching the message.
             */
            public boolean hasIp() {
                return (this.bitField0 & 4) == 4;
            }

            /**
             * Bit 2 is uid's presence bit.
             */
            public boolean hasUid() {
                return (this.bitField0 & 2) == 2;
            }

            /**
             * Not cached, because the builder can still change; it checks fields 1, 2 and 3 in the
             * same order as the message does.
             */
            public final boolean isInitialized() {
                if (!this.hasBizName()) {
                    return false;
                } else if (!this.hasUid()) {
                    return false;
                } else {
                    return this.hasIp();
                }
            }
        }
    }

    /**
     * Read-only view shared by the message and its builder, so code can read the fields without
     * knowing which one it holds.
     */
    public interface AntiGetSdkCodeReqOrBuilder extends MessageOrBuilder {
        String getBizName();

        ByteString getBizNameBytes();

        int getIp();

        long getUid();

        boolean hasBizName();

        boolean hasIp();

        boolean hasUid();
    }

    /**
     * Message with a long at field 1 and bytes at field 2, both checked by isInitialized. Here the
     * long is bit 1 and the bytes are bit 2, the reverse of the request above, where the long was
     * bit 2.
     */
    public static final class AntiGetSdkCodeRsp extends GeneratedMessageV3 implements AntiGetSdkCodeRspOrBuilder {
        /**
         * Field 1 with wire type 0 gives tag 8, and field 2 with wire type 2 gives tag 18, the two
         * tags the parsing constructor switches on.
         */
        public static final int CODE_FIELD_NUMBER = 2;
        public static final int UID_FIELD_NUMBER = 1;
        /**
         * Empty shared instance; getCode on it returns ByteString.EMPTY and getUid returns 0.
         */
        private static final AntiGetSdkCodeRsp DEFAULT_INSTANCE = new AntiGetSdkCodeRsp();
        @Deprecated
        public static final Parser<AntiGetSdkCodeRsp> PARSER = new AbstractParser<AntiGetSdkCodeRsp>() {
            public AntiGetSdkCodeRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AntiGetSdkCodeRsp(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * A plain ByteString with no lazy String conversion, so its getter returns the stored
         * value directly.
         */
        private ByteString code_;
        /**
         * Bit 1 means field 1 was seen or set, bit 2 means field 2.
         */
        private int bitField0_;
        /**
         * -1 not yet computed, 0 a field is missing, 1 both present.
         */
        private byte memoizedIsInitialized;
        private long uid_;

        /**
         * Used by buildPartial, which fills the fields and bits right after; super takes the
         * builder's unknown fields.
         */
        private AntiGetSdkCodeRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * code_ starts as ByteString.EMPTY so getCode never returns null, even for the default
         * instance.
         */
        private AntiGetSdkCodeRsp() {
            this.memoizedIsInitialized = -1;
            this.code_ = ByteString.EMPTY;
        }

        /**
         * Same tag loop as the request type: known tags set a bit and a value, tag 0 or an
         * end-group tag ends the loop, and everything else goes to unknownFields.
         */
        private AntiGetSdkCodeRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before reading begins.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    // A return value of 0 means the end of the input.
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Tag 8 is field 1 as a varint; a repeated occurrence overwrites uid_.
                        if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.uid_ = input.__R();
                        } else if (tag == 18) {
                            this.bitField0_ |= 2;
                            this.code_ = input.readBytes();
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException exception) {
                // The partial message rides on the exception, which the builder's mergeFrom uses
                // to merge the fields read before the error.
                throw exception.setUnfinishedMessage(this);
            } catch (IOException exception) {
                // Other I/O errors are wrapped into InvalidProtocolBufferException with the
                // partial message attached.
                throw (new InvalidProtocolBufferException(exception)).setUnfinishedMessage(this);
            } finally {
                // Runs whether or not parsing succeeded, so unknownFields is never left unset.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared empty instance used for identity checks in toBuilder and mergeRsp.
         */
        public static AntiGetSdkCodeRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            // Returns the descriptor bound to index 1 in the static block.
            return AntiCodegetverify.antiGetSdkCodeRspDescriptor;
        }

        public static AntiGetSdkCodeRspBuilder newBuilder() {
            // Identity branch of toBuilder: a fresh empty builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AntiGetSdkCodeRspBuilder newBuilder(AntiGetSdkCodeRsp prototype) {
            // Copies the prototype's present fields and unknown fields into an empty builder.
            return DEFAULT_INSTANCE.toBuilder().mergeRsp(prototype);
        }

        public static AntiGetSdkCodeRsp parseDelimitedFrom(InputStream input) throws IOException {
            // Length-prefixed read, for streams holding several messages one after another.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static AntiGetSdkCodeRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Length-prefixed read with an extension registry passed to the parser.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AntiGetSdkCodeRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Fails with InvalidProtocolBufferException if either field is missing once parsing
            // ends.
            return PARSER.parseFrom(data);
        }

        public static AntiGetSdkCodeRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Same check, registry forwarded.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AntiGetSdkCodeRsp parseFrom(CodedInputStream input) throws IOException {
            // Stream errors come out as IOException rather than wrapped.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AntiGetSdkCodeRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // CodedInputStream form with a registry; the same required-field check applies.
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AntiGetSdkCodeRsp parseFrom(InputStream input) throws IOException {
            // Takes the whole remaining stream as one message.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AntiGetSdkCodeRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // InputStream form with a registry passed through.
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AntiGetSdkCodeRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            // Parses the buffer's remaining bytes.
            return PARSER.parseFrom(data);
        }

        public static AntiGetSdkCodeRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // ByteBuffer form with a registry.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AntiGetSdkCodeRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Parses a whole byte array with the required-field check.
            return PARSER.parseFrom(data);
        }

        public static AntiGetSdkCodeRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Byte array form with a registry.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<AntiGetSdkCodeRsp> parser() {
            // Exposes PARSER for code written against the Parser interface.
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            } else if (!(obj instanceof AntiGetSdkCodeRsp)) {
                return super.equals(obj);
            } else {
                AntiGetSdkCodeRsp other = (AntiGetSdkCodeRsp) obj;
                result = result && this.hasUid() == other.hasUid();
                if (this.hasUid()) {
                    result = result && this.getUid() == other.getUid();
                }

                result = result && this.hasCode() == other.hasCode();
                if (this.hasCode()) {
                    // ByteString equality compares contents, not identity.
                    result = result && this.getCode().equals(other.getCode());
                }

                // Unrecognized wire data counts toward equality.
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        /**
         * ByteString.EMPTY when field 2 is absent, since that is the constructor default.
         */
        public ByteString getCode() {
            return this.code_;
        }

        /**
         * The shared empty instance.
         */
        public AntiGetSdkCodeRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The same PARSER as the static field.
         */
        public Parser<AntiGetSdkCodeRsp> getParserForType() {
            return PARSER;
        }

        /**
         * Computed once and cached; only fields with their bit set are counted, matching what
         * writeTo emits.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    // Field 1 counts only under bit 1.
                    size += CodedOutputStream.__T(1, this.uid_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    // Field 2 counts only under bit 2; an empty but set code still adds its tag
                    // and length.
                    size += CodedOutputStream.__d(2, this.code_);
                }

                // Unknown fields are included because writeTo appends them.
                size += this.unknownFields.getSerializedSize();
                // The message does not change after construction, so the cached size stays
                // correct.
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * 0 when field 1 is absent; check hasUid.
         */
        public long getUid() {
            return this.uid_;
        }

        /**
         * The unknown fields collected during parsing or taken from the builder.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Bit 2 is field 2 in this type.
         */
        public boolean hasCode() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Bit 1 is field 1 in this type.
         */
        public boolean hasUid() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                // With only uid present and a start of h, the hash becomes (h * 37 + 1) * 53 +
                // hashLong(uid), then is multiplied by 29 and the unknown fields' hash is added.
                int hash = 779 + getDescriptor().hashCode();
                if (this.hasUid()) {
                    hash = (hash * 37 + 1) * 53 + Internal.hashLong(this.getUid());
                }

                if (this.hasCode()) {
                    // ByteString hashes by content, which matches equals comparing content.
                    hash = (hash * 37 + 2) * 53 + this.getCode().hashCode();
                }

                // Unknown fields come in last, as in the request type.
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * Binds the message and builder classes to the shared table on first use.
         */
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AntiCodegetverify.antiGetSdkCodeRspFieldAccessorTable.ensureFieldAccessorsInitialized(AntiGetSdkCodeRsp.class, AntiGetSdkCodeRspBuilder.class);
        }

        /**
         * Checks field 1 and then field 2, caching 0 at the first missing field and 1 when both
         * are present.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasUid()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasCode()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * An empty builder, not a copy of this message.
         */
        public AntiGetSdkCodeRspBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * A builder with a parent, which lets edits notify an enclosing builder.
         */
        protected AntiGetSdkCodeRspBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new AntiGetSdkCodeRspBuilder(parent);
        }

        /**
         * A copy builder for any message except the default instance, which gets a plain new
         * builder.
         */
        public AntiGetSdkCodeRspBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AntiGetSdkCodeRspBuilder() : (new AntiGetSdkCodeRspBuilder()).mergeRsp(this);
        }

        /**
         * Field 1 before field 2, then unknown fields; a field with a clear bit is skipped even
         * when it holds a default.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                // Guarded by bit 1, the same test getSerializedSize uses.
                output.__b2(1, this.uid_);
            }

            if ((this.bitField0_ & 2) == 2) {
                // Guarded by bit 2.
                output.__aj(2, this.code_);
            }

            // Unknown fields come last.
            this.unknownFields.writeTo(output);
        }

        /**
         * Mutable builder; bitField0 bits match the message: 1 for field 1, 2 for field 2.
         */
        public static final class AntiGetSdkCodeRspBuilder extends GeneratedMessageV3.Builder<AntiGetSdkCodeRspBuilder> implements AntiGetSdkCodeRspOrBuilder {
            /**
             * Never null, because both constructors and clear set it to ByteString.EMPTY and
             * setCode rejects null.
             */
            private ByteString code;
            private int bitField0;
            private long uid;

            /**
             * The empty default is set before anything can read the field.
             */
            private AntiGetSdkCodeRspBuilder() {
                this.code = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            /**
             * The same default, with a parent kept for change notification.
             */
            private AntiGetSdkCodeRspBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.code = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            /**
             * The descriptor for index 1.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return AntiCodegetverify.antiGetSdkCodeRspDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean useFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            /**
             * The shared table with this message and builder attached.
             */
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AntiCodegetverify.antiGetSdkCodeRspFieldAccessorTable.ensureFieldAccessorsInitialized(AntiGetSdkCodeRsp.class, AntiGetSdkCodeRspBuilder.class);
            }

            /**
             * The delegating overrides only fix the return type for chaining.
             */
            public AntiGetSdkCodeRspBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (AntiGetSdkCodeRspBuilder) super.addRepeatedField(field, value);
            }

            /**
             * Throws an uninitialized-message exception unless both uid and code were set.
             */
            public AntiGetSdkCodeRsp build() {
                AntiGetSdkCodeRsp result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Values are copied unconditionally, presence only for set bits; an unset code carries
             * the builder's current bytes but reads as absent.
             */
            public AntiGetSdkCodeRsp buildPartial() {
                AntiGetSdkCodeRsp result = new AntiGetSdkCodeRsp(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;

                // Bit 1 carries over unchanged.
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.uid_ = this.uid;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                // ByteString is immutable, so sharing the reference is enough to keep the result
                // independent of later builder edits.
                result.code_ = this.code;
                // All presence bits are assigned at once, after the values.
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            /**
             * -2 clears bit 1 and -3 clears bit 2, so starting from 3 the mask goes 3 & -2 = 2,
             * then 2 & -3 = 0.
             */
            public AntiGetSdkCodeRspBuilder clear() {
                super.clear();
                this.uid = 0L;
                this.bitField0 &= -2;
                this.code = ByteString.EMPTY;
                this.bitField0 &= -3;
                return this;
            }

            /**
             * Resets code to the default instance's value, ByteString.EMPTY, and clears bit 2.
             */
            public AntiGetSdkCodeRspBuilder clearCode() {
                this.bitField0 &= -3;
                this.code = AntiGetSdkCodeRsp.getDefaultInstance().getCode();
                this.onChanged();
                return this;
            }

            /**
             * Reflective clear through the accessor table.
             */
            public AntiGetSdkCodeRspBuilder clearField(Descriptors.FieldDescriptor field) {
                return (AntiGetSdkCodeRspBuilder) super.clearField(field);
            }

            /**
             * No oneof is defined here; this only keeps the builder return type.
             */
            public AntiGetSdkCodeRspBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (AntiGetSdkCodeRspBuilder) super.clearOneof(oneof);
            }

            /**
             * Clears bit 1 and zeroes uid without touching code.
             */
            public AntiGetSdkCodeRspBuilder clearUid() {
                this.bitField0 &= -2;
                this.uid = 0L;
                this.onChanged();
                return this;
            }

            /**
             * Separate builder with the same values and bits.
             */
            public AntiGetSdkCodeRspBuilder clone() {
                return (AntiGetSdkCodeRspBuilder) super.clone();
            }

            /**
             * The shared default instance.
             */
            public AntiGetSdkCodeRsp getDefaultInstanceForType() {
                return AntiGetSdkCodeRsp.getDefaultInstance();
            }

            /**
             * The default instance itself is skipped. Present fields of other overwrite through
             * the setters, so the same null check and change notification apply, and unknown
             * fields are merged in.
             */
            public AntiGetSdkCodeRspBuilder mergeRsp(AntiGetSdkCodeRsp other) {
                if (other == AntiGetSdkCodeRsp.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasUid()) {
                        this.setUid(other.getUid());
                    }

                    if (other.hasCode()) {
                        this.setCode(other.getCode());
                    }

                    // Adds other's unknown fields to those already held.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Parses without a required check and merges whatever was read, even when parsing
             * fails partway; the unwrapped IOException is then rethrown.
             */
            public AntiGetSdkCodeRspBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AntiGetSdkCodeRsp parsedMessage = null;

                try {
                    parsedMessage = (AntiGetSdkCodeRsp) AntiGetSdkCodeRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException exception) {
                    // The partial message is recovered before the exception is rethrown.
                    parsedMessage = (AntiGetSdkCodeRsp) exception.getUnfinishedMessage();
                    throw exception.unwrapIOException();
                } finally {
                    // Merges only when a message, full or partial, is available.
                    if (parsedMessage != null) {
                        this.mergeRsp(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * The same type merges field by field; other Message types merge reflectively.
             */
            public AntiGetSdkCodeRspBuilder mergeFrom(Message other) {
                if (other instanceof AntiGetSdkCodeRsp) {
                    return this.mergeRsp((AntiGetSdkCodeRsp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only narrows the return type.
             */
            public final AntiGetSdkCodeRspBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (AntiGetSdkCodeRspBuilder) super.mergeUnknownFields(unknownFields);
            }

            /**
             * Null is rejected with NullPointerException; an empty ByteString is accepted and
             * marks the field present.
             */
            public AntiGetSdkCodeRspBuilder setCode(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 2;
                this.code = value;
                this.onChanged();
                return this;
            }

            /**
             * Reflective set via the accessor table.
             */
            public AntiGetSdkCodeRspBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (AntiGetSdkCodeRspBuilder) super.setField(field, value);
            }

            /**
             * No repeated fields here; present for the builder's return type.
             */
            public AntiGetSdkCodeRspBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (AntiGetSdkCodeRspBuilder) super.setRepeatedField(field, index, value);
            }

            /**
             * Any long, 0 included, sets bit 1.
             */
            public AntiGetSdkCodeRspBuilder setUid(long value) {
                this.bitField0 |= 1;
                this.uid = value;
                this.onChanged();
                return this;
            }

            /**
             * Replaces the unknown fields wholesale.
             */
            public final AntiGetSdkCodeRspBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (AntiGetSdkCodeRspBuilder) super.setUnknownFields(unknownFields);
            }

            /**
             * The current bytes, ByteString.EMPTY unless set.
             */
            public ByteString getCode() {
                return this.code;
            }

            /**
             * Same descriptor as getDescriptor.
             */
            public Descriptors.Descriptor getDescriptorForType() {
                return AntiCodegetverify.antiGetSdkCodeRspDescriptor;
            }

            /**
             * The current value regardless of bit 1.
             */
            public long getUid() {
                return this.uid;
            }

            /**
             * Presence bit 2 for code.
             */
            public boolean hasCode() {
                return (this.bitField0 & 2) == 2;
            }

            /**
             * Presence bit 1 for uid.
             */
            public boolean hasUid() {
                return (this.bitField0 & 1) == 1;
            }

            /**
             * Recomputed on every call because the builder can change; true only when both bits
             * are set.
             */
            public final boolean isInitialized() {
                if (!this.hasUid()) {
                    return false;
                } else {
                    return this.hasCode();
                }
            }
        }
    }

    /**
     * Read view shared by this message and its builder.
     */
    public interface AntiGetSdkCodeRspOrBuilder extends MessageOrBuilder {
        ByteString getCode();

        long getUid();

        boolean hasCode();

        boolean hasUid();
    }

    /**
     * Six fields: a lazily decoded string at 1, a long at 2, ints at 3 and 5, and bytes at 4 and
     * 6. Presence bits 1, 2, 4, 8, 16 and 32 follow field order, and isInitialized needs all six.
     */
    public static final class AntiVerifySdkResultReq extends GeneratedMessageV3 implements AntiVerifySdkResultReqOrBuilder {
        /**
         * Tags follow number shifted left by three, ORed with the wire type: field 4 as bytes
         * gives 34, field 5 as a varint gives 40, field 6 as bytes gives 50; fields 1 to 3 give
         * 10, 16 and 24 as in the first request.
         */
        public static final int BIZ_NAME_FIELD_NUMBER = 1;
        public static final int IP_FIELD_NUMBER = 3;
        public static final int RESULT_FIELD_NUMBER = 4;
        public static final int TOKEN_FIELD_NUMBER = 6;
        public static final int TOKEN_TYPE_FIELD_NUMBER = 5;
        public static final int UID_FIELD_NUMBER = 2;
        /**
         * The empty shared instance; every has method on it returns false.
         */
        private static final AntiVerifySdkResultReq DEFAULT_INSTANCE = new AntiVerifySdkResultReq();
        @Deprecated
        public static final Parser<AntiVerifySdkResultReq> PARSER = new AbstractParser<AntiVerifySdkResultReq>() {
            public AntiVerifySdkResultReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AntiVerifySdkResultReq(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * String or ByteString, volatile so a conversion written back by a getter is visible
         * across threads.
         */
        private volatile Object bizName_;
        /**
         * Bits 1 to 32 mark fields 1 to 6 in order.
         */
        private int bitField0_;
        /**
         * -1 not yet computed, 0 a field is missing, 1 all six present.
         */
        private byte memoizedIsInitialized;
        private int ip_;
        /**
         * Field 4 is plain bytes here, with no String form, unlike field 4 of the report request.
         */
        private ByteString result_;
        private ByteString token_;
        private int tokenType_;
        private long uid_;

        /**
         * Used only by buildPartial, which sets the values and bits afterwards.
         */
        private AntiVerifySdkResultReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * Sets non-null defaults for the three object fields, so the getters never return null on
         * a default or partly parsed message.
         */
        private AntiVerifySdkResultReq() {
            this.memoizedIsInitialized = -1;
            this.bizName_ = "";
            this.result_ = ByteString.EMPTY;
            this.token_ = ByteString.EMPTY;
        }

        /**
         * The same loop shape as the other types, extended to six tags; unknown tags are kept and
         * tag 0 ends the loop.
         */
        private AntiVerifySdkResultReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected up front.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Shared local used by the field 1 branch.
                        ByteString bs;
                        // Field 1 is stored as raw bytes and decoded only when getBizName is
                        // called.
                        if (tag == 10) {
                            bs = input.readBytes();
                            this.bitField0_ = 1 | this.bitField0_;
                            this.bizName_ = bs;
                        } else if (tag == 16) {
                            this.bitField0_ |= 2;
                            this.uid_ = input.__R();
                        } else if (tag == 24) {
                            this.bitField0_ |= 4;
                            this.ip_ = input.__Q();
                        } else if (tag == 34) {
                            this.bitField0_ |= 8;
                            this.result_ = input.readBytes();
                        } else if (tag == 40) {
                            this.bitField0_ |= 16;
                            this.tokenType_ = input.__Q();
                        } else if (tag == 50) {
                            this.bitField0_ |= 32;
                            this.token_ = input.readBytes();
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException exception) {
                // Attaches the partial message so a builder can merge what was read.
                throw exception.setUnfinishedMessage(this);
            } catch (IOException exception) {
                // Wraps other I/O errors with the partial message attached.
                throw (new InvalidProtocolBufferException(exception)).setUnfinishedMessage(this);
            } finally {
                // Fixes the unknown fields whether parsing ended normally or with an error.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Identity target for toBuilder and mergeReq.
         */
        public static AntiVerifySdkResultReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The descriptor bound to index 2.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return AntiCodegetverify.antiVerifySdkResultReqDescriptor;
        }

        /**
         * Returns a fresh empty builder.
         */
        public static AntiVerifySdkResultReqBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * An empty builder with the prototype's present and unknown fields merged in.
         */
        public static AntiVerifySdkResultReqBuilder newBuilder(AntiVerifySdkResultReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeReq(prototype);
        }

        /**
         * Reads a varint length and then that many bytes.
         */
        public static AntiVerifySdkResultReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        /**
         * Length-prefixed, with a registry.
         */
        public static AntiVerifySdkResultReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Throws InvalidProtocolBufferException when any of the six fields is missing.
         */
        public static AntiVerifySdkResultReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Same check, registry forwarded.
         */
        public static AntiVerifySdkResultReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * IOException from the stream is unwrapped.
         */
        public static AntiVerifySdkResultReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        /**
         * CodedInputStream with a registry.
         */
        public static AntiVerifySdkResultReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The whole remaining stream is one message.
         */
        public static AntiVerifySdkResultReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        /**
         * InputStream with a registry.
         */
        public static AntiVerifySdkResultReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The buffer's remaining bytes.
         */
        public static AntiVerifySdkResultReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * ByteBuffer with a registry.
         */
        public static AntiVerifySdkResultReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * A whole byte array.
         */
        public static AntiVerifySdkResultReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Byte array with a registry.
         */
        public static AntiVerifySdkResultReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The PARSER instance for generic callers.
         */
        public static Parser<AntiVerifySdkResultReq> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            } else if (!(obj instanceof AntiVerifySdkResultReq)) {
                return super.equals(obj);
            } else {
                AntiVerifySdkResultReq other = (AntiVerifySdkResultReq) obj;
                result = result && this.hasBizName() == other.hasBizName();
                if (this.hasBizName()) {
                    // Decoded strings are compared, so String and byte storage forms of the same
                    // text count as equal.
                    result = result && this.getBizName().equals(other.getBizName());
                }

                result = result && this.hasUid() == other.hasUid();
                if (this.hasUid()) {
                    result = result && this.getUid() == other.getUid();
                }

                result = result && this.hasIp() == other.hasIp();
                if (this.hasIp()) {
                    result = result && this.getIp() == other.getIp();
                }

                result = result && this.hasResult() == other.hasResult();
                if (this.hasResult()) {
                    // Byte contents are compared for field 4.
                    result = result && this.getResult().equals(other.getResult());
                }

                result = result && this.hasTokenType() == other.hasTokenType();
                if (this.hasTokenType()) {
                    // Field 5 is compared as a plain int.
                    result = result && this.getTokenType() == other.getTokenType();
                }

                result = result && this.hasToken() == other.hasToken();
                if (this.hasToken()) {
                    // Byte contents are compared for field 6.
                    result = result && this.getToken().equals(other.getToken());
                }

                // Unknown fields must also be equal.
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        /**
         * Decodes stored bytes on demand and caches the String only for valid UTF-8, leaving
         * invalid bytes in place for getBizNameBytes and writeTo.
         */
        public String getBizName() {
            Object temp = this.bizName_;
            if (temp instanceof String) {
                return (String) temp;
            } else {
                ByteString bs = (ByteString) temp;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.bizName_ = s;
                }

                return s;
            }
        }

        /**
         * Encodes and caches the ByteString form; a later getBizName switches the field back.
         */
        public ByteString getBizNameBytes() {
            Object temp = this.bizName_;
            if (temp instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) temp);
                this.bizName_ = b;
                return b;
            } else {
                return (ByteString) temp;
            }
        }

        /**
         * The shared empty instance.
         */
        public AntiVerifySdkResultReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * 0 when field 3 is absent.
         */
        public int getIp() {
            return this.ip_;
        }

        /**
         * The static PARSER.
         */
        public Parser<AntiVerifySdkResultReq> getParserForType() {
            return PARSER;
        }

        /**
         * ByteString.EMPTY when field 4 is absent.
         */
        public ByteString getResult() {
            return this.result_;
        }

        /**
         * Sums only fields with set bits, the same test writeTo uses, then caches the total; the
         * message is not changed afterwards.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    // computeStringSize takes either storage form of field 1.
                    size += GeneratedMessageV3.computeStringSize(1, this.bizName_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.__T(2, this.uid_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.__R(3, this.ip_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    // Field 4 is counted as bytes.
                    size += CodedOutputStream.__d(4, this.result_);
                }

                if ((this.bitField0_ & 16) == 16) {
                    // Field 5 counts only under bit 16.
                    size += CodedOutputStream.__R(5, this.tokenType_);
                }

                if ((this.bitField0_ & 32) == 32) {
                    // Field 6 counts only under bit 32.
                    size += CodedOutputStream.__d(6, this.token_);
                }

                // Unknown fields add their own size.
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * ByteString.EMPTY when field 6 is absent.
         */
        public ByteString getToken() {
            return this.token_;
        }

        /**
         * 0 when field 5 is absent; use hasTokenType.
         */
        public int getTokenType() {
            return this.tokenType_;
        }

        /**
         * 0 when field 2 is absent.
         */
        public long getUid() {
            return this.uid_;
        }

        /**
         * Unknown fields from parsing or from the builder.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Bit 1.
         */
        public boolean hasBizName() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Bit 4.
         */
        public boolean hasIp() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Bit 8.
         */
        public boolean hasResult() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Bit 32 is field 6.
         */
        public boolean hasToken() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Bit 16 is field 5.
         */
        public boolean hasTokenType() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Bit 2.
         */
        public boolean hasUid() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                // Present fields mix in as (hash * 37 + number) * 53 + value hash, in field order.
                // If only field 5 = 2 were present on a start of h, the step would be (h * 37 + 5)
                // * 53 + 2. int arithmetic wraps on overflow.
                int hash = 779 + getDescriptor().hashCode();
                if (this.hasBizName()) {
                    // Computing the String hash may decode and cache bizName_.
                    hash = (hash * 37 + 1) * 53 + this.getBizName().hashCode();
                }

                if (this.hasUid()) {
                    // hashLong folds the long to an int.
                    hash = (hash * 37 + 2) * 53 + Internal.hashLong(this.getUid());
                }

                if (this.hasIp()) {
                    hash = (hash * 37 + 3) * 53 + this.getIp();
                }

                if (this.hasResult()) {
                    hash = (hash * 37 + 4) * 53 + this.getResult().hashCode();
                }

                if (this.hasTokenType()) {
                    hash = (hash * 37 + 5) * 53 + this.getTokenType();
                }

                if (this.hasToken()) {
                    hash = (hash * 37 + 6) * 53 + this.getToken().hashCode();
                }

                // Unknown fields are mixed in last, matching their part in equals.
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * Binds the classes to the table for index 2 on first use.
         */
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AntiCodegetverify.antiVerifySdkResultReqFieldAccessorTable.ensureFieldAccessorsInitialized(AntiVerifySdkResultReq.class, AntiVerifySdkResultReqBuilder.class);
        }

        /**
         * Tests the six fields in number order, caching 0 at the first gap or 1 when all are
         * present.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasBizName()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasUid()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasIp()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasResult()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasTokenType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasToken()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * An empty builder.
         */
        public AntiVerifySdkResultReqBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * A builder with a parent for change notification.
         */
        protected AntiVerifySdkResultReqBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new AntiVerifySdkResultReqBuilder(parent);
        }

        /**
         * The default instance gets a fresh builder; any other message is merged into one.
         */
        public AntiVerifySdkResultReqBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AntiVerifySdkResultReqBuilder() : (new AntiVerifySdkResultReqBuilder()).mergeReq(this);
        }

        /**
         * Fields 1 to 6 in number order, each only if its bit is set, then the unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                // writeString handles either form of field 1.
                GeneratedMessageV3.writeString(output, 1, this.bizName_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.__b2(2, this.uid_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.__b0(3, this.ip_);
            }

            if ((this.bitField0_ & 8) == 8) {
                // Field 4 under bit 8.
                output.__aj(4, this.result_);
            }

            if ((this.bitField0_ & 16) == 16) {
                // Field 5 under bit 16.
                output.__b0(5, this.tokenType_);
            }

            if ((this.bitField0_ & 32) == 32) {
                // Field 6 under bit 32.
                output.__aj(6, this.token_);
            }

            // Unknown fields come last, where getSerializedSize counts them.
            this.unknownFields.writeTo(output);
        }

        /**
         * Mutable builder; bitField0 uses the message's bit for each of the six fields, so
         * buildPartial copies them one for one.
         */
        public static final class AntiVerifySdkResultReqBuilder extends GeneratedMessageV3.Builder<AntiVerifySdkResultReqBuilder> implements AntiVerifySdkResultReqOrBuilder {
            /**
             * String or ByteString, like the message field.
             */
            private Object bizName;
            private int bitField0;
            private int ip;
            private ByteString result;
            private ByteString token;
            private int tokenType;
            private long uid;

            /**
             * Non-null defaults for the three object fields, all bits clear.
             */
            private AntiVerifySdkResultReqBuilder() {
                this.bizName = "";
                this.result = ByteString.EMPTY;
                this.token = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            /**
             * The same defaults, with a parent kept for onChanged.
             */
            private AntiVerifySdkResultReqBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.bizName = "";
                this.result = ByteString.EMPTY;
                this.token = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            /**
             * The descriptor for index 2.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return AntiCodegetverify.antiVerifySdkResultReqDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean useFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            /**
             * The shared table with this message and builder bound.
             */
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AntiCodegetverify.antiVerifySdkResultReqFieldAccessorTable.ensureFieldAccessorsInitialized(AntiVerifySdkResultReq.class, AntiVerifySdkResultReqBuilder.class);
            }

            /**
             * Delegates to the base class and only narrows the return type.
             */
            public AntiVerifySdkResultReqBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (AntiVerifySdkResultReqBuilder) super.addRepeatedField(field, value);
            }

            /**
             * Throws unless all six fields are set; with only field 6 missing, isInitialized gets
             * through five checks and fails on the last.
             */
            public AntiVerifySdkResultReq build() {
                AntiVerifySdkResultReq result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Values are copied regardless of bits; only set bits are carried over, so an unset
             * field holds the builder's value but reads as absent.
             */
            public AntiVerifySdkResultReq buildPartial() {
                AntiVerifySdkResultReq result = new AntiVerifySdkResultReq(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;

                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                // Hands over the reference in its stored form; String and ByteString are
                // immutable.
                result.bizName_ = this.bizName;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.uid_ = this.uid;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.ip_ = this.ip;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                // The bytes reference is shared, which is fine because ByteString is immutable.
                result.result_ = this.result;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.tokenType_ = this.tokenType;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }

                result.token_ = this.token;
                // All six bits are assigned together, after the values.
                result.bitField0_ = to_bitField0_;
                // Signals the base builder that a message was produced.
                this.onBuilt();
                return result;
            }

            /**
             * Each mask is the complement of one bit: -9 = ~8, -17 = ~16, -33 = ~32. With all six
             * set (63), the six steps clear 1, 2, 4, 8, 16 and 32 in turn and end at 0.
             */
            public AntiVerifySdkResultReqBuilder clear() {
                super.clear();
                this.bizName = "";
                this.bitField0 &= -2;
                this.uid = 0L;
                this.bitField0 &= -3;
                this.ip = 0;
                this.bitField0 &= -5;
                this.result = ByteString.EMPTY;
                this.bitField0 &= -9;
                this.tokenType = 0;
                this.bitField0 &= -17;
                this.token = ByteString.EMPTY;
                this.bitField0 &= -33;
                return this;
            }

            /**
             * Resets field 1 to the default instance's empty String and clears bit 1.
             */
            public AntiVerifySdkResultReqBuilder clearBizName() {
                this.bitField0 &= -2;
                this.bizName = AntiVerifySdkResultReq.getDefaultInstance().getBizName();
                this.onChanged();
                return this;
            }

            /**
             * Reflective clear by field descriptor.
             */
            public AntiVerifySdkResultReqBuilder clearField(Descriptors.FieldDescriptor field) {
                return (AntiVerifySdkResultReqBuilder) super.clearField(field);
            }

            /**
             * Clears bit 4 and zeroes ip.
             */
            public AntiVerifySdkResultReqBuilder clearIp() {
                this.bitField0 &= -5;
                this.ip = 0;
                this.onChanged();
                return this;
            }

            /**
             * No oneof exists here; this keeps the builder type.
             */
            public AntiVerifySdkResultReqBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (AntiVerifySdkResultReqBuilder) super.clearOneof(oneof);
            }

            /**
             * Resets field 4 to the default instance's empty bytes and clears bit 8.
             */
            public AntiVerifySdkResultReqBuilder clearResult() {
                this.bitField0 &= -9;
                this.result = AntiVerifySdkResultReq.getDefaultInstance().getResult();
                this.onChanged();
                return this;
            }

            /**
             * Resets field 6 to empty bytes and clears bit 32.
             */
            public AntiVerifySdkResultReqBuilder clearToken() {
                this.bitField0 &= -33;
                this.token = AntiVerifySdkResultReq.getDefaultInstance().getToken();
                this.onChanged();
                return this;
            }

            /**
             * Zeroes field 5 and clears bit 16.
             */
            public AntiVerifySdkResultReqBuilder clearTokenType() {
                this.bitField0 &= -17;
                this.tokenType = 0;
                this.onChanged();
                return this;
            }

            /**
             * Zeroes field 2 and clears bit 2.
             */
            public AntiVerifySdkResultReqBuilder clearUid() {
                this.bitField0 &= -3;
                this.uid = 0L;
                this.onChanged();
                return this;
            }

            /**
             * Separate builder with equal state.
             */
            public AntiVerifySdkResultReqBuilder clone() {
                return (AntiVerifySdkResultReqBuilder) super.clone();
            }

            /**
             * The shared default instance.
             */
            public AntiVerifySdkResultReq getDefaultInstanceForType() {
                return AntiVerifySdkResultReq.getDefaultInstance();
            }

            /**
             * Skips the default instance. Each field present in other overwrites; field 1 is
             * copied in its stored form and the rest go through their setters, so null checks and
             * onChanged apply. Unknown fields are merged.
             */
            public AntiVerifySdkResultReqBuilder mergeReq(AntiVerifySdkResultReq other) {
                if (other == AntiVerifySdkResultReq.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasBizName()) {
                        this.bitField0 |= 1;
                        this.bizName = other.bizName_;
                        this.onChanged();
                    }

                    if (other.hasUid()) {
                        this.setUid(other.getUid());
                    }

                    if (other.hasIp()) {
                        this.setIp(other.getIp());
                    }

                    if (other.hasResult()) {
                        this.setResult(other.getResult());
                    }

                    if (other.hasTokenType()) {
                        this.setTokenType(other.getTokenType());
                    }

                    if (other.hasToken()) {
                        this.setToken(other.getToken());
                    }

                    // Merged, not replaced.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Unchecked parse. On failure, whatever was read is still merged before the unwrapped
             * IOException is rethrown.
             */
            public AntiVerifySdkResultReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AntiVerifySdkResultReq parsedMessage = null;

                try {
                    parsedMessage = (AntiVerifySdkResultReq) AntiVerifySdkResultReq.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException exception) {
                    // The partial message is taken from the exception for the finally block.
                    parsedMessage = (AntiVerifySdkResultReq) exception.getUnfinishedMessage();
                    throw exception.unwrapIOException();
                } finally {
                    // Null only when no partial message was attached.
                    if (parsedMessage != null) {
                        this.mergeReq(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * The same type merges field by field; other types merge reflectively.
             */
            public AntiVerifySdkResultReqBuilder mergeFrom(Message other) {
                if (other instanceof AntiVerifySdkResultReq) {
                    return this.mergeReq((AntiVerifySdkResultReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only narrows the return type.
             */
            public final AntiVerifySdkResultReqBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (AntiVerifySdkResultReqBuilder) super.mergeUnknownFields(unknownFields);
            }

            /**
             * Null throws NullPointerException before any state changes.
             */
            public AntiVerifySdkResultReqBuilder setBizName(String value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 1;
                this.bizName = value;
                this.onChanged();
                return this;
            }

            /**
             * Accepts bytes without a UTF-8 check; decoding is left to getBizName.
             */
            public AntiVerifySdkResultReqBuilder setBizNameBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 1;
                this.bizName = value;
                this.onChanged();
                return this;
            }

            /**
             * Reflective set through the accessor table.
             */
            public AntiVerifySdkResultReqBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (AntiVerifySdkResultReqBuilder) super.setField(field, value);
            }

            /**
             * Any int, 0 included, is stored and marked present.
             */
            public AntiVerifySdkResultReqBuilder setIp(int value) {
                this.bitField0 |= 4;
                this.ip = value;
                this.onChanged();
                return this;
            }

            /**
             * No repeated fields; kept for the builder return type.
             */
            public AntiVerifySdkResultReqBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (AntiVerifySdkResultReqBuilder) super.setRepeatedField(field, index, value);
            }

            /**
             * Null is rejected; empty bytes are accepted and set bit 8.
             */
            public AntiVerifySdkResultReqBuilder setResult(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 8;
                this.result = value;
                this.onChanged();
                return this;
            }

            /**
             * Null is rejected; empty bytes set bit 32.
             */
            public AntiVerifySdkResultReqBuilder setToken(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 32;
                this.token = value;
                this.onChanged();
                return this;
            }

            /**
             * Any int sets bit 16.
             */
            public AntiVerifySdkResultReqBuilder setTokenType(int value) {
                this.bitField0 |= 16;
                this.tokenType = value;
                this.onChanged();
                return this;
            }

            /**
             * Any long sets bit 2.
             */
            public AntiVerifySdkResultReqBuilder setUid(long value) {
                this.bitField0 |= 2;
                this.uid = value;
                this.onChanged();
                return this;
            }

            /**
             * Replaces the unknown fields.
             */
            public final AntiVerifySdkResultReqBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (AntiVerifySdkResultReqBuilder) super.setUnknownFields(unknownFields);
            }

            /**
             * Same lazy decode as the message, applied to the builder field.
             */
            public String getBizName() {
                Object temp = this.bizName;
                if (temp instanceof String) {
                    return (String) temp;
                } else {
                    ByteString bs = (ByteString) temp;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.bizName = s;
                    }

                    return s;
                }
            }

            /**
             * Caches the encoded form in place of the String.
             */
            public ByteString getBizNameBytes() {
                Object temp = this.bizName;
                if (temp instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) temp);
                    this.bizName = b;
                    return b;
                } else {
                    return (ByteString) temp;
                }
            }

            /**
             * Same as getDescriptor.
             */
            public Descriptors.Descriptor getDescriptorForType() {
                return AntiCodegetverify.antiVerifySdkResultReqDescriptor;
            }

            /**
             * The current value; 0 unless set.
             */
            public int getIp() {
                return this.ip;
            }

            /**
             * The current bytes; empty unless set.
             */
            public ByteString getResult() {
                return this.result;
            }

            /**
             * The current bytes of field 6.
             */
            public ByteString getToken() {
                return this.token;
            }

            /**
             * The current value of field 5.
             */
            public int getTokenType() {
                return this.tokenType;
            }

            /**
             * The current value of field 2.
             */
            public long getUid() {
                return this.uid;
            }

            /**
             * Builder bit 1.
             */
            public boolean hasBizName() {
                return (this.bitField0 & 1) == 1;
            }

            /**
             * Builder bit 4.
             */
            public boolean hasIp() {
                return (this.bitField0 & 4) == 4;
            }

            /**
             * Builder bit 8.
             */
            public boolean hasResult() {
                return (this.bitField0 & 8) == 8;
            }

            /**
             * Builder bit 32.
             */
            public boolean hasToken() {
                return (this.bitField0 & 32) == 32;
            }

            /**
             * Builder bit 16.
             */
            public boolean hasTokenType() {
                return (this.bitField0 & 16) == 16;
            }

            /**
             * Builder bit 2.
             */
            public boolean hasUid() {
                return (this.bitField0 & 2) == 2;
            }

            /**
             * Not cached; checks the six bits in field order, and true needs every one of them.
             */
            public final boolean isInitialized() {
                if (!this.hasBizName()) {
                    return false;
                } else if (!this.hasUid()) {
                    return false;
                } else if (!this.hasIp()) {
                    return false;
                } else if (!this.hasResult()) {
                    return false;
                } else if (!this.hasTokenType()) {
                    return false;
                } else {
                    return this.hasToken();
                }
            }
        }
    }

    /**
     * Common read view of this message and its builder.
     */
    public interface AntiVerifySdkResultReqOrBuilder extends MessageOrBuilder {
        String getBizName();

        ByteString getBizNameBytes();

        int getIp();

        ByteString getResult();

        ByteString getToken();

        int getTokenType();

        long getUid();

        boolean hasBizName();

        boolean hasIp();

        boolean hasResult();

        boolean hasToken();

        boolean hasTokenType();

        boolean hasUid();
    }

    /**
     * Message with one int at field 1, which isInitialized requires.
     */
    public static final class AntiVerifySdkResultRsp extends GeneratedMessageV3 implements AntiVerifySdkResultRspOrBuilder {
        /**
         * Field 1 as a varint gives tag 8.
         */
        public static final int RES_FIELD_NUMBER = 1;
        /**
         * The empty shared instance; hasRes is false on it.
         */
        private static final AntiVerifySdkResultRsp DEFAULT_INSTANCE = new AntiVerifySdkResultRsp();
        @Deprecated
        public static final Parser<AntiVerifySdkResultRsp> PARSER = new AbstractParser<AntiVerifySdkResultRsp>() {
            public AntiVerifySdkResultRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AntiVerifySdkResultRsp(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Only bit 1 is used.
         */
        private int bitField0_;
        /**
         * -1 not computed, 0 field missing, 1 field present.
         */
        private byte memoizedIsInitialized;
        /**
         * Starts at 0 and stays 0 unless field 1 is read or built in.
         */
        private int res_;

        /**
         * Used by buildPartial, which sets res_ and the bit afterwards.
         */
        private AntiVerifySdkResultRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * There is no object field, so no default has to be set beyond the cache marker.
         */
        private AntiVerifySdkResultRsp() {
            this.memoizedIsInitialized = -1;
        }

        /**
         * Reads tags until input ends; tag 8 sets the value, others are kept as unknown.
         */
        private AntiVerifySdkResultRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry fails before reading.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    // 0 means no more input.
                    int tag = input.readTag();
                    if (tag != 0) {
                        // A repeated field 1 overwrites, so the last value wins.
                        if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.res_ = input.__Q();
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException exception) {
                // The partial message is attached for merging callers.
                throw exception.setUnfinishedMessage(this);
            } catch (IOException exception) {
                // Other I/O errors are wrapped with the partial message.
                throw (new InvalidProtocolBufferException(exception)).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * The shared empty instance.
         */
        public static AntiVerifySdkResultRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The descriptor for index 3.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return AntiCodegetverify.antiVerifySdkResultRspDescriptor;
        }

        /**
         * A fresh empty builder.
         */
        public static AntiVerifySdkResultRspBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * A builder holding the prototype's field if present, plus its unknown fields.
         */
        public static AntiVerifySdkResultRspBuilder newBuilder(AntiVerifySdkResultRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeRsp(prototype);
        }

        /**
         * Length-prefixed read.
         */
        public static AntiVerifySdkResultRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        /**
         * Length-prefixed read with a registry.
         */
        public static AntiVerifySdkResultRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Throws when field 1 is missing.
         */
        public static AntiVerifySdkResultRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Same, with a registry.
         */
        public static AntiVerifySdkResultRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Unwraps stream IOExceptions.
         */
        public static AntiVerifySdkResultRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        /**
         * CodedInputStream with a registry.
         */
        public static AntiVerifySdkResultRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The rest of the stream as one message.
         */
        public static AntiVerifySdkResultRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        /**
         * InputStream with a registry.
         */
        public static AntiVerifySdkResultRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The buffer's remaining bytes.
         */
        public static AntiVerifySdkResultRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * ByteBuffer with a registry.
         */
        public static AntiVerifySdkResultRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * A whole byte array.
         */
        public static AntiVerifySdkResultRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Byte array with a registry.
         */
        public static AntiVerifySdkResultRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The PARSER instance.
         */
        public static Parser<AntiVerifySdkResultRsp> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            } else if (!(obj instanceof AntiVerifySdkResultRsp)) {
                return super.equals(obj);
            } else {
                AntiVerifySdkResultRsp other = (AntiVerifySdkResultRsp) obj;
                result = result && this.hasRes() == other.hasRes();
                if (this.hasRes()) {
                    result = result && this.getRes() == other.getRes();
                }

                // Unknown fields must match too.
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        /**
         * The default instance.
         */
        public AntiVerifySdkResultRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The static PARSER.
         */
        public Parser<AntiVerifySdkResultRsp> getParserForType() {
            return PARSER;
        }

        /**
         * 0 when absent; use hasRes to tell that apart from a real 0.
         */
        public int getRes() {
            return this.res_;
        }

        /**
         * Counts field 1 only under bit 1 and adds the unknown fields, then caches the total.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.__R(1, this.res_);
                }

                // Includes the unknown fields writeTo appends.
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * The unknown fields of this message.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Bit 1.
         */
        public boolean hasRes() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                if (this.hasRes()) {
                    hash = (hash * 37 + 1) * 53 + this.getRes();
                }

                // Unknown fields are mixed in last.
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * Binds the index 3 table on first use.
         */
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AntiCodegetverify.antiVerifySdkResultRspFieldAccessorTable.ensureFieldAccessorsInitialized(AntiVerifySdkResultRsp.class, AntiVerifySdkResultRspBuilder.class);
        }

        /**
         * Caches whether field 1 is present.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasRes()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * An empty builder.
         */
        public AntiVerifySdkResultRspBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * A builder with a parent.
         */
        protected AntiVerifySdkResultRspBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new AntiVerifySdkResultRspBuilder(parent);
        }

        /**
         * A fresh builder for the default instance, a merged copy otherwise.
         */
        public AntiVerifySdkResultRspBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AntiVerifySdkResultRspBuilder() : (new AntiVerifySdkResultRspBuilder()).mergeRsp(this);
        }

        /**
         * Field 1 only when bit 1 is set, then the unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.__b0(1, this.res_);
            }

            // Unknown fields come last.
            this.unknownFields.writeTo(output);
        }

        /**
         * Mutable builder with one int and one presence bit.
         */
        public static final class AntiVerifySdkResultRspBuilder extends GeneratedMessageV3.Builder<AntiVerifySdkResultRspBuilder> implements AntiVerifySdkResultRspOrBuilder {
            private int bitField0;
            private int res;

            /**
             * res starts at 0 with bit 1 clear.
             */
            private AntiVerifySdkResultRspBuilder() {
                this.maybeForceBuilderInitialization();
            }

            /**
             * Keeps the parent for onChanged.
             */
            private AntiVerifySdkResultRspBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            /**
             * The index 3 descriptor.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return AntiCodegetverify.antiVerifySdkResultRspDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean useFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            /**
             * The shared table with the message and builder attached.
             */
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AntiCodegetverify.antiVerifySdkResultRspFieldAccessorTable.ensureFieldAccessorsInitialized(AntiVerifySdkResultRsp.class, AntiVerifySdkResultRspBuilder.class);
            }

            /**
             * Narrows the return type only.
             */
            public AntiVerifySdkResultRspBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (AntiVerifySdkResultRspBuilder) super.addRepeatedField(field, value);
            }

            /**
             * Throws unless setRes was called or a message holding field 1 was merged in.
             */
            public AntiVerifySdkResultRsp build() {
                AntiVerifySdkResultRsp result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies res always and bit 1 only when set.
             */
            public AntiVerifySdkResultRsp buildPartial() {
                AntiVerifySdkResultRsp result = new AntiVerifySdkResultRsp(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;

                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.res_ = this.res;
                // Presence is assigned after the value.
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            /**
             * -2 is ~1, so bit 1 is cleared and res returns to 0.
             */
            public AntiVerifySdkResultRspBuilder clear() {
                super.clear();
                this.res = 0;
                this.bitField0 &= -2;
                return this;
            }

            /**
             * Reflective clear.
             */
            public AntiVerifySdkResultRspBuilder clearField(Descriptors.FieldDescriptor field) {
                return (AntiVerifySdkResultRspBuilder) super.clearField(field);
            }

            /**
             * No oneof; keeps the builder type.
             */
            public AntiVerifySdkResultRspBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (AntiVerifySdkResultRspBuilder) super.clearOneof(oneof);
            }

            /**
             * Clears bit 1 and zeroes res.
             */
            public AntiVerifySdkResultRspBuilder clearRes() {
                this.bitField0 &= -2;
                this.res = 0;
                this.onChanged();
                return this;
            }

            /**
             * Separate builder with equal state.
             */
            public AntiVerifySdkResultRspBuilder clone() {
                return (AntiVerifySdkResultRspBuilder) super.clone();
            }

            /**
             * The shared default instance.
             */
            public AntiVerifySdkResultRsp getDefaultInstanceForType() {
                return AntiVerifySdkResultRsp.getDefaultInstance();
            }

            /**
             * Skips the default instance; copies res only if other has it, then merges unknown
             * fields.
             */
            public AntiVerifySdkResultRspBuilder mergeRsp(AntiVerifySdkResultRsp other) {
                if (other == AntiVerifySdkResultRsp.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasRes()) {
                        this.setRes(other.getRes());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Unchecked parse; the partial result is merged even on failure, then the unwrapped
             * IOException is rethrown.
             */
            public AntiVerifySdkResultRspBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AntiVerifySdkResultRsp parsedMessage = null;

                try {
                    parsedMessage = (AntiVerifySdkResultRsp) AntiVerifySdkResultRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException exception) {
                    // Takes the partial message out of the exception.
                    parsedMessage = (AntiVerifySdkResultRsp) exception.getUnfinishedMessage();
                    throw exception.unwrapIOException();
                } finally {
                    // Merges only when there is something to merge.
                    if (parsedMessage != null) {
                        this.mergeRsp(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * The same type merges directly; others merge reflectively.
             */
            public AntiVerifySdkResultRspBuilder mergeFrom(Message other) {
                if (other instanceof AntiVerifySdkResultRsp) {
                    return this.mergeRsp((AntiVerifySdkResultRsp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only narrows the return type.
             */
            public final AntiVerifySdkResultRspBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (AntiVerifySdkResultRspBuilder) super.mergeUnknownFields(unknownFields);
            }

            /**
             * Reflective set.
             */
            public AntiVerifySdkResultRspBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (AntiVerifySdkResultRspBuilder) super.setField(field, value);
            }

            /**
             * No repeated field; keeps the builder type.
             */
            public AntiVerifySdkResultRspBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (AntiVerifySdkResultRspBuilder) super.setRepeatedField(field, index, value);
            }

            /**
             * Any int, 0 included, marks field 1 present.
             */
            public AntiVerifySdkResultRspBuilder setRes(int value) {
                this.bitField0 |= 1;
                this.res = value;
                this.onChanged();
                return this;
            }

            /**
             * Replaces the unknown fields.
             */
            public final AntiVerifySdkResultRspBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (AntiVerifySdkResultRspBuilder) super.setUnknownFields(unknownFields);
            }

            /**
             * Same as getDescriptor.
             */
            public Descriptors.Descriptor getDescriptorForType() {
                return AntiCodegetverify.antiVerifySdkResultRspDescriptor;
            }

            /**
             * The current value; 0 unless set.
             */
            public int getRes() {
                return this.res;
            }

            /**
             * Builder bit 1.
             */
            public boolean hasRes() {
                return (this.bitField0 & 1) == 1;
            }

            /**
             * Not cached, because the builder can change; the answer is just whether bit 1 is set.
             */
            public final boolean isInitialized() {
                if (!this.hasRes()) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Read view shared by this message and its builder.
     */
    public interface AntiVerifySdkResultRspOrBuilder extends MessageOrBuilder {
        int getRes();

        boolean hasRes();
    }

    /**
     * Same six field numbers and presence bits as the verify request, but field 4 is a lazily
     * decoded string, stored as String or ByteString like field 1, rather than plain bytes. All
     * six are required by isInitialized.
     */
    public static final class AntiReportReq extends GeneratedMessageV3 implements AntiReportReqOrBuilder {
        /**
         * Field 4 is still length-delimited, so its tag stays 34; only how the value is stored and
         * read differs.
         */
        public static final int BIZ_NAME_FIELD_NUMBER = 1;
        public static final int DATA_FIELD_NUMBER = 4;
        public static final int IP_FIELD_NUMBER = 3;
        public static final int TOKEN_FIELD_NUMBER = 6;
        public static final int TOKEN_TYPE_FIELD_NUMBER = 5;
        public static final int UID_FIELD_NUMBER = 2;
        /**
         * The empty shared instance; getData on it returns an empty String.
         */
        private static final AntiReportReq DEFAULT_INSTANCE = new AntiReportReq();
        @Deprecated
        public static final Parser<AntiReportReq> PARSER = new AbstractParser<AntiReportReq>() {
            public AntiReportReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AntiReportReq(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Either String or ByteString; volatile so a getter's written-back conversion is seen by
         * other threads.
         */
        private volatile Object bizName_;
        /**
         * Same two-form storage as field 1, converted by getData and getDataBytes.
         */
        private volatile Object data_;
        /**
         * Bits 1 to 32 mark fields 1 to 6.
         */
        private int bitField0_;
        /**
         * -1 not computed, 0 a field is missing, 1 all present.
         */
        private byte memoizedIsInitialized;
        private int ip_;
        /**
         * Field 6 is plain bytes.
         */
        private ByteString token_;
        private int tokenType_;
        private long uid_;

        /**
         * Used by buildPartial only.
         */
        private AntiReportReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * Non-null defaults for both string fields and the bytes field.
         */
        private AntiReportReq() {
            this.memoizedIsInitialized = -1;
            this.bizName_ = "";
            this.data_ = "";
            this.token_ = ByteString.EMPTY;
        }

        /**
         * Six-tag loop as in the verify request; both string fields are kept as raw bytes until
         * they are read.
         */
        private AntiReportReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry fails first.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Shared local for the two string branches.
                        ByteString bs;
                        // Field 1 is stored as bytes, with decoding deferred.
                        if (tag == 10) {
                            bs = input.readBytes();
                            this.bitField0_ = 1 | this.bitField0_;
                            this.bizName_ = bs;
                        } else if (tag == 16) {
                            this.bitField0_ |= 2;
                            this.uid_ = input.__R();
                        } else if (tag == 24) {
                            this.bitField0_ |= 4;
                            this.ip_ = input.__Q();
                        } else if (tag == 34) {
                            bs = input.readBytes();
                            this.bitField0_ |= 8;
                            this.data_ = bs;
                        } else if (tag == 40) {
                            this.bitField0_ |= 16;
                            this.tokenType_ = input.__Q();
                        } else if (tag == 50) {
                            this.bitField0_ |= 32;
                            this.token_ = input.readBytes();
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException exception) {
                // The partial message is attached.
                throw exception.setUnfinishedMessage(this);
            } catch (IOException exception) {
                // Other I/O errors are wrapped with it.
                throw (new InvalidProtocolBufferException(exception)).setUnfinishedMessage(this);
            } finally {
                // Runs whether or not parsing succeeded.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * The identity target for toBuilder and mergeReq.
         */
        public static AntiReportReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The index 4 descriptor.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return AntiCodegetverify.antiReportReqDescriptor;
        }

        /**
         * A fresh empty builder.
         */
        public static AntiReportReqBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * An empty builder with the prototype merged in.
         */
        public static AntiReportReqBuilder newBuilder(AntiReportReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeReq(prototype);
        }

        /**
         * Length-prefixed read.
         */
        public static AntiReportReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        /**
         * Length-prefixed read with a registry.
         */
        public static AntiReportReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Throws if any of the six fields is missing.
         */
        public static AntiReportReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Same, with a registry.
         */
        public static AntiReportReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Unwraps stream IOExceptions.
         */
        public static AntiReportReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        /**
         * CodedInputStream with a registry.
         */
        public static AntiReportReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The rest of the stream.
         */
        public static AntiReportReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        /**
         * InputStream with a registry.
         */
        public static AntiReportReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The buffer's remaining bytes.
         */
        public static AntiReportReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * ByteBuffer with a registry.
         */
        public static AntiReportReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * A whole byte array.
         */
        public static AntiReportReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Byte array with a registry.
         */
        public static AntiReportReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The PARSER instance.
         */
        public static Parser<AntiReportReq> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            } else if (!(obj instanceof AntiReportReq)) {
                return super.equals(obj);
            } else {
                AntiReportReq other = (AntiReportReq) obj;
                result = result && this.hasBizName() == other.hasBizName();
                if (this.hasBizName()) {
                    // Decoded String comparison for field 1.
                    result = result && this.getBizName().equals(other.getBizName());
                }

                result = result && this.hasUid() == other.hasUid();
                if (this.hasUid()) {
                    result = result && this.getUid() == other.getUid();
                }

                result = result && this.hasIp() == other.hasIp();
                if (this.hasIp()) {
                    result = result && this.getIp() == other.getIp();
                }

                result = result && this.hasData() == other.hasData();
                if (this.hasData()) {
                    // Field 4 is also compared as decoded text, so its stored form does not
                    // matter.
                    result = result && this.getData().equals(other.getData());
                }

                result = result && this.hasTokenType() == other.hasTokenType();
                if (this.hasTokenType()) {
                    result = result && this.getTokenType() == other.getTokenType();
                }

                result = result && this.hasToken() == other.hasToken();
                if (this.hasToken()) {
                    // Byte content comparison for field 6.
                    result = result && this.getToken().equals(other.getToken());
                }

                // Unknown fields must match.
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        /**
         * Decodes field 1 on demand and caches only valid UTF-8.
         */
        public String getBizName() {
            Object temp = this.bizName_;
            if (temp instanceof String) {
                return (String) temp;
            } else {
                ByteString bs = (ByteString) temp;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.bizName_ = s;
                }

                return s;
            }
        }

        /**
         * Caches the encoded bytes of field 1.
         */
        public ByteString getBizNameBytes() {
            Object temp = this.bizName_;
            if (temp instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) temp);
                this.bizName_ = b;
                return b;
            } else {
                return (ByteString) temp;
            }
        }

        /**
         * Same lazy decode for field 4: a String is returned directly, and decoded bytes are
         * cached only when valid UTF-8, so invalid bytes are kept for getDataBytes and writeTo.
         */
        public String getData() {
            Object temp = this.data_;
            if (temp instanceof String) {
                return (String) temp;
            } else {
                ByteString bs = (ByteString) temp;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.data_ = s;
                }

                return s;
            }
        }

        /**
         * Encodes field 4 and caches the ByteString; a later getData decodes and switches back.
         */
        public ByteString getDataBytes() {
            Object temp = this.data_;
            if (temp instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) temp);
                this.data_ = b;
                return b;
            } else {
                return (ByteString) temp;
            }
        }

        /**
         * The default instance.
         */
        public AntiReportReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * 0 when field 3 is absent.
         */
        public int getIp() {
            return this.ip_;
        }

        /**
         * The static PARSER.
         */
        public Parser<AntiReportReq> getParserForType() {
            return PARSER;
        }

        /**
         * Only fields with set bits are summed, as writeTo emits them; the total is cached.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    // Field 1 in either storage form.
                    size += GeneratedMessageV3.computeStringSize(1, this.bizName_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.__T(2, this.uid_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.__R(3, this.ip_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    // Field 4 also goes through computeStringSize, since it may be a String or
                    // bytes.
                    size += GeneratedMessageV3.computeStringSize(4, this.data_);
                }

                if ((this.bitField0_ & 16) == 16) {
                    // Field 5 under bit 16.
                    size += CodedOutputStream.__R(5, this.tokenType_);
                }

                if ((this.bitField0_ & 32) == 32) {
                    // Field 6 under bit 32.
                    size += CodedOutputStream.__d(6, this.token_);
                }

                // Plus the unknown fields.
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * Empty bytes when field 6 is absent.
         */
        public ByteString getToken() {
            return this.token_;
        }

        /**
         * 0 when field 5 is absent.
         */
        public int getTokenType() {
            return this.tokenType_;
        }

        /**
         * 0 when field 2 is absent.
         */
        public long getUid() {
            return this.uid_;
        }

        /**
         * Unknown fields of this message.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Bit 1.
         */
        public boolean hasBizName() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Bit 8 marks field 4.
         */
        public boolean hasData() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Bit 4.
         */
        public boolean hasIp() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Bit 32.
         */
        public boolean hasToken() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Bit 16.
         */
        public boolean hasTokenType() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Bit 2.
         */
        public boolean hasUid() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                if (this.hasBizName()) {
                    // String hash of field 1; computing it may decode and cache the field.
                    hash = (hash * 37 + 1) * 53 + this.getBizName().hashCode();
                }

                if (this.hasUid()) {
                    hash = (hash * 37 + 2) * 53 + Internal.hashLong(this.getUid());
                }

                if (this.hasIp()) {
                    hash = (hash * 37 + 3) * 53 + this.getIp();
                }

                if (this.hasData()) {
                    // Field 4 is hashed as a String, matching equals, which compares decoded text.
                    hash = (hash * 37 + 4) * 53 + this.getData().hashCode();
                }

                if (this.hasTokenType()) {
                    hash = (hash * 37 + 5) * 53 + this.getTokenType();
                }

                if (this.hasToken()) {
                    hash = (hash * 37 + 6) * 53 + this.getToken().hashCode();
                }

                // Unknown fields come last.
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * Binds the index 4 table on first use.
         */
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AntiCodegetverify.antiReportReqFieldAccessorTable.ensureFieldAccessorsInitialized(AntiReportReq.class, AntiReportReqBuilder.class);
        }

        /**
         * Checks the six fields in number order and caches the first failure or the success.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasBizName()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasUid()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasIp()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasData()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasTokenType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasToken()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * An empty builder.
         */
        public AntiReportReqBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * A builder with a parent.
         */
        protected AntiReportReqBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new AntiReportReqBuilder(parent);
        }

        /**
         * A fresh builder for the default instance, otherwise a merged copy.
         */
        public AntiReportReqBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AntiReportReqBuilder() : (new AntiReportReqBuilder()).mergeReq(this);
        }

        /**
         * Fields 1 to 6 in order, each only under its bit, then the unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                GeneratedMessageV3.writeString(output, 1, this.bizName_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.__b2(2, this.uid_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.__b0(3, this.ip_);
            }

            if ((this.bitField0_ & 8) == 8) {
                // Field 4 is written with writeString, which takes either form.
                GeneratedMessageV3.writeString(output, 4, this.data_);
            }

            if ((this.bitField0_ & 16) == 16) {
                // Field 5 under bit 16.
                output.__b0(5, this.tokenType_);
            }

            if ((this.bitField0_ & 32) == 32) {
                // Field 6 under bit 32.
                output.__aj(6, this.token_);
            }

            // Unknown fields last.
            this.unknownFields.writeTo(output);
        }

        /**
         * Mutable builder; both string fields hold a String or a ByteString, and the presence bits
         * match the message.
         */
        public static final class AntiReportReqBuilder extends GeneratedMessageV3.Builder<AntiReportReqBuilder> implements AntiReportReqOrBuilder {
            private Object bizName;
            private int bitField0;
            /**
             * Field 4 in String or ByteString form.
             */
            private Object data;
            private int ip;
            private ByteString token;
            private int tokenType;
            private long uid;

            /**
             * Non-null defaults, all bits clear.
             */
            private AntiReportReqBuilder() {
                this.bizName = "";
                this.data = "";
                this.token = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            /**
             * The same defaults, with a parent kept.
             */
            private AntiReportReqBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.bizName = "";
                this.data = "";
                this.token = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            /**
             * The index 4 descriptor.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return AntiCodegetverify.antiReportReqDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean useFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            /**
             * The shared table with this message and builder bound.
             */
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AntiCodegetverify.antiReportReqFieldAccessorTable.ensureFieldAccessorsInitialized(AntiReportReq.class, AntiReportReqBuilder.class);
            }

            /**
             * Narrows the return type only.
             */
            public AntiReportReqBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (AntiReportReqBuilder) super.addRepeatedField(field, value);
            }

            /**
             * Throws unless all six fields are set.
             */
            public AntiReportReq build() {
                AntiReportReq result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * All values are copied; only set bits carry over, so unset fields read as absent in
             * the result.
             */
            public AntiReportReq buildPartial() {
                AntiReportReq result = new AntiReportReq(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;

                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                // The stored form is handed over; both forms are immutable.
                result.bizName_ = this.bizName;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.uid_ = this.uid;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.ip_ = this.ip;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                // Field 4 is handed over in its stored form, with no conversion.
                result.data_ = this.data;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.tokenType_ = this.tokenType;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }

                result.token_ = this.token;
                // All bits are assigned after the values.
                result.bitField0_ = to_bitField0_;
                // Tells the base builder a message was built.
                this.onBuilt();
                return result;
            }

            /**
             * Clears each field to its default with the complement masks -2, -3, -5, -9, -17 and
             * -33; starting from 63, the six steps end at 0.
             */
            public AntiReportReqBuilder clear() {
                super.clear();
                this.bizName = "";
                this.bitField0 &= -2;
                this.uid = 0L;
                this.bitField0 &= -3;
                this.ip = 0;
                this.bitField0 &= -5;
                this.data = "";
                this.bitField0 &= -9;
                this.tokenType = 0;
                this.bitField0 &= -17;
                this.token = ByteString.EMPTY;
                this.bitField0 &= -33;
                return this;
            }

            /**
             * Resets field 1 to the default instance's empty String.
             */
            public AntiReportReqBuilder clearBizName() {
                this.bitField0 &= -2;
                this.bizName = AntiReportReq.getDefaultInstance().getBizName();
                this.onChanged();
                return this;
            }

            /**
             * Resets field 4 to the default instance's getData value, an empty String, and clears
             * bit 8.
             */
            public AntiReportReqBuilder clearData() {
                this.bitField0 &= -9;
                this.data = AntiReportReq.getDefaultInstance().getData();
                this.onChanged();
                return this;
            }

            /**
             * Reflective clear.
             */
            public AntiReportReqBuilder clearField(Descriptors.FieldDescriptor field) {
                return (AntiReportReqBuilder) super.clearField(field);
            }

            /**
             * Zeroes ip and clears bit 4.
             */
            public AntiReportReqBuilder clearIp() {
                this.bitField0 &= -5;
                this.ip = 0;
                this.onChanged();
                return this;
            }

            /**
             * No oneof; keeps the builder type.
             */
            public AntiReportReqBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (AntiReportReqBuilder) super.clearOneof(oneof);
            }

            /**
             * Resets field 6 to empty bytes and clears bit 32.
             */
            public AntiReportReqBuilder clearToken() {
                this.bitField0 &= -33;
                this.token = AntiReportReq.getDefaultInstance().getToken();
                this.onChanged();
                return this;
            }

            /**
             * Zeroes field 5 and clears bit 16.
             */
            public AntiReportReqBuilder clearTokenType() {
                this.bitField0 &= -17;
                this.tokenType = 0;
                this.onChanged();
                return this;
            }

            /**
             * Zeroes field 2 and clears bit 2.
             */
            public AntiReportReqBuilder clearUid() {
                this.bitField0 &= -3;
                this.uid = 0L;
                this.onChanged();
                return this;
            }

            /**
             * Separate builder with equal state.
             */
            public AntiReportReqBuilder clone() {
                return (AntiReportReqBuilder) super.clone();
            }

            /**
             * The shared default instance.
             */
            public AntiReportReq getDefaultInstanceForType() {
                return AntiReportReq.getDefaultInstance();
            }

            /**
             * Skips the default instance. Both string fields are copied in their stored form
             * without decoding, the other present fields go through their setters, and unknown
             * fields are merged.
             */
            public AntiReportReqBuilder mergeReq(AntiReportReq other) {
                if (other == AntiReportReq.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasBizName()) {
                        this.bitField0 |= 1;
                        this.bizName = other.bizName_;
                        this.onChanged();
                    }

                    if (other.hasUid()) {
                        this.setUid(other.getUid());
                    }

                    if (other.hasIp()) {
                        this.setIp(other.getIp());
                    }

                    // Copying data_ as is avoids decoding it, so invalid UTF-8 bytes reach the
                    // builder unchanged.
                    if (other.hasData()) {
                        this.bitField0 |= 8;
                        this.data = other.data_;
                        this.onChanged();
                    }

                    if (other.hasTokenType()) {
                        this.setTokenType(other.getTokenType());
                    }

                    if (other.hasToken()) {
                        this.setToken(other.getToken());
                    }

                    // Merged into the existing unknown fields.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Unchecked parse; a partial result is still merged on failure before the unwrapped
             * IOException is rethrown.
             */
            public AntiReportReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AntiReportReq parsedMessage = null;

                try {
                    parsedMessage = (AntiReportReq) AntiReportReq.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException exception) {
                    // Recovers the partial message.
                    parsedMessage = (AntiReportReq) exception.getUnfinishedMessage();
                    throw exception.unwrapIOException();
                } finally {
                    // Merges only when a message is available.
                    if (parsedMessage != null) {
                        this.mergeReq(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * The same type merges directly; others merge reflectively.
             */
            public AntiReportReqBuilder mergeFrom(Message other) {
                if (other instanceof AntiReportReq) {
                    return this.mergeReq((AntiReportReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Narrows the return type.
             */
            public final AntiReportReqBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (AntiReportReqBuilder) super.mergeUnknownFields(unknownFields);
            }

            /**
             * Null is rejected before the bit is set.
             */
            public AntiReportReqBuilder setBizName(String value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 1;
                this.bizName = value;
                this.onChanged();
                return this;
            }

            /**
             * Bytes are taken without a UTF-8 check.
             */
            public AntiReportReqBuilder setBizNameBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 1;
                this.bizName = value;
                this.onChanged();
                return this;
            }

            /**
             * Null is rejected; the String is stored and bit 8 set.
             */
            public AntiReportReqBuilder setData(String value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 8;
                this.data = value;
                this.onChanged();
                return this;
            }

            /**
             * Bytes for field 4 are taken without validation and decoded later by getData.
             */
            public AntiReportReqBuilder setDataBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 8;
                this.data = value;
                this.onChanged();
                return this;
            }

            /**
             * Reflective set.
             */
            public AntiReportReqBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (AntiReportReqBuilder) super.setField(field, value);
            }

            /**
             * Any int marks field 3 present.
             */
            public AntiReportReqBuilder setIp(int value) {
                this.bitField0 |= 4;
                this.ip = value;
                this.onChanged();
                return this;
            }

            /**
             * No repeated field; keeps the builder type.
             */
            public AntiReportReqBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (AntiReportReqBuilder) super.setRepeatedField(field, index, value);
            }

            /**
             * Null is rejected; empty bytes are accepted.
             */
            public AntiReportReqBuilder setToken(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 32;
                this.token = value;
                this.onChanged();
                return this;
            }

            /**
             * Any int marks field 5 present.
             */
            public AntiReportReqBuilder setTokenType(int value) {
                this.bitField0 |= 16;
                this.tokenType = value;
                this.onChanged();
                return this;
            }

            /**
             * Any long marks field 2 present.
             */
            public AntiReportReqBuilder setUid(long value) {
                this.bitField0 |= 2;
                this.uid = value;
                this.onChanged();
                return this;
            }

            /**
             * Replaces the unknown fields.
             */
            public final AntiReportReqBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (AntiReportReqBuilder) super.setUnknownFields(unknownFields);
            }

            /**
             * The builder's lazy decode of field 1.
             */
            public String getBizName() {
                Object temp = this.bizName;
                if (temp instanceof String) {
                    return (String) temp;
                } else {
                    ByteString bs = (ByteString) temp;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.bizName = s;
                    }

                    return s;
                }
            }

            /**
             * Caches field 1's encoded form.
             */
            public ByteString getBizNameBytes() {
                Object temp = this.bizName;
                if (temp instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) temp);
                    this.bizName = b;
                    return b;
                } else {
                    return (ByteString) temp;
                }
            }

            /**
             * The builder's lazy decode of field 4, cached only when valid UTF-8.
             */
            public String getData() {
                Object temp = this.data;
                if (temp instanceof String) {
                    return (String) temp;
                } else {
                    ByteString bs = (ByteString) temp;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.data = s;
                    }

                    return s;
                }
            }

            /**
             * Caches field 4's encoded form.
             */
            public ByteString getDataBytes() {
                Object temp = this.data;
                if (temp instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) temp);
                    this.data = b;
                    return b;
                } else {
                    return (ByteString) temp;
                }
            }

            /**
             * Same as getDescriptor.
             */
            public Descriptors.Descriptor getDescriptorForType() {
                return AntiCodegetverify.antiReportReqDescriptor;
            }

            /**
             * The current value of field 3.
             */
            public int getIp() {
                return this.ip;
            }

            /**
             * The current bytes of field 6.
             */
            public ByteString getToken() {
                return this.token;
            }

            /**
             * The current value of field 5.
             */
            public int getTokenType() {
                return this.tokenType;
            }

            /**
             * The current value of field 2.
             */
            public long getUid() {
                return this.uid;
            }

            /**
             * Builder bit 1.
             */
            public boolean hasBizName() {
                return (this.bitField0 & 1) == 1;
            }

            /**
             * Builder bit 8, field 4.
             */
            public boolean hasData() {
                return (this.bitField0 & 8) == 8;
            }

            /**
             * Builder bit 4.
             */
            public boolean hasIp() {
                return (this.bitField0 & 4) == 4;
            }

            /**
             * Builder bit 32.
             */
            public boolean hasToken() {
                return (this.bitField0 & 32) == 32;
            }

            /**
             * Builder bit 16.
             */
            public boolean hasTokenType() {
                return (this.bitField0 & 16) == 16;
            }

            /**
             * Builder bit 2.
             */
            public boolean hasUid() {
                return (this.bitField0 & 2) == 2;
            }

            /**
             * Not cached; all six bits must be set.
             */
            public final boolean isInitialized() {
                if (!this.hasBizName()) {
                    return false;
                } else if (!this.hasUid()) {
                    return false;
                } else if (!this.hasIp()) {
                    return false;
                } else if (!this.hasData()) {
                    return false;
                } else if (!this.hasTokenType()) {
                    return false;
                } else {
                    return this.hasToken();
                }
            }
        }
    }

    /**
     * Read view shared by this message and its builder, including both forms of field 4.
     */
    public interface AntiReportReqOrBuilder extends MessageOrBuilder {
        String getBizName();

        ByteString getBizNameBytes();

        String getData();

        ByteString getDataBytes();

        int getIp();

        ByteString getToken();

        int getTokenType();

        long getUid();

        boolean hasBizName();

        boolean hasData();

        boolean hasIp();

        boolean hasToken();

        boolean hasTokenType();

        boolean hasUid();
    }

    /**
     * Message with one required int at field 1; it has the same layout as the verify response but
     * is a separate type with its own descriptor at index 5.
     */
    public static final class AntiReportRsp extends GeneratedMessageV3 implements AntiReportRspOrBuilder {
        /**
         * Field 1 as a varint is tag 8.
         */
        public static final int RES_FIELD_NUMBER = 1;
        /**
         * The empty shared instance.
         */
        private static final AntiReportRsp DEFAULT_INSTANCE = new AntiReportRsp();
        @Deprecated
        public static final Parser<AntiReportRsp> PARSER = new AbstractParser<AntiReportRsp>() {
            public AntiReportRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AntiReportRsp(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Only bit 1 is used.
         */
        private int bitField0_;
        /**
         * -1 not computed, 0 missing, 1 present.
         */
        private byte memoizedIsInitialized;
        private int res_;

        /**
         * Used by buildPartial.
         */
        private AntiReportRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * Nothing to default beyond the cache marker; res_ starts at 0.
         */
        private AntiReportRsp() {
            this.memoizedIsInitialized = -1;
        }

        /**
         * Tag 8 sets res_, other tags are kept as unknown, and tag 0 ends the loop.
         */
        private AntiReportRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry fails first.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // A repeated field 1 overwrites the earlier value.
                        if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.res_ = input.__Q();
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException exception) {
                // The partial message is attached.
                throw exception.setUnfinishedMessage(this);
            } catch (IOException exception) {
                // Other I/O errors are wrapped with it.
                throw (new InvalidProtocolBufferException(exception)).setUnfinishedMessage(this);
            } finally {
                // Runs on both outcomes.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * The shared empty instance.
         */
        public static AntiReportRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The index 5 descriptor.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return AntiCodegetverify.antiReportRspDescriptor;
        }

        /**
         * A fresh empty builder.
         */
        public static AntiReportRspBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * An empty builder with the prototype merged in.
         */
        public static AntiReportRspBuilder newBuilder(AntiReportRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeRsp(prototype);
        }

        /**
         * Length-prefixed read.
         */
        public static AntiReportRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        /**
         * Length-prefixed read with a registry.
         */
        public static AntiReportRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Throws when field 1 is missing.
         */
        public static AntiReportRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Same, with a registry.
         */
        public static AntiReportRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Unwraps stream IOExceptions.
         */
        public static AntiReportRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        /**
         * CodedInputStream with a registry.
         */
        public static AntiReportRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The rest of the stream.
         */
        public static AntiReportRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        /**
         * InputStream with a registry.
         */
        public static AntiReportRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The buffer's remaining bytes.
         */
        public static AntiReportRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * ByteBuffer with a registry.
         */
        public static AntiReportRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * A whole byte array.
         */
        public static AntiReportRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Byte array with a registry.
         */
        public static AntiReportRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The PARSER instance.
         */
        public static Parser<AntiReportRsp> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            } else if (!(obj instanceof AntiReportRsp)) {
                return super.equals(obj);
            } else {
                AntiReportRsp other = (AntiReportRsp) obj;
                result = result && this.hasRes() == other.hasRes();
                if (this.hasRes()) {
                    result = result && this.getRes() == other.getRes();
                }

                // Unknown fields must match.
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        /**
         * The default instance.
         */
        public AntiReportRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The static PARSER.
         */
        public Parser<AntiReportRsp> getParserForType() {
            return PARSER;
        }

        /**
         * 0 when absent.
         */
        public int getRes() {
            return this.res_;
        }

        /**
         * Field 1 only under bit 1, plus the unknown fields, cached after the first call.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.__R(1, this.res_);
                }

                // Includes what writeTo appends.
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * This message's unknown fields.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Bit 1.
         */
        public boolean hasRes() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor().hashCode();
                if (this.hasRes()) {
                    hash = (hash * 37 + 1) * 53 + this.getRes();
                }

                // Unknown fields are mixed in last.
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * Binds the index 5 table on first use.
         */
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AntiCodegetverify.antiReportRspFieldAccessorTable.ensureFieldAccessorsInitialized(AntiReportRsp.class, AntiReportRspBuilder.class);
        }

        /**
         * Caches whether field 1 is present.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasRes()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * An empty builder.
         */
        public AntiReportRspBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * A builder with a parent.
         */
        protected AntiReportRspBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new AntiReportRspBuilder(parent);
        }

        /**
         * A fresh builder for the default instance, otherwise a merged copy.
         */
        public AntiReportRspBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AntiReportRspBuilder() : (new AntiReportRspBuilder()).mergeRsp(this);
        }

        /**
         * Field 1 under bit 1, then the unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.__b0(1, this.res_);
            }

            // Unknown fields last.
            this.unknownFields.writeTo(output);
        }

        /**
         * Mutable builder with one int and one bit.
         */
        public static final class AntiReportRspBuilder extends GeneratedMessageV3.Builder<AntiReportRspBuilder> implements AntiReportRspOrBuilder {
            private int bitField0;
            private int res;

            /**
             * res 0, bit clear.
             */
            private AntiReportRspBuilder() {
                this.maybeForceBuilderInitialization();
            }

            /**
             * Keeps the parent for onChanged.
             */
            private AntiReportRspBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            /**
             * The index 5 descriptor.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return AntiCodegetverify.antiReportRspDescriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean useFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            /**
             * The shared table with this message and builder bound.
             */
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AntiCodegetverify.antiReportRspFieldAccessorTable.ensureFieldAccessorsInitialized(AntiReportRsp.class, AntiReportRspBuilder.class);
            }

            /**
             * Narrows the return type only.
             */
            public AntiReportRspBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (AntiReportRspBuilder) super.addRepeatedField(field, value);
            }

            /**
             * Throws unless field 1 was set or merged in.
             */
            public AntiReportRsp build() {
                AntiReportRsp result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies res always and the bit only when set.
             */
            public AntiReportRsp buildPartial() {
                AntiReportRsp result = new AntiReportRsp(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;

                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.res_ = this.res;
                // Presence assigned after the value.
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            /**
             * -2 clears bit 1; res returns to 0.
             */
            public AntiReportRspBuilder clear() {
                super.clear();
                this.res = 0;
                this.bitField0 &= -2;
                return this;
            }

            /**
             * Reflective clear.
             */
            public AntiReportRspBuilder clearField(Descriptors.FieldDescriptor field) {
                return (AntiReportRspBuilder) super.clearField(field);
            }

            /**
             * No oneof; keeps the builder type.
             */
            public AntiReportRspBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (AntiReportRspBuilder) super.clearOneof(oneof);
            }

            /**
             * Clears bit 1 and zeroes res.
             */
            public AntiReportRspBuilder clearRes() {
                this.bitField0 &= -2;
                this.res = 0;
                this.onChanged();
                return this;
            }

            /**
             * Separate builder with equal state.
             */
            public AntiReportRspBuilder clone() {
                return (AntiReportRspBuilder) super.clone();
            }

            /**
             * The shared default instance.
             */
            public AntiReportRsp getDefaultInstanceForType() {
                return AntiReportRsp.getDefaultInstance();
            }

            /**
             * Skips the default instance; copies res when present and merges unknown fields.
             */
            public AntiReportRspBuilder mergeRsp(AntiReportRsp other) {
                if (other == AntiReportRsp.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasRes()) {
                        this.setRes(other.getRes());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Unchecked parse; the partial result is merged on failure and the unwrapped
             * IOException is rethrown.
             */
            public AntiReportRspBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AntiReportRsp parsedMessage = null;

                try {
                    parsedMessage = (AntiReportRsp) AntiReportRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException exception) {
                    // Recovers the partial message.
                    parsedMessage = (AntiReportRsp) exception.getUnfinishedMessage();
                    throw exception.unwrapIOException();
                } finally {
                    // Merges only when available.
                    if (parsedMessage != null) {
                        this.mergeRsp(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * The same type merges directly; others merge reflectively.
             */
            public AntiReportRspBuilder mergeFrom(Message other) {
                if (other instanceof AntiReportRsp) {
                    return this.mergeRsp((AntiReportRsp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Narrows the return type.
             */
            public final AntiReportRspBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (AntiReportRspBuilder) super.mergeUnknownFields(unknownFields);
            }

            /**
             * Reflective set.
             */
            public AntiReportRspBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (AntiReportRspBuilder) super.setField(field, value);
            }

            /**
             * No repeated field; keeps the builder type.
             */
            public AntiReportRspBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (AntiReportRspBuilder) super.setRepeatedField(field, index, value);
            }

            /**
             * Any int, 0 included, marks field 1 present.
             */
            public AntiReportRspBuilder setRes(int value) {
                this.bitField0 |= 1;
                this.res = value;
                this.onChanged();
                return this;
            }

            /**
             * Replaces the unknown fields.
             */
            public final AntiReportRspBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (AntiReportRspBuilder) super.setUnknownFields(unknownFields);
            }

            /**
             * Same as getDescriptor.
             */
            public Descriptors.Descriptor getDescriptorForType() {
                return AntiCodegetverify.antiReportRspDescriptor;
            }

            /**
             * The current value; 0 unless set.
             */
            public int getRes() {
                return this.res;
            }

            /**
             * Builder bit 1.
             */
            public boolean hasRes() {
                return (this.bitField0 & 1) == 1;
            }

            /**
             * Not cached; true exactly when bit 1 is set.
             */
            public final boolean isInitialized() {
                if (!this.hasRes()) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Read view shared by this message and its builder.
     */
    public interface AntiReportRspOrBuilder extends MessageOrBuilder {
        int getRes();

        boolean hasRes();
    }
}
