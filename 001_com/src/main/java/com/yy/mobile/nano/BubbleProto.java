package com.yy.mobile.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Bubble shown on a room play entry (nano message). Its fields are not read by the app code.
 */
public interface BubbleProto {

	public static final class BubbleInfo extends MessageNano {

		public BubbleInfo() {
			cachedSize = -1;
		}

		@Override
		public BubbleInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
					return this;
				}
			}
		}
	}
}
