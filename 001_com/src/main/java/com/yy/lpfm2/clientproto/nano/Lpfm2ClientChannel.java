/*
 * Holds a nano protobuf message whose parser keeps no field values: mergeFrom reads each tag and
 * passes it to parseUnknownField, returning at tag 0 (end of input) or when that call returns
 * false. emptyArray lazily creates one shared zero-length array under InternalNano's lock.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientChannel {

    /**
     * Channel entry carried in Lpfm2ClientLivepublish (channelInfos). Its fields are not read by
     * any caller, so they are skipped when parsing.
     */
    public static final class ChannelInfo extends
            MessageNano {

        private static volatile ChannelInfo[] _emptyArray;

        public static ChannelInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // Checked again inside the lock so that racing threads create only one array;
                    // the volatile field makes the finished array visible to every thread.
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChannelInfo() {
            clear();
        }

        public ChannelInfo clear() {
            // -1 marks the serialized size as not yet computed.
            cachedSize = -1;
            return this;
        }

        @Override
        public ChannelInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
