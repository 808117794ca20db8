/*
 * Holds one geometry text field as an immutable protobuf message whose bytes are read and written
 * by ElevationRequestAdapter through the shared ADAPTER. Tags that the message does not know are
 * kept in unknownFields, so they survive a decode and a re-encode, and they also take part in
 * equality and hashing.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Instances come only from this constructor, since newBuilder throws. Both parameters default to
 * empty values, and the adapter leaves empty values off the wire.
 */
class ElevationRequest(geometryJSON: String = "", unknownFields: ByteString = ByteString.EMPTY) : Message<ElevationRequest, Nothing>(ADAPTER, unknownFields) {
    val geometryJSON: String = geometryJSON

    override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is ElevationRequest) return false
        if(unknownFields() != other.unknownFields()) return false
        if(geometryJSON != other.geometryJSON) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed, so a message whose
        // hash works out to exactly 0 recomputes it on every call.
        var result = super.hashCode
        if(result == 0) {
            result = unknownFields().hashCode()
            result = result * 37 + geometryJSON.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """geometryJSON=${sanitize(geometryJSON)}"""
        return result.joinToString(prefix = "ElevationRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ElevationRequest> = ElevationRequestAdapter(FieldEncoding.LENGTH_DELIMITED, ElevationRequest::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
