/*
 * Holds an agsJson string and a bufferRadius as an immutable Wire proto3 message. The companion
 * ADAPTER is passed to the Message base when each instance is built, and equals, hashCode and
 * toString are written out field by field.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class BufferGeometryRequest(
    val agsJson: String = "",
    val bufferRadius: Double = 0.0,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<BufferGeometryRequest, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BufferGeometryRequest) return false
        if (a() != other.a()) return false
        if (agsJson != other.agsJson) return false
        if (bufferRadius != other.bufferRadius) return false
        return true
    }
    /**
     * The result is cached in super.hashCode, and a zero there means it is not yet computed, so a
     * value that really hashes to 0 is recomputed on every call. With an empty agsJson, whose hash
     * is 0, the result is a().hashCode() * 1369 + bufferRadius.hashCode(), wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + agsJson.hashCode()
            result = result * 37 + bufferRadius.hashCode()
            super.hashCode = result
        }
        return result
    }
    override fun toString(): String {
        val result = ArrayList<String>()
        result += """agsJson=${b.a(agsJson)}"""
        result += """bufferRadius=$bufferRadius"""
        return result.joinToString(prefix = "BufferGeometryRequest{", separator = ", ", postfix = "}")
    }
    companion object {
        private const val serialVersionUID: Long = 0L
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<BufferGeometryRequest> = BufferGeometryRequestAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, BufferGeometryRequest::class, com.squareup.wire.Syntax.PROTO_3)
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
