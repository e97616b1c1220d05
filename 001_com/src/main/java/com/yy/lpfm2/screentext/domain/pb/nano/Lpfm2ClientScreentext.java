package com.yy.lpfm2.screentext.domain.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientScreentext {

    /**
     * Request to set the room's screen text. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class SetScreenTextReq extends MessageNano {

        public SetScreenTextReq() {
            clear();
        }

        public SetScreenTextReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public SetScreenTextReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Answer to setting the screen text. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class SetScreenTextResp extends MessageNano {

        public SetScreenTextResp() {
            clear();
        }

        public SetScreenTextResp clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public SetScreenTextResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request for the room's screen text. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class QueryScreenTextReq extends MessageNano {

        public QueryScreenTextReq() {
            clear();
        }

        public QueryScreenTextReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public QueryScreenTextReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Answer with the room's screen text. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class QueryScreenTextResp extends MessageNano {

        public QueryScreenTextResp() {
            clear();
        }

        public QueryScreenTextResp clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public QueryScreenTextResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request whether screen text may be used. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class CheckAvailableReq extends MessageNano {

        public CheckAvailableReq() {
            clear();
        }

        public CheckAvailableReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public CheckAvailableReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Answer whether screen text may be used. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class CheckAvailableResp extends MessageNano {

        public CheckAvailableResp() {
            clear();
        }

        public CheckAvailableResp clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public CheckAvailableResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Push of a changed screen text to the room. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class ScreenTextBroadcast extends MessageNano {

        public ScreenTextBroadcast() {
            clear();
        }

        public ScreenTextBroadcast clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public ScreenTextBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Push of a screen-text audit result. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class AuditUnitcast extends MessageNano {

        public AuditUnitcast() {
            clear();
        }

        public AuditUnitcast clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public AuditUnitcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
