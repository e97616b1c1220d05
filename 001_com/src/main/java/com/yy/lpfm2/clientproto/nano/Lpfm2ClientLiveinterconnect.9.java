package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * These are protobuf nano message classes. Each one writes only non-default fields and parses by
 * tag, skipping fields it does not know.
 */
public interface Lpfm2ClientLiveinterconnect {
	//用户申请接龙
	public static final class ApplyInterconnectReq extends MessageNano {


		public static final int none = 0;
		public static final int min = 21;
		public static final int max = 1019;

		private static volatile ApplyInterconnectReq[] _emptyArray;

		/**
		 * This is double-checked locking. The volatile field lets callers skip the lock once it is
		 * set, and the zero-length array cannot be changed, so one shared instance serves every
		 * caller.
		 */
		public static ApplyInterconnectReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ApplyInterconnectReq[0];
					}
				}
			}
			return _emptyArray;
		}
		public String sid;

		public String ssid;

		/**
		 * 申请接龙用户的uid
		 */
		public long appliedUid;

		/**
		 * 哪种类型的接龙
		 */
		public int interconnectBzType;

		/**
		 * 只接受0或1
		 */
		public int opType;


		/**
		 * The constructor calls clear(), so every field starts at its default and no string is
		 * null.
		 */
		public ApplyInterconnectReq() {
			clear();
		}

		public ApplyInterconnectReq clear() {
			sid = "";
			ssid = "";
			appliedUid = 0L;
			interconnectBzType = 0;
			opType = 0;

			// Setting -1 marks the cached size stale, so the next size request recomputes it after
			// the fields were reset.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// String fields must stay non-null, because writeTo and computeSerializedSize call
			// equals on them. Empty strings and zero numbers are defaults and are never written,
			// so a receiver cannot tell a zero from an unset field.
			if (!this.sid.equals("")) {
				output.writeString(1, this.sid);
			}
			if (!this.ssid.equals("")) {
				output.writeString(2, this.ssid);
			}
			if (this.appliedUid != 0L) {
				// writeInt64 encodes a negative uid as a 10-byte varint.
				output.writeInt64(3, this.appliedUid);
			}
			if (this.interconnectBzType != 0) {
				output.writeInt32(4, this.interconnectBzType);
			}
			if (this.opType != 0) {
				output.writeInt32(5, this.opType);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// Every condition here must match writeTo exactly. The size serves as the length
			// prefix when this message is nested, and a mismatch corrupts the enclosing stream.
			if (!this.sid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
			}
			if (!this.ssid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.ssid);
			}
			if (this.appliedUid != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(3, this.appliedUid);
			}
			if (this.interconnectBzType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(4, this.interconnectBzType);
			}
			if (this.opType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(5, this.opType);
			}
			return size;
		}

		@Override
		public ApplyInterconnectReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			// The loop runs until tag 0 or an end-group tag, and each case consumes exactly one
			// field value.
			while (true) {
				int tag = input.readTag();
				// A tag is the field number times 8 plus the wire type. For example, 10 is field 1
				// length-delimited, 24 is field 3 varint and 40 is field 5 varint. Tag 0 means the
				// input has ended.
				switch (tag) {
					case 0:
						return this;
					default: {
						// Unknown fields are skipped, so a sender with extra fields still parses
						// here. A false result, from an end-group tag, stops parsing.
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						this.sid = input.readString();
						break;
					}
					case 18: {
						this.ssid = input.readString();
						break;
					}
					// Field 3 is read as a signed 64-bit varint, matching writeInt64 on the write
					// side.
					case 24: {
						this.appliedUid = input.readInt64();
						break;
					}
					case 32: {
						this.interconnectBzType = input.readInt32();
						break;
					}
					case 40: {
						// Only 0 and 1 are accepted for field 5. Any other value is read off the
						// stream and dropped, so opType keeps what it held before, which is 0
						// after clear().
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
								this.opType = value;
								break;
							default:
								// This continue restarts the outer tag loop and skips the break
								// below. The rejected value is not kept as an unknown field
								// either.
								continue;
						}
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			// The class name is returned when the base toString yields null or an empty string.
			String str = super.toString();
			return ((str == null) || str.isEmpty()) ? "ApplyInterconnectReq" : str;
		}
	}

	public static final class ApplyInterconnectResp extends MessageNano {


		public static final int none = 0;
		public static final int min = 22;
		public static final int max = 1019;

		private static volatile ApplyInterconnectResp[] _emptyArray;

		public static ApplyInterconnectResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ApplyInterconnectResp[0];
					}
				}
			}
			return _emptyArray;
		}
		/**
		 * This stays null unless field 1 was parsed or set, and it is only written when non-null.
		 */
		public Lpfm2ClientBase.BaseResp baseResp;

		/**
		 * 当前已申请列表
		 */
		public ApplyInfo[] applyInfoList;

		public String extend;


		public ApplyInterconnectResp() {
			clear();
		}

		public ApplyInterconnectResp clear() {
			baseResp = null;
			// The list defaults to the shared empty array rather than null, so after clear() its
			// length can be read directly.
			applyInfoList = ApplyInfo.emptyArray();
			extend = "";

			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.baseResp != null) {
				output.writeMessage(1, this.baseResp);
			}
			// A null array and null elements are both tolerated and simply not written. The
			// receiver gets only the non-null entries, in order.
			if (this.applyInfoList != null && this.applyInfoList.length > 0) {
				for (int i = 0; i < this.applyInfoList.length; i++) {
					ApplyInfo element = this.applyInfoList[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			if (!this.extend.equals("")) {
				output.writeString(3, this.extend);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.baseResp != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
			}
			if (this.applyInfoList != null && this.applyInfoList.length > 0) {
				for (int i = 0; i < this.applyInfoList.length; i++) {
					ApplyInfo element = this.applyInfoList[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2, element);
					}
				}
			}
			if (!this.extend.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
			}
			return size;
		}

		@Override
		public ApplyInterconnectResp mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						// A second field-1 entry merges into the existing baseResp instead of
						// replacing it, as protobuf does for embedded messages.
						if (this.baseResp == null) {
							this.baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.readMessage(this.baseResp);
						break;
					}
					case 18: {
						// This counts how many tag-18 entries follow back to back, including the
						// current one, so it is at least 1. New entries are appended after any
						// already held, so merging twice concatenates the lists: 2 held plus 3
						// read gives an array of 5.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
						int i = this.applyInfoList == null ? 0 : this.applyInfoList.length;
						ApplyInfo[] newArray = new ApplyInfo[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.applyInfoList, 0, newArray, 0, i);
						}
						// Every element but the last is followed by readTag() to consume the
						// repeated tag 18 that was already counted. The last element is read
						// without it, so the outer loop reads the next real tag.
						while (i < newArray.length - 1) {
							newArray[i] = new ApplyInfo();
							input.readMessage(newArray[i]);
							input.readTag();
							i++;
						}
						// Because arrayLength is at least 1, index i is always a valid slot for
						// this final element.
						newArray[i] = new ApplyInfo();
						input.readMessage(newArray[i]);
						this.applyInfoList = newArray;
						break;
					}
					// Field 3 here is the trailing extend string. A later occurrence replaces an
					// earlier one.
					case 26: {
						this.extend = input.readString();
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String str = super.toString();
			return ((str == null) || str.isEmpty()) ? "ApplyInterconnectResp" : str;
		}
	}


	/**
	 * 获取申请接龙列表
	 */
	public static final class GetApplyConnectListReq extends MessageNano {


		public static final int none = 0;
		public static final int min = 19;
		public static final int max = 1019;

		private static volatile GetApplyConnectListReq[] _emptyArray;

		public static GetApplyConnectListReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetApplyConnectListReq[0];
					}
				}
			}
			return _emptyArray;
		}
		public String sid;

		public String ssid;

		public int interconnectBzType;


		public GetApplyConnectListReq() {
			clear();
		}

		public GetApplyConnectListReq clear() {
			sid = "";
			ssid = "";
			interconnectBzType = 0;

			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!this.sid.equals("")) {
				output.writeString(1, this.sid);
			}
			if (!this.ssid.equals("")) {
				output.writeString(2, this.ssid);
			}
			if (this.interconnectBzType != 0) {
				output.writeInt32(3, this.interconnectBzType);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.sid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.sid);
			}
			if (!this.ssid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.ssid);
			}
			if (this.interconnectBzType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, this.interconnectBzType);
			}
			return size;
		}

		@Override
		public GetApplyConnectListReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						this.sid = input.readString();
						break;
					}
					case 18: {
						this.ssid = input.readString();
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
			return ((str == null) || str.isEmpty()) ? "GetApplyConnectListReq" : str;
		}
	}

	public static final class GetApplyConnectListResp extends MessageNano {


		public static final int none = 0;
		public static final int min = 20;
		public static final int max = 1019;

		private static volatile GetApplyConnectListResp[] _emptyArray;

		public static GetApplyConnectListResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetApplyConnectListResp[0];
					}
				}
			}
			return _emptyArray;
		}
		public Lpfm2ClientBase.BaseResp baseResp;

		/**
		 * 当前已申请列表
		 */
		public ApplyInfo[] applyInfoList;


		public GetApplyConnectListResp() {
			clear();
		}

		public GetApplyConnectListResp clear() {
			baseResp = null;
			applyInfoList = ApplyInfo.emptyArray();

			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.baseResp != null) {
				output.writeMessage(1, this.baseResp);
			}
			if (this.applyInfoList != null && this.applyInfoList.length > 0) {
				for (int i = 0; i < this.applyInfoList.length; i++) {
					ApplyInfo element = this.applyInfoList[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.baseResp != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
			}
			if (this.applyInfoList != null && this.applyInfoList.length > 0) {
				for (int i = 0; i < this.applyInfoList.length; i++) {
					ApplyInfo element = this.applyInfoList[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2, element);
					}
				}
			}
			return size;
		}

		@Override
		public GetApplyConnectListResp mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						// As in ApplyInterconnectResp, a repeated field-1 entry merges into the
						// baseResp already held.
						if (this.baseResp == null) {
							this.baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.readMessage(this.baseResp);
						break;
					}
					case 18: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
						int i = this.applyInfoList == null ? 0 : this.applyInfoList.length;
						ApplyInfo[] newArray = new ApplyInfo[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.applyInfoList, 0, newArray, 0, i);
						}
						while (i < newArray.length - 1) {
							newArray[i] = new ApplyInfo();
							input.readMessage(newArray[i]);
							input.readTag();
							i++;
						}
						newArray[i] = new ApplyInfo();
						input.readMessage(newArray[i]);
						this.applyInfoList = newArray;
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String str = super.toString();
			return ((str == null) || str.isEmpty()) ? "GetApplyConnectListResp" : str;
		}
	}


	//服务端单播当前已申请接龙列表
	public static final class ApplyInterconnectUpdateUnicast extends MessageNano {


		public static final int none = 0;
		public static final int min = 23;
		public static final int max = 1019;

		private static volatile ApplyInterconnectUpdateUnicast[] _emptyArray;

		public static ApplyInterconnectUpdateUnicast[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ApplyInterconnectUpdateUnicast[0];
					}
				}
			}
			return _emptyArray;
		}
		public ApplyInfo[] applyInfoList;

		public String seqid;


		public ApplyInterconnectUpdateUnicast() {
			clear();
		}

		public ApplyInterconnectUpdateUnicast clear() {
			applyInfoList = ApplyInfo.emptyArray();
			seqid = "";

			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.applyInfoList != null && this.applyInfoList.length > 0) {
				for (int i = 0; i < this.applyInfoList.length; i++) {
					ApplyInfo element = this.applyInfoList[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			// The seqid string is written after the list, but parsing accepts the fields in any
			// order.
			if (!this.seqid.equals("")) {
				output.writeString(2, this.seqid);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.applyInfoList != null && this.applyInfoList.length > 0) {
				for (int i = 0; i < this.applyInfoList.length; i++) {
					ApplyInfo element = this.applyInfoList[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			if (!this.seqid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.seqid);
			}
			return size;
		}

		@Override
		public ApplyInterconnectUpdateUnicast mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						// This uses the same append scheme as the other applyInfoList fields, but
						// here the list is field 1. The tag counted and consumed between elements
						// is therefore 10.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						int i = this.applyInfoList == null ? 0 : this.applyInfoList.length;
						ApplyInfo[] newArray = new ApplyInfo[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.applyInfoList, 0, newArray, 0, i);
						}
						while (i < newArray.length - 1) {
							newArray[i] = new ApplyInfo();
							input.readMessage(newArray[i]);
							input.readTag();
							i++;
						}
						newArray[i] = new ApplyInfo();
						input.readMessage(newArray[i]);
						this.applyInfoList = newArray;
						break;
					}
					case 18: {
						this.seqid = input.readString();
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String str = super.toString();
			return ((str == null) || str.isEmpty()) ? "ApplyInterconnectUpdateUnicast" : str;
		}
	}

	/**
	 * 接龙申请用户信息
	 */
	public static final class ApplyInfo extends MessageNano {


		private static volatile ApplyInfo[] _emptyArray;

		public static ApplyInfo[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ApplyInfo[0];
					}
				}
			}
			return _emptyArray;
		}
		/**
		 * 申请用户
		 */
		public Lpfm2ClientUser.UserInfo user;

		public String extend;


		public ApplyInfo() {
			clear();
		}

		public ApplyInfo clear() {
			user = null;
			extend = "";

			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.user != null) {
				output.writeMessage(1, this.user);
			}
			if (!this.extend.equals("")) {
				output.writeString(2, this.extend);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.user != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
			}
			if (!this.extend.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.extend);
			}
			return size;
		}

		@Override
		public ApplyInfo mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						// A repeated field-1 entry merges into the user already held rather than
						// replacing it.
						if (this.user == null) {
							this.user = new Lpfm2ClientUser.UserInfo();
						}
						input.readMessage(this.user);
						break;
					}
					case 18: {
						this.extend = input.readString();
						break;
					}
				}
			}
		}

		@Override
		public String toString() {
			String str = super.toString();
			return ((str == null) || str.isEmpty()) ? "ApplyInfo" : str;
		}
	}
}
