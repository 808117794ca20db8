/*
 * Holds one protobuf message with a repeated string field, a single string field and any bytes
 * from tags it does not recognise, as an immutable value. Since newBuilder throws, instances come
 * from the constructor or from the companion ADAPTER, which handles the wire bytes. equals and the
 * cached hash cover both fields and the unknown bytes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ConfigFeatureProjectionSourceSlot(
    labelFields: List<String> = emptyList(),
    val valueField: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ConfigFeatureProjectionSourceSlot, Nothing>(ADAPTER, unknownFields) {
    /**
     * The list is copied into an immutable one, so later changes to the caller's list cannot alter
     * this message or its cached hash.
     */
    val labelFields: List<String> = immutableCopyOf("labelFields", labelFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigFeatureProjectionSourceSlot) return false
        if (unknownFields != other.unknownFields) return false
        if (labelFields != other.labelFields) return false
        if (valueField != other.valueField) return false
        return true
    }

    override fun hashCode(): Int {
        // Message stores the hash in a field where 0 means not yet computed. A message whose real
        // hash is 0 is simply recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + labelFields.hashCode()
            result = result * 37 + valueField.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty label list is left out of the text, while valueField is always printed, even
        // when empty.
        if (labelFields.isNotEmpty()) result += """labelFields=${sanitize(labelFields)}"""
        result += """valueField=${sanitize(valueField)}"""
        return result.joinToString(prefix =
                "ConfigFeatureProjectionSourceSlot{",
                separator = ", ",
                postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConfigFeatureProjectionSourceSlot> =
                ConfigFeatureProjectionSourceSlotAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                ConfigFeatureProjectionSourceSlot::class,
                Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
