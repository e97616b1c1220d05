/*
 * Defines protobuf-nano message classes for a client protocol: request and response pairs, a
 * broadcast, a unicast, and value messages that sit inside responses. Most requests and responses
 * carry a BaseReq or BaseResp header from Lpfm2ClientBase as field 1. Each class follows the same
 * cycle: the constructor calls clear to set proto3 defaults, and computeSerializedSize and writeTo
 * walk the fields in ascending number order, skipping defaults under identical tests. mergeFrom
 * reads tags until input ends, overwriting scalars, merging into existing nested messages and
 * appending to repeated arrays. LiveAssistantQueryResp holds LiveAssistantVo items,
 * LiveHistorySummaryResp holds an AnchorLevelVo and LiveDurationVo items, and unknown field
 * numbers are skipped so input with extra fields still parses.
 */
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts only as a namespace: it declares no members of its own, only the nested static message
 * classes below.
 */
public interface Lpfm2ClientLiveinfo {

	/**
	 * Request whose single field, number 1, is an optional BaseReq header; while the header is
	 * null the class adds no bytes of its own to the output.
	 */
	public static final class LivePopoutQueryReq  extends MessageNano {

		/**
		 * Holds the shared zero-length array returned by emptyArray; volatile so that a thread
		 * which reads it as non-null also sees the finished array.
		 */
		private static volatile LivePopoutQueryReq[] _emptyArray;

		public static final int min = 1;
		public static final int max = 2022;
		public static final int none = 0;

		/**
		 * Returns one array per class instead of allocating a new one each time; a zero-length
		 * array has no slots to change, so every caller can share it.
		 */
		public static LivePopoutQueryReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				// The lock is the one InternalNano shares across nano messages; the second null
				// test stops two threads that both passed the first test from each publishing its
				// own array.
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LivePopoutQueryReq[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Null means the header is absent: mergeFrom creates it the first time tag 10 appears, and
		 * sizing and writing skip it while null.
		 */
		public Lpfm2ClientBase.BaseReq baseReq;

		/**
		 * Fields get their defaults only through this call, so any field added to clear is also
		 * covered for new instances.
		 */
		public LivePopoutQueryReq() {
			clear();
		}

		/**
		 * Resets every field to its proto3 default and returns this, so a reused object can be
		 * refilled with msg.clear().mergeFrom(input).
		 */
		public LivePopoutQueryReq clear() {
			baseReq = null;
			// -1 marks the cached size as stale; without it, getCachedSize could return a size
			// computed for the old field values.
			cachedSize = -1;
			return this;
		}

		/**
		 * Must count exactly the bytes writeTo emits, under the same null tests: an enclosing
		 * message writes this size as a length prefix before the body. computeMessageSize adds
		 * tag, varint length and body, so a 5-byte BaseReq costs 1 + 1 + 5 = 7 bytes.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseReq);
			}
			return size;
		}

		/**
		 * Loops over tagged fields until input ends; it merges into the current state instead of
		 * replacing it, so a reused object should be cleared first.
		 */
		@Override
		public LivePopoutQueryReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					// readTag yields 0 once the input is exhausted, which ends the merge normally.
					case 0:
						return this;
					// Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
					case 10: {
						// An existing header is kept and merged into, so two occurrences of field
						// 1 in one input combine into a single header.
						if (baseReq == null) {
							baseReq = new Lpfm2ClientBase.BaseReq();
						}
						input.readMessage(baseReq);
						break;
					}
					default: {
						// parseUnknownField skips a field this class does not define and returns
						// false only for an end-group tag, which ends this message.
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		/**
		 * Emits fields in ascending number order under the same tests computeSerializedSize uses,
		 * then hands the stream to the superclass after them.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseReq != null) {
				output.writeMessage(1, baseReq);
			}
			super.writeTo(output);
		}

		/**
		 * Falls back to the bare class name when the base rendering is null or empty.
		 */
		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "LivePopoutQueryReq" : text);
		}
	}


	/**
	 * Reply holding a response header as field 1 and a boolean result as field 2; false is the
	 * default and is never sent, so a receiver cannot tell an explicit false from a missing one.
	 */
	public static final class LivePopoutQueryResp  extends MessageNano {

		private static volatile LivePopoutQueryResp[] _emptyArray;

		public static final int min = 2;
		public static final int max = 2022;
		public static final int none = 0;

		public static LivePopoutQueryResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LivePopoutQueryResp[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Null until set or parsed; mergeFrom allocates it lazily on tag 10.
		 */
		public Lpfm2ClientBase.BaseResp baseResp;
		/**
		 * Only true reaches the wire; after clear it reads false.
		 */
		public boolean result;

		public LivePopoutQueryResp() {
			clear();
		}

		public LivePopoutQueryResp clear() {
			baseResp = null;
			result = false;
			// Marks the cached size stale so the reset fields are measured again.
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseResp != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseResp);
			}
			// A true flag costs 2 bytes: one tag byte for field 2 as a varint plus one byte
			// holding 1.
			if (result != false) {
				size += CodedOutputByteBufferNano
						.computeBoolSize(2, result);
			}
			return size;
		}

