package com.yy.lpfm2.livebeautyconfig.domain.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientLivebeautyconfig {

    /**
     * Request for the room's beauty config. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class GetLiveBeautyConfigReq extends MessageNano {

        public GetLiveBeautyConfigReq() {
            clear();
        }

        public GetLiveBeautyConfigReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GetLiveBeautyConfigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Answer with the room's beauty config. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class GetLiveBeautyConfigResp extends MessageNano {

        public GetLiveBeautyConfigResp() {
            clear();
        }

        public GetLiveBeautyConfigResp clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GetLiveBeautyConfigResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request to change the room's beauty config. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class SetLiveBeautyConfigReq extends MessageNano {

        public SetLiveBeautyConfigReq() {
            clear();
        }

        public SetLiveBeautyConfigReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public SetLiveBeautyConfigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Answer to a beauty config change. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class SetLiveBeautyConfigResp extends MessageNano {

        public SetLiveBeautyConfigResp() {
            clear();
        }

        public SetLiveBeautyConfigResp clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public SetLiveBeautyConfigResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Push of a changed beauty config. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class LiveBeautyConfigUnitcast extends MessageNano {

        public LiveBeautyConfigUnitcast() {
            clear();
        }

        public LiveBeautyConfigUnitcast clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public LiveBeautyConfigUnitcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
