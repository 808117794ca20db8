/*
 * Holds an email and orgNum pair as an immutable protobuf message handled by
 * ForgotSkogdataPasswordRequestAdapter through ADAPTER. Equality covers both strings plus the
 * unknown bytes, and the hash mixes the same three in the same order, so both methods must change
 * together if a field is added.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Both strings default to empty, and an empty value is not written on encode, so a decoded request
 * cannot tell an empty field from a missing one.
 */
class ForgotSkogdataPasswordRequest(email: String = "", orgNum: String = "", unknownFields: ByteString = ByteString.EMPTY) : Message<ForgotSkogdataPasswordRequest, Nothing>(ADAPTER, unknownFields) {
    val email: String = email
    val orgNum: String = orgNum

    override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is ForgotSkogdataPasswordRequest) return false
        if(unknownFields() != other.unknownFields()) return false
        if(email != other.email) return false
        if(orgNum != other.orgNum) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in super.hashCode, and each field folds in as result * 37 + its hash, starting
        // from the hash of the unknown bytes.
        var result = super.hashCode
        if(result == 0) {
            result = unknownFields().hashCode()
            result = result * 37 + email.hashCode()
            result = result * 37 + orgNum.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """email=${sanitize(email)}"""
        result += """orgNum=${sanitize(orgNum)}"""
        return result.joinToString(prefix = "ForgotSkogdataPasswordRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ForgotSkogdataPasswordRequest> = ForgotSkogdataPasswordRequestAdapter(FieldEncoding.LENGTH_DELIMITED, ForgotSkogdataPasswordRequest::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