		@Override
		public LivePopoutQueryResp mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						// Reuses an existing header, so repeated field-1 records merge into one
						// object.
						if (baseResp == null) {
							baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.readMessage(baseResp);
						break;
					}
					// Tag 16 is field 2 as a varint, (2 << 3) | 0; readBool treats any nonzero
					// varint as true.
					case 16: {
						result = input.readBool();
						break;
					}
					default: {
						// Any other field number, including ones this class does not define, is
						// skipped and the loop continues.
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseResp != null) {
				output.writeMessage(1, baseResp);
			}
			// Same test as in computeSerializedSize; changing one without the other breaks the
			// length prefix an enclosing message writes.
			if (result != false) {
				output.writeBool(2, result);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "LivePopoutQueryResp" : text);
		}
	}


	/**
	 * Same layout as LivePopoutQueryReq: only a BaseReq header at field 1, and nothing else is
	 * read or written.
	 */
	public static final class LivePopoutSaveReq  extends MessageNano {

		private static volatile LivePopoutSaveReq[] _emptyArray;

		public static final int min = 3;
		public static final int max = 2022;
		public static final int none = 0;

		public static LivePopoutSaveReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LivePopoutSaveReq[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Absent while null; mergeFrom creates it on the first tag 10.
		 */
		public Lpfm2ClientBase.BaseReq baseReq;

		public LivePopoutSaveReq() {
			clear();
		}

		public LivePopoutSaveReq clear() {
			baseReq = null;
			// Invalidates the cached size together with the field reset.
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// An unset header adds nothing, so a request with a null header sizes to the
			// superclass contribution alone.
			if (baseReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseReq);
			}
			return size;
		}

		@Override
		public LivePopoutSaveReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						// A header already present is merged into, not replaced.
						if (baseReq == null) {
							baseReq = new Lpfm2ClientBase.BaseReq();
						}
						input.readMessage(baseReq);
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Written only when set, matching the size test above.
			if (baseReq != null) {
				output.writeMessage(1, baseReq);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "LivePopoutSaveReq" : text);
		}
	}


	/**
	 * Save reply holding only a response header; unlike LivePopoutQueryResp it has no field 2, so
	 * a result flag in the input falls to the default branch and is skipped.
	 */
	public static final class LivePopoutSaveResp  extends MessageNano {

		private static volatile LivePopoutSaveResp[] _emptyArray;

		public static final int min = 4;
		public static final int max = 2022;
		public static final int none = 0;

		public static LivePopoutSaveResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LivePopoutSaveResp[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Null until set or parsed from tag 10.
		 */
		public Lpfm2ClientBase.BaseResp baseResp;

		public LivePopoutSaveResp() {
			clear();
		}

		public LivePopoutSaveResp clear() {
			baseResp = null;
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// Counts tag, length prefix and header body; nothing else contributes.
			if (baseResp != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseResp);
			}
			return size;
		}

		@Override
		public LivePopoutSaveResp mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						// Keeps an existing header so that repeated records of field 1 merge.
						if (baseResp == null) {
							baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.readMessage(baseResp);
						break;
					}
					default: {
						// Unknown fields are consumed and discarded; they are not retained for
						// writing back.
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseResp != null) {
				output.writeMessage(1, baseResp);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "LivePopoutSaveResp" : text);
		}
	}


	/**
	 * Request with only a BaseReq header at field 1; its reply carries a list of LiveAssistantVo
	 * items.
	 */
	public static final class LiveAssistantQueryReq  extends MessageNano {

		private static volatile LiveAssistantQueryReq[] _emptyArray;

		public static final int min = 5;
		public static final int max = 2022;
		public static final int none = 0;

		public static LiveAssistantQueryReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LiveAssistantQueryReq[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Absent while null; mergeFrom allocates it lazily.
		 */
		public Lpfm2ClientBase.BaseReq baseReq;

		public LiveAssistantQueryReq() {
			clear();
		}

		public LiveAssistantQueryReq clear() {
			baseReq = null;
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// A null header contributes nothing to the size.
			if (baseReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseReq);
			}
			return size;
		}

		@Override
		public LiveAssistantQueryReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						// Reuses the existing header so multiple field-1 records merge.
						if (baseReq == null) {
							baseReq = new Lpfm2ClientBase.BaseReq();
						}
						input.readMessage(baseReq);
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseReq != null) {
				output.writeMessage(1, baseReq);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "LiveAssistantQueryReq" : text);
		}
	}


	/**
	 * Reply holding a response header (field 1) and a repeated list of LiveAssistantVo (field 2),
	 * each list element sent as its own tagged record.
	 */
	public static final class LiveAssistantQueryResp  extends MessageNano {

		private static volatile LiveAssistantQueryResp[] _emptyArray;

		public static final int min = 6;
		public static final int max = 2022;
		public static final int none = 0;

		public static LiveAssistantQueryResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LiveAssistantQueryResp[0];
					}
				}
			}
			return _emptyArray;
		}

		public Lpfm2ClientBase.BaseResp baseResp;
		/**
		 * clear leaves this as the shared empty array rather than null; callers may still put null
		 * slots in it, and both sizing and writing skip those.
		 */
		public com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveAssistantVo[] liveAssistantVos;

		public LiveAssistantQueryResp() {
			clear();
		}

		public LiveAssistantQueryResp clear() {
			baseResp = null;
			// Points at the shared empty array so an unset list costs no allocation; mergeFrom
			// builds a new array instead of writing into this one.
			liveAssistantVos = com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveAssistantVo.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseResp != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseResp);
			}
			// Elements are not packed: each non-null element adds its own tag, length prefix and
			// body. Three items of 4 bytes each add 3 × (1 + 1 + 4) = 18 bytes.
			if (liveAssistantVos != null && liveAssistantVos.length > 0) {
				for (int i = 0; i < liveAssistantVos.length; i++) {
					com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveAssistantVo element = liveAssistantVos[i];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(2, element);
					}
				}
			}
			return size;
		}

		@Override
		public LiveAssistantQueryResp mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						if (baseResp == null) {
							baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.readMessage(baseResp);
						break;
					}
					// Tag 18 is field 2, length-delimited; each list element arrives as its own
					// record with this tag.
					case 18: {
						// Counts how many tag-18 records follow back to back, starting with the
						// one whose tag was just read, then rewinds the input so they can be read
						// below.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
						// Appends after any elements already held, so merging two inputs, or two
						// runs of field 2 split by another field, concatenates the lists.
						int i = liveAssistantVos == null ? 0 : liveAssistantVos.length;
						// Worked case: holding 2 items and finding 3 consecutive records gives
						// arrayLength 3, so i starts at 2 and newArray has 5 slots.
						com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveAssistantVo[] newArray = new com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveAssistantVo[i + arrayLength];
						if (i != 0) {
							System.arraycopy(liveAssistantVos, 0, newArray, 0, i);
						}
						// Fills all but the last new slot, consuming the next tag after each
						// element; that tag is known to be 18 because the records were counted as
						// consecutive. In the example this reads slots 2 and 3.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveAssistantVo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveAssistantVo();
						// Leaving the tag after the final record unread lets the outer loop's
						// readTag see it; in the example this fills slot 4.
						input.readMessage(newArray[i]);
						// The field is replaced only after every read succeeds, so an IOException
						// midway leaves the previous array in place.
						liveAssistantVos = newArray;
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseResp != null) {
				output.writeMessage(1, baseResp);
			}
			// Mirrors the size loop exactly, including skipping null elements, so the written
			// bytes match the computed size.
			if (liveAssistantVos != null && liveAssistantVos.length > 0) {
				for (int i = 0; i < liveAssistantVos.length; i++) {
					com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveAssistantVo element = liveAssistantVos[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "LiveAssistantQueryResp" : text);
		}
	}


	/**
	 * Item of LiveAssistantQueryResp with two strings and an int32; it carries no header and is
	 * only reached as a nested element.
	 */
	public static final class LiveAssistantVo  extends MessageNano {

		private static volatile LiveAssistantVo[] _emptyArray;

		/**
		 * Supplies the shared empty array that LiveAssistantQueryResp.clear installs for its list.
		 */
		public static LiveAssistantVo[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LiveAssistantVo[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Must be non-null when sizing or writing, since equals is called on it; clear sets it to
		 * the empty string.
		 */
		public String content;
		public String url;
		/**
		 * Sent as an int32 varint: a negative value is sign-extended to 10 bytes, so priority -1
		 * costs 11 bytes with its tag while 5 costs 2.
		 */
		public int priority;

		public LiveAssistantVo() {
			clear();
		}

		public LiveAssistantVo clear() {
			content = "";
			url = "";
			priority = 0;
			// Invalidates the cached size along with the field reset.
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// An empty string is the default and is left out entirely.
			if (!content.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(1, content);
			}
			if (!url.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(2, url);
			}
			if (priority != 0) {
				size += CodedOutputByteBufferNano
						.computeInt32Size(3, priority);
			}
			return size;
		}

		@Override
		public LiveAssistantVo mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// Tag 10 here is the string in field 1; a later occurrence overwrites an
					// earlier one.
					case 10: {
						content = input.readString();
						break;
					}
					// Tag 18 is field 2, length-delimited, read as a UTF-8 string.
					case 18: {
						url = input.readString();
						break;
					}
					// Tag 24 is field 3 as a varint, (3 << 3) | 0.
					case 24: {
						priority = input.readInt32();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (!content.equals("")) {
				output.writeString(1, content);
			}
			if (!url.equals("")) {
				output.writeString(2, url);
			}
			// Zero is omitted, so a receiver reads a missing priority as 0.
			if (priority != 0) {
				output.writeInt32(3, priority);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "LiveAssistantVo" : text);
		}
	}


	/**
	 * Request with a header plus sid and ssid as int64 (fields 2 and 3) and a notice string (field
	 * 4).
	 */
	public static final class NoticeModifyReq  extends MessageNano {

		private static volatile NoticeModifyReq[] _emptyArray;

		public static final int min = 7;
		public static final int max = 2022;
		public static final int none = 0;

		public static NoticeModifyReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new NoticeModifyReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public Lpfm2ClientBase.BaseReq baseReq;
		/**
		 * Zero is the default and is not sent; sid and ssid are independent and either may be
		 * omitted.
		 */
		public long sid;
		public long ssid;
		/**
		 * Must be non-null when sizing or writing; clear sets it to the empty string.
		 */
		public String notice;

		public NoticeModifyReq() {
			clear();
		}

		public NoticeModifyReq clear() {
			baseReq = null;
			sid = 0L;
			ssid = 0L;
			notice = "";
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseReq);
			}
			// int64 uses plain varints: sid 300 costs 1 tag byte + 2 bytes = 3, and any negative
			// value costs 1 + 10 = 11.
			if (sid != 0L) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, sid);
			}
			if (ssid != 0L) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(3, ssid);
			}
			if (!notice.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(4, notice);
			}
			return size;
		}

		@Override
		public NoticeModifyReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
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
					// Tag 16 is field 2 as a varint; a later occurrence overwrites the earlier
					// value.
					case 16: {
						sid = input.readInt64();
						break;
					}
					// Tag 24 is field 3 as a varint, (3 << 3) | 0.
					case 24: {
						ssid = input.readInt64();
						break;
					}
					// Tag 34 is field 4, length-delimited: (4 << 3) | 2 = 34.
					case 34: {
						notice = input.readString();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseReq != null) {
				output.writeMessage(1, baseReq);
			}
			// Each scalar is written only when it differs from its default, mirroring the size
			// tests field by field.
			if (sid != 0L) {
				output.writeInt64(2, sid);
			}
			if (ssid != 0L) {
				output.writeInt64(3, ssid);
			}
			if (!notice.equals("")) {
				output.writeString(4, notice);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "NoticeModifyReq" : text);
		}
	}


	/**
	 * Reply carrying only a response header at field 1.
	 */
	public static final class NoticeModifyResp  extends MessageNano {

		private static volatile NoticeModifyResp[] _emptyArray;

		public static final int min = 8;
		public static final int max = 2022;
		public static final int none = 0;

		public static NoticeModifyResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new NoticeModifyResp[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Null until set or parsed from tag 10.
		 */
		public Lpfm2ClientBase.BaseResp baseResp;

		public NoticeModifyResp() {
			clear();
		}

		public NoticeModifyResp clear() {
			baseResp = null;
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseResp != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseResp);
			}
			return size;
		}

		@Override
		public NoticeModifyResp mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						// A header already present absorbs the new record instead of being
						// replaced.
						if (baseResp == null) {
							baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.readMessage(baseResp);
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseResp != null) {
				output.writeMessage(1, baseResp);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "NoticeModifyResp" : text);
		}
	}


	/**
	 * Message with no header: uid as int64 (field 1), sid and ssid as strings (fields 2 and 3),
	 * notice (field 4) and timestamp as int64 (field 5).
	 */
	public static final class NoticeModifyBroadcast  extends MessageNano {

		private static volatile NoticeModifyBroadcast[] _emptyArray;

		public static final int min = 8001;
		public static final int max = 2022;
		public static final int none = 0;

		public static NoticeModifyBroadcast[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new NoticeModifyBroadcast[0];
					}
				}
			}
			return _emptyArray;
		}

		public long uid;
		/**
		 * Unlike NoticeModifyReq, where sid is int64 with tag 16, here it is a string with tag 18,
		 * so the two messages are not wire-compatible on this field.
		 */
		public String sid;
		public String ssid;
		public String notice;
		/**
		 * Sent as a plain int64 varint and omitted when zero.
		 */
		public long timestamp;

		public NoticeModifyBroadcast() {
			clear();
		}

		public NoticeModifyBroadcast clear() {
			uid = 0L;
			sid = "";
			ssid = "";
			notice = "";
			timestamp = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			// A zero uid adds nothing; a nonzero one adds 1 tag byte plus its varint length.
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
			if (!notice.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(4, notice);
			}
			if (timestamp != 0L) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(5, timestamp);
			}
			return size;
		}

		@Override
		public NoticeModifyBroadcast mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// Tag 8 is field 1 as a varint, (1 << 3) | 0.
					case 8: {
						uid = input.readInt64();
						break;
					}
					// A varint sid from NoticeModifyReq would arrive as tag 16, not 18, and fall
					// to the default branch as an unknown field.
					case 18: {
						sid = input.readString();
						break;
					}
					case 26: {
						ssid = input.readString();
						break;
					}
					case 34: {
						notice = input.readString();
						break;
					}
					// Tag 40 is field 5 as a varint, (5 << 3) | 0.
					case 40: {
						timestamp = input.readInt64();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (uid != 0L) {
				output.writeInt64(1, uid);
			}
			if (!sid.equals("")) {
				output.writeString(2, sid);
			}
			if (!ssid.equals("")) {
				output.writeString(3, ssid);
			}
			if (!notice.equals("")) {
				output.writeString(4, notice);
			}
			// Zero timestamps are omitted, so a receiver sees 0 when none was sent.
			if (timestamp != 0L) {
				output.writeInt64(5, timestamp);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "NoticeModifyBroadcast" : text);
		}
	}


	/**
	 * Request with only a BaseReq header at field 1.
	 */
	public static final class NoticeQueryReq  extends MessageNano {

		private static volatile NoticeQueryReq[] _emptyArray;

		public static final int min = 9;
		public static final int max = 2022;
		public static final int none = 0;

		public static NoticeQueryReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new NoticeQueryReq[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Absent while null; created by mergeFrom on tag 10.
		 */
		public Lpfm2ClientBase.BaseReq baseReq;

		public NoticeQueryReq() {
			clear();
		}

		public NoticeQueryReq clear() {
			baseReq = null;
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseReq);
			}
			return size;
		}

		@Override
		public NoticeQueryReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						// Reuses an existing header so repeated records merge.
						if (baseReq == null) {
							baseReq = new Lpfm2ClientBase.BaseReq();
						}
						input.readMessage(baseReq);
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseReq != null) {
				output.writeMessage(1, baseReq);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "NoticeQueryReq" : text);
		}
	}


	/**
	 * Reply holding a response header (field 1), a notice string (field 2) and an int32
	 * noticeStatus (field 3).
	 */
	public static final class NoticeQueryResp  extends MessageNano {

		private static volatile NoticeQueryResp[] _emptyArray;

		public static final int min = 10;
		public static final int max = 2022;
		public static final int none = 0;

		public static NoticeQueryResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new NoticeQueryResp[0];
					}
				}
			}
			return _emptyArray;
		}

		public Lpfm2ClientBase.BaseResp baseResp;
		/**
		 * Must be non-null when sizing or writing; clear sets it to the empty string.
		 */
		public String notice;
		/**
		 * Zero is the default and is never sent, so 0 and missing look the same to a receiver.
		 */
		public int noticeStatus;

		public NoticeQueryResp() {
			clear();
		}

		public NoticeQueryResp clear() {
			baseResp = null;
			notice = "";
			noticeStatus = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseResp != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseResp);
			}
			if (!notice.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(2, notice);
			}
			// A negative status would cost 10 varint bytes plus its tag, because int32 is
			// sign-extended on the wire.
			if (noticeStatus != 0) {
				size += CodedOutputByteBufferNano
						.computeInt32Size(3, noticeStatus);
			}
			return size;
		}

		@Override
		public NoticeQueryResp mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						if (baseResp == null) {
							baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.readMessage(baseResp);
						break;
					}
					// Tag 18 is field 2, length-delimited, read as a string.
					case 18: {
						notice = input.readString();
						break;
					}
					// Tag 24 is field 3 as a varint.
					case 24: {
						noticeStatus = input.readInt32();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseResp != null) {
				output.writeMessage(1, baseResp);
			}
			if (!notice.equals("")) {
				output.writeString(2, notice);
			}
			if (noticeStatus != 0) {
				output.writeInt32(3, noticeStatus);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "NoticeQueryResp" : text);
		}
	}


	/**
	 * Request with a header and a uid as int64 at field 2.
	 */
	public static final class LiveHistorySummaryReq  extends MessageNano {

		private static volatile LiveHistorySummaryReq[] _emptyArray;

		public static final int min = 11;
		public static final int max = 2022;
		public static final int none = 0;

		public static LiveHistorySummaryReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LiveHistorySummaryReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public Lpfm2ClientBase.BaseReq baseReq;
		/**
		 * Omitted when zero, so an unset uid is indistinguishable from 0.
		 */
		public long uid;

		public LiveHistorySummaryReq() {
			clear();
		}

		public LiveHistorySummaryReq clear() {
			baseReq = null;
			uid = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseReq);
			}
			if (uid != 0L) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, uid);
			}
			return size;
		}

		@Override
		public LiveHistorySummaryReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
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
					// Tag 16 is field 2 as a varint.
					case 16: {
						uid = input.readInt64();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseReq != null) {
				output.writeMessage(1, baseReq);
			}
			if (uid != 0L) {
				output.writeInt64(2, uid);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "LiveHistorySummaryReq" : text);
		}
	}


	/**
	 * Reply holding a response header (field 1), one AnchorLevelVo (field 2) and a repeated list
	 * of LiveDurationVo (field 3).
	 */
	public static final class LiveHistorySummaryResp  extends MessageNano {

		private static volatile LiveHistorySummaryResp[] _emptyArray;

		public static final int min = 12;
		public static final int max = 2022;
		public static final int none = 0;

		public static LiveHistorySummaryResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LiveHistorySummaryResp[0];
					}
				}
			}
			return _emptyArray;
		}

		public Lpfm2ClientBase.BaseResp baseResp;
		/**
		 * Singular nested message: null means absent, and a second occurrence in the input merges
		 * into the first.
		 */
		public com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.AnchorLevelVo anchorLevelVo;
		/**
		 * Holds the shared empty array after clear; null slots are skipped on write.
		 */
		public com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveDurationVo[] liveDurationVo;

		public LiveHistorySummaryResp() {
			clear();
		}

		public LiveHistorySummaryResp clear() {
			baseResp = null;
			anchorLevelVo = null;
			liveDurationVo = com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveDurationVo.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseResp != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseResp);
			}
			// Counted whenever non-null, even if every field inside is at its default, which costs
			// 2 bytes: tag and a zero length.
			if (anchorLevelVo != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(2, anchorLevelVo);
			}
			// Each element is counted as its own tagged, length-prefixed record.
			if (liveDurationVo != null && liveDurationVo.length > 0) {
				for (int i = 0; i < liveDurationVo.length; i++) {
					com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveDurationVo element = liveDurationVo[i];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(3, element);
					}
				}
			}
			return size;
		}

		@Override
		public LiveHistorySummaryResp mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						if (baseResp == null) {
							baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.readMessage(baseResp);
						break;
					}
					// Tag 18 is the singular AnchorLevelVo here, unlike LiveAssistantQueryResp
					// where tag 18 starts a repeated list.
					case 18: {
						if (anchorLevelVo == null) {
							anchorLevelVo = new com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.AnchorLevelVo();
						}
						input.readMessage(anchorLevelVo);
						break;
					}
					case 26: {
						// Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26; this counts the
						// consecutive records and rewinds.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
						// New records are appended after any already held.
						int i = liveDurationVo == null ? 0 : liveDurationVo.length;
						com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveDurationVo[] newArray = new com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveDurationVo[i + arrayLength];
						if (i != 0) {
							System.arraycopy(liveDurationVo, 0, newArray, 0, i);
						}
						// Reads every new element but the last, consuming the following tag after
						// each one.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveDurationVo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveDurationVo();
						// The tag after the last record stays unread for the outer loop.
						input.readMessage(newArray[i]);
						// Replaced only after all reads succeed, so a failed read keeps the
						// previous array.
						liveDurationVo = newArray;
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseResp != null) {
				output.writeMessage(1, baseResp);
			}
			if (anchorLevelVo != null) {
				output.writeMessage(2, anchorLevelVo);
			}
			// Writes elements in array order, matching the size loop so the length prefix stays
			// correct.
			if (liveDurationVo != null && liveDurationVo.length > 0) {
				for (int i = 0; i < liveDurationVo.length; i++) {
					com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinfo.LiveDurationVo element = liveDurationVo[i];
					if (element != null) {
						output.writeMessage(3, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "LiveHistorySummaryResp" : text);
		}
	}


	/**
	 * Value nested in LiveHistorySummaryResp: strings bdLevel and levelDesc, int32 yyLevel and
	 * int64 commitTime as fields 1 to 4.
	 */
	public static final class AnchorLevelVo  extends MessageNano {

		private static volatile AnchorLevelVo[] _emptyArray;

		public static AnchorLevelVo[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new AnchorLevelVo[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Must be non-null when sizing or writing; clear sets it to the empty string.
		 */
		public String bdLevel;
		public int yyLevel;
		/**
		 * Sent as an int64 varint and omitted when zero.
		 */
		public long commitTime;
		public String levelDesc;

		public AnchorLevelVo() {
			clear();
		}

		public AnchorLevelVo clear() {
			bdLevel = "";
			yyLevel = 0;
			commitTime = 0L;
			levelDesc = "";
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!bdLevel.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(1, bdLevel);
			}
			// A zero yyLevel is left out; a negative one costs 10 varint bytes plus its tag.
			if (yyLevel != 0) {
				size += CodedOutputByteBufferNano
						.computeInt32Size(2, yyLevel);
			}
			if (commitTime != 0L) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(3, commitTime);
			}
			if (!levelDesc.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(4, levelDesc);
			}
			return size;
		}

		@Override
		public AnchorLevelVo mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						bdLevel = input.readString();
						break;
					}
					// Tag 16 is field 2 as a varint, read as int32.
					case 16: {
						yyLevel = input.readInt32();
						break;
					}
					// Tag 24 is field 3 as a varint, read as int64.
					case 24: {
						commitTime = input.readInt64();
						break;
					}
					// Tag 34 is field 4, length-delimited.
					case 34: {
						levelDesc = input.readString();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (!bdLevel.equals("")) {
				output.writeString(1, bdLevel);
			}
			if (yyLevel != 0) {
				output.writeInt32(2, yyLevel);
			}
			if (commitTime != 0L) {
				output.writeInt64(3, commitTime);
			}
			if (!levelDesc.equals("")) {
				output.writeString(4, levelDesc);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "AnchorLevelVo" : text);
		}
	}


	/**
	 * Element of LiveHistorySummaryResp's list: a date string, a double duration and a subTagName
	 * string as fields 1 to 3.
	 */
	public static final class LiveDurationVo  extends MessageNano {

		private static volatile LiveDurationVo[] _emptyArray;

		/**
		 * Supplies the shared empty array that LiveHistorySummaryResp.clear installs for its list.
		 */
		public static LiveDurationVo[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LiveDurationVo[0];
					}
				}
			}
			return _emptyArray;
		}

		public String date;
		/**
		 * Sent as fixed 64 bits (wire type 1), so any non-default value costs 9 bytes: 1 tag byte
		 * plus 8.
		 */
		public double duration;
		public String subTagName;

		public LiveDurationVo() {
			clear();
		}

		public LiveDurationVo clear() {
			date = "";
			duration = 0D;
			subTagName = "";
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!date.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(1, date);
			}
			// Compares bit patterns rather than duration != 0: -0.0 has different bits from 0.0,
			// so it is written and keeps its sign, whereas a numeric test would treat it as zero
			// and drop it.
			if (Double.doubleToLongBits(duration)
					!= Double.doubleToLongBits(0D)) {
				size += CodedOutputByteBufferNano
						.computeDoubleSize(2, duration);
			}
			if (!subTagName.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(3, subTagName);
			}
			return size;
		}

		@Override
		public LiveDurationVo mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						date = input.readString();
						break;
					}
					// Tag 17 is field 2 with wire type 1 (64-bit): (2 << 3) | 1 = 17.
					case 17: {
						duration = input.readDouble();
						break;
					}
					// Tag 26 is field 3, length-delimited, read as a string.
					case 26: {
						subTagName = input.readString();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (!date.equals("")) {
				output.writeString(1, date);
			}
			// Same bit-pattern test as the size computation, so a -0.0 counted there is also
			// written here.
			if (Double.doubleToLongBits(duration)
					!= Double.doubleToLongBits(0D)) {
				output.writeDouble(2, duration);
			}
			if (!subTagName.equals("")) {
				output.writeString(3, subTagName);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "LiveDurationVo" : text);
		}
	}


	/**
	 * Request with a header and a uid as int64 at field 2, the same layout as
	 * LiveHistorySummaryReq.
	 */
	public static final class LiveHorizontalLiveWhiteQueryReq  extends MessageNano {

		private static volatile LiveHorizontalLiveWhiteQueryReq[] _emptyArray;

		public static final int min = 13;
		public static final int max = 2022;
		public static final int none = 0;

		public static LiveHorizontalLiveWhiteQueryReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LiveHorizontalLiveWhiteQueryReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public Lpfm2ClientBase.BaseReq baseReq;
		/**
		 * Omitted when zero.
		 */
		public long uid;

		public LiveHorizontalLiveWhiteQueryReq() {
			clear();
		}

		public LiveHorizontalLiveWhiteQueryReq clear() {
			baseReq = null;
			uid = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseReq);
			}
			// A nonzero uid adds 1 tag byte plus its varint length; any negative value takes 10.
			if (uid != 0L) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, uid);
			}
			return size;
		}

		@Override
		public LiveHorizontalLiveWhiteQueryReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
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
					case 16: {
						uid = input.readInt64();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseReq != null) {
				output.writeMessage(1, baseReq);
			}
			if (uid != 0L) {
				output.writeInt64(2, uid);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "LiveHorizontalLiveWhiteQueryReq" : text);
		}
	}


	/**
	 * Reply holding a response header and a boolean result at field 2; only true is sent.
	 */
	public static final class LiveHorizontalLiveWhiteQueryResp  extends MessageNano {

		private static volatile LiveHorizontalLiveWhiteQueryResp[] _emptyArray;

		public static final int min = 14;
		public static final int max = 2022;
		public static final int none = 0;

		public static LiveHorizontalLiveWhiteQueryResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LiveHorizontalLiveWhiteQueryResp[0];
					}
				}
			}
			return _emptyArray;
		}

		public Lpfm2ClientBase.BaseResp baseResp;
		/**
		 * Default false; a receiver sees false both when it was sent false and when the field is
		 * missing.
		 */
		public boolean result;

		public LiveHorizontalLiveWhiteQueryResp() {
			clear();
		}

		public LiveHorizontalLiveWhiteQueryResp clear() {
			baseResp = null;
			result = false;
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseResp != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseResp);
			}
			// A true result adds 2 bytes: tag and a single 1 byte.
			if (result != false) {
				size += CodedOutputByteBufferNano
						.computeBoolSize(2, result);
			}
			return size;
		}

		@Override
		public LiveHorizontalLiveWhiteQueryResp mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						if (baseResp == null) {
							baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.readMessage(baseResp);
						break;
					}
					// Tag 16 is field 2 as a varint; any nonzero value reads as true.
					case 16: {
						result = input.readBool();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseResp != null) {
				output.writeMessage(1, baseResp);
			}
			if (result != false) {
				output.writeBool(2, result);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "LiveHorizontalLiveWhiteQueryResp" : text);
		}
	}


	/**
	 * Request with only a BaseReq header at field 1.
	 */
	public static final class CheckCoverCompleteReq  extends MessageNano {

		private static volatile CheckCoverCompleteReq[] _emptyArray;

		public static final int min = 15;
		public static final int max = 2022;
		public static final int none = 0;

		public static CheckCoverCompleteReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CheckCoverCompleteReq[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Absent while null; mergeFrom allocates it on tag 10.
		 */
		public Lpfm2ClientBase.BaseReq baseReq;

		public CheckCoverCompleteReq() {
			clear();
		}

		public CheckCoverCompleteReq clear() {
			baseReq = null;
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseReq);
			}
			return size;
		}

		@Override
		public CheckCoverCompleteReq mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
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
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseReq != null) {
				output.writeMessage(1, baseReq);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "CheckCoverCompleteReq" : text);
		}
	}


	/**
	 * Reply holding a response header (field 1) and a tip string (field 2).
	 */
	public static final class CheckCoverCompleteResp  extends MessageNano {

		private static volatile CheckCoverCompleteResp[] _emptyArray;

		public static final int min = 16;
		public static final int max = 2022;
		public static final int none = 0;

		public static CheckCoverCompleteResp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CheckCoverCompleteResp[0];
					}
				}
			}
			return _emptyArray;
		}

		public Lpfm2ClientBase.BaseResp baseResp;
		/**
		 * Must be non-null when sizing or writing; an empty tip is not sent.
		 */
		public String tip;

		public CheckCoverCompleteResp() {
			clear();
		}

		public CheckCoverCompleteResp clear() {
			baseResp = null;
			tip = "";
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseResp != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, baseResp);
			}
			if (!tip.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(2, tip);
			}
			return size;
		}

		@Override
		public CheckCoverCompleteResp mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						if (baseResp == null) {
							baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.readMessage(baseResp);
						break;
					}
					// Tag 18 is field 2, length-delimited, read as a string.
					case 18: {
						tip = input.readString();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (baseResp != null) {
				output.writeMessage(1, baseResp);
			}
			if (!tip.equals("")) {
				output.writeString(2, tip);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "CheckCoverCompleteResp" : text);
		}
	}


	/**
	 * Message with no header: strings appid and serail (fields 1 and 2), an int32 status (field 3)
	 * and an int64 timestamp (field 4).
	 */
	public static final class PictureAuditUnicast  extends MessageNano {

		private static volatile PictureAuditUnicast[] _emptyArray;

		public static final int min = 17;
		public static final int max = 2022;
		public static final int none = 0;

		public static PictureAuditUnicast[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new PictureAuditUnicast[0];
					}
				}
			}
			return _emptyArray;
		}

		public String appid;
		public String serail;
		/**
		 * Zero is the default and is omitted on write.
		 */
		public int status;
		/**
		 * Field 4 here, whereas NoticeModifyBroadcast puts its timestamp at field 5; the two
		 * messages do not share numbering.
		 */
		public long timestamp;

		public PictureAuditUnicast() {
			clear();
		}

		public PictureAuditUnicast clear() {
			appid = "";
			serail = "";
			status = 0;
			timestamp = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!appid.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(1, appid);
			}
			if (!serail.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(2, serail);
			}
			// A negative status costs 10 varint bytes plus the tag; zero adds nothing.
			if (status != 0) {
				size += CodedOutputByteBufferNano
						.computeInt32Size(3, status);
			}
			if (timestamp != 0L) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(4, timestamp);
			}
			return size;
		}

		@Override
		public PictureAuditUnicast mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						appid = input.readString();
						break;
					}
					case 18: {
						serail = input.readString();
						break;
					}
					// Tag 24 is field 3 as a varint, read as int32.
					case 24: {
						status = input.readInt32();
						break;
					}
					// Tag 32 is field 4 as a varint, (4 << 3) | 0; a string at field 4 would
					// arrive as tag 34 and be skipped.
					case 32: {
						timestamp = input.readInt64();
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (!appid.equals("")) {
				output.writeString(1, appid);
			}
			if (!serail.equals("")) {
				output.writeString(2, serail);
			}
			if (status != 0) {
				output.writeInt32(3, status);
			}
			// Written last among the fields, keeping ascending field order before the superclass
			// writes.
			if (timestamp != 0L) {
				output.writeInt64(4, timestamp);
			}
			super.writeTo(output);
		}

		@Override
		public String toString() {
			String text = super.toString();
			return (text == null || text.isEmpty() ? "PictureAuditUnicast" : text);
		}
	}


}
