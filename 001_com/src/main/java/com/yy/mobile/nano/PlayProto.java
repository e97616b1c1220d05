/*
 * Protobuf nano message with two int32 fields, id as field 1 and weight as field 2. Each is
 * written and counted only when non-zero, so a zero takes no bytes and reads back as the cleared
 * default.
 */
package com.yy.mobile.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Room play entries (nano messages). Only the fields that the room play list reads.
 */
public interface PlayProto {

	public static final class PlayInfo extends MessageNano {

		public int id;

		/** Sort key of the play list: heavier entries come first. */
		public int weight;

		public PlayInfo() {
			clear();
		}

		public PlayInfo clear() {
			id = 0;
			weight = 0;
			// -1 marks the cached serialized size as unknown, so it is recomputed before it is
			// used again.
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.id != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
			}
			if (this.weight != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.weight);
			}
			return size;
		}

		@Override
		public PlayInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// Tag is field number shifted left by 3 plus wire type 0 (varint): 8 is 1 << 3
					// for id, and 16 is 2 << 3 for weight.
					case 8: {
						this.id = input.readInt32();
						break;
					}
					case 16: {
						this.weight = input.readInt32();
						break;
					}
					default: {
						// Other fields are skipped; parseUnknownField returns false on an
						// end-group tag, which ends this message.
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.id != 0) {
				output.writeInt32(1, this.id);
			}
			if (this.weight != 0) {
				output.writeInt32(2, this.weight);
			}
			super.writeTo(output);
		}

		public static PlayInfo parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			// Parses into a fresh cleared message, so fields absent from the bytes stay 0.
			return MessageNano.mergeFrom(new PlayInfo(), data);
		}
	}
}
