/*
 * Holds an immutable proto3 message made of a collection name and a string-to-string values map,
 * plus unknown bytes kept from parsing. Binary encoding and decoding are delegated to
 * ConfigNewFeatureDefaultsAdapter through the companion ADAPTER. equals and hashCode cover
 * unknownFields and both fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ConfigNewFeatureDefaults(
    val collection: String = "",
    values: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigNewFeatureDefaults, Nothing>(ADAPTER, unknownFields) {
    /**
     * values is stored through Wire's immutableCopyOf rather than taken as the raw parameter,
     * which is why it is a body property and not a constructor val.
     */
    val values: Map<String, String> = immutableCopyOf("values", values)

    /**
     * The builder type is Nothing, so no builder exists and this always throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigNewFeatureDefaults) return false
        if (unknownFields != other.unknownFields) return false
        if (collection != other.collection) return false
        if (values != other.values) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero means the hash has not been computed yet, so it is cached after the first call. A
        // hash that happens to come out as 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + collection.hashCode()
            result = result * 37 + values.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """collection=${sanitize(collection)}"""
        // collection is printed even when empty, but values is printed only when it has entries.
        if (values.isNotEmpty()) result += """values=$values"""
        return result.joinToString(prefix = "ConfigNewFeatureDefaults{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConfigNewFeatureDefaults> = ConfigNewFeatureDefaultsAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            ConfigNewFeatureDefaults::class,
            Syntax.PROTO_3
        )
    }
}
