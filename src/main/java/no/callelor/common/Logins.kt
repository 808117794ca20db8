/*
 * Models a protobuf message holding a repeated list of Login entries plus any unrecognised wire
 * bytes. It gives the message value equality, a cached hash and a printable form. Reading and
 * writing go through the companion ADAPTER, which is also handed to the Message base.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class Logins(
        logins: List<Login> = emptyList(), unknownFields: ByteString = ByteString.EMPTY) : Message<Logins, Nothing>(ADAPTER, unknownFields) {

    /**
     * Wire's immutableCopyOf gives the message its own unmodifiable list, and the name labels the
     * field in its errors.
     */
    val logins: List<Login> = immutableCopyOf("logins", logins)

    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Logins) return false
        return unknownFields() == other.unknownFields()
                && logins == other.logins
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero means the hash is not yet computed, so a hash that truly works out to 0 is
        // recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode()
            result = result * 37 + logins.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val builder = mutableListOf<String>()
        if (logins.isNotEmpty()) builder += "logins=$logins"
        return builder.joinToString(prefix = "PBSdLogins{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Logins> = LoginsAdapter(

                FieldEncoding.LENGTH_DELIMITED,
                Logins::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
