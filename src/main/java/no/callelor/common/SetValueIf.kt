/*
 * Models a protobuf message that pairs an optional Condition with two optional ItemValue results,
 * one named for the then case and one for the else case, and keeps unrecognised wire bytes
 * alongside. It supplies value equality, a cached hash and a printable form, while encoding and
 * decoding go through the companion ADAPTER.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class SetValueIf(
        val ifValueIs: Condition? = null,

        val thenSetValue: ItemValue? = null,

        val elseSetValue: ItemValue? = null,

        unknownFields: ByteString = ByteString.EMPTY) : Message<SetValueIf, Nothing>(ADAPTER, unknownFields) {

    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SetValueIf) return false
        // Unknown bytes take part in the comparison, so two messages with the same three fields
        // but different unread data are not equal.
        return unknownFields() == other.unknownFields()
                && ifValueIs == other.ifValueIs
                && thenSetValue == other.thenSetValue
                && elseSetValue == other.elseSetValue
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields().hashCode()
            // A null field adds 0, which keeps the hash defined whatever subset of the three
            // fields is set.
            result = result * 37 + (ifValueIs?.hashCode() ?: 0)
            result = result * 37 + (thenSetValue?.hashCode() ?: 0)
            result = result * 37 + (elseSetValue?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val builder = mutableListOf<String>()
        // Null fields are left out, so a message with none set prints as PBSetValueIf{}.
        if (ifValueIs != null) builder += "ifValueIs=$ifValueIs"
        if (thenSetValue != null) builder += "thenSetValue=$thenSetValue"
        if (elseSetValue != null) builder += "elseSetValue=$elseSetValue"
        return builder.joinToString(prefix = "PBSetValueIf{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SetValueIf> = SetValueIfAdapter(

                FieldEncoding.LENGTH_DELIMITED,
                SetValueIf::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
