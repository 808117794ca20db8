/*
 * Holds one string, agsJson, as an immutable Wire proto3 message. Equality, the cached hash and
 * the printed form all cover agsJson plus any unknown fields kept from decoding. Encoding and
 * decoding go through the companion ADAPTER.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class BufferGeometryResponse(
    val agsJson: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BufferGeometryResponse, Nothing>(BufferGeometryResponse.ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BufferGeometryResponse) return false
        return when {
            unknownFields != other.unknownFields -> false
            this.agsJson != other.agsJson -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // The computed hash is cached in the message; 0 means not computed yet
        var result = super.hashCode
        // A hash that truly works out to 0 looks the same as "not cached", so it is recomputed on
        // every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + this.agsJson.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Wire's sanitize escapes characters such as commas and brackets so they cannot blur the
        // field separators.
        result.add("agsJson=" + sanitize(this.agsJson))
        return result.joinToString(
            prefix = "BufferGeometryResponse{",
            postfix = "}",
            separator = ", "
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BufferGeometryResponse> =
            BufferGeometryResponseAdapter(FieldEncoding.LENGTH_DELIMITED, BufferGeometryResponse::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Instances come only from the constructor; asking for a builder always throws.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
