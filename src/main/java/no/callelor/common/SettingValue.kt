/*
 * Models a protobuf message holding a single boolean plus any unrecognised wire bytes, with value
 * equality, a cached hash and a printable form. Its bytes are handled by the PbSettingValueAdapter
 * held in the companion.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class SettingValue(
        val boolValue: Boolean = false,

        unknownFields: ByteString = ByteString.EMPTY) : Message<SettingValue, Nothing>(ADAPTER, unknownFields) {

    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SettingValue) return false
        return unknownFields() == other.unknownFields()
                && boolValue == other.boolValue
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields().hashCode()
            // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so a true value
            // adds 1231 to 37 times the unknown-fields hash.
            result = result * 37 + boolValue.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val builder = mutableListOf<String>()
        // The value is printed even when false, unlike the optional fields of the other messages
        // here.
        builder += "boolValue=$boolValue"
        return builder.joinToString(prefix = "PBSettingValue{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SettingValue> = PbSettingValueAdapter(

                FieldEncoding.LENGTH_DELIMITED,
                SettingValue::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
