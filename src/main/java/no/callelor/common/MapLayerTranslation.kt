/*
 * Holds key, language and value_ strings as an immutable proto3 message, and hands encoding and
 * decoding to the companion's ADAPTER. Equality and hashing take in the three strings and any
 * unknown fields carried over from decoding. The hash is cached in the base Message once it has
 * been computed. There is no builder, so every instance comes from the constructor, whose defaults
 * are all empty strings.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class MapLayerTranslation(
    val key: String = "",
    val language: String = "",
    val value_: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<MapLayerTranslation, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MapLayerTranslation) return false
        if (unknownFields != other.unknownFields) return false
        if (key != other.key) return false
        if (language != other.language) return false
        if (value_ != other.value_) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + key.hashCode()
            result = result * 37 + language.hashCode()
            result = result * 37 + value_.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """key=${sanitize(key)}"""
        result += """language=${sanitize(language)}"""
        // The label keeps the trailing underscore of the property name, and each string passes
        // through sanitize before the parts are joined.
        result += """value_=${sanitize(value_)}"""
        return result.joinToString(prefix = "MapLayerTranslation{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L
        
        @JvmField
        val ADAPTER : ProtoAdapter<MapLayerTranslation> = MapLayerTranslationAdapter(FieldEncoding.LENGTH_DELIMITED, MapLayerTranslation::class, Syntax.PROTO_3)
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
