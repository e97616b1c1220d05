package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientOnlineListBd {

    /**
     * Push telling that a user was kicked out of the channel by audit. Its fields are not read by any caller, so they are skipped when parsing.
     */
    public static final class KickOutChannelBroadcast extends MessageNano {

        public KickOutChannelBroadcast() {
            clear();
        }

        public KickOutChannelBroadcast clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public KickOutChannelBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
