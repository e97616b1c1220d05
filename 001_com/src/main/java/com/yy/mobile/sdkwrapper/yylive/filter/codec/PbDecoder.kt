package com.yy.mobile.sdkwrapper.yylive.filter.codec

import com.google.protobuf.nano.CodedInputByteBufferNano

/**
 * Reads a service-data PB frame: field 1 is the uri (varint), field 2 the message body (bytes).
 * Other fields are skipped; a frame that cannot be read gives uri 0 and no body.
 */
object PbDecoder {
    fun decode(svcData: ByteArray): Pair<Int, ByteArray?> {
        var uri = 0
        var body: ByteArray? = null
        try {
            val input = CodedInputByteBufferNano.newInstance(svcData)
            while (true) {
                val tag = input.readTag()
                when {
                    tag == 0 -> break
                    tag == 8 -> // field 1, varint
                        uri = input.readUInt32()
                    tag == 18 -> // field 2, length-delimited
                        body = input.readBytes()
                    !input.skipField(tag) -> break
                }
            }
        } catch (e: Exception) {
            return Pair(0, null)
        }
        return Pair(uri, body)
    }
}
