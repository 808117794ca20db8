/*
 * Holds a collection of feature entries as an immutable proto3 message, together with shared
 * fields, a geometry type, a display field, sections, a title and a collection name. Its ADAPTER,
 * a PBFeaturesAdapter, handles wire encoding, while equality, hashing and printing follow the same
 * pattern as PBFeature.
 */
package no.callelor.common

import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize

class PBFeatures(
        features: List<PBFeatureEntry> = emptyList(),
        val fields: PBFields? = null,
        val geometryType: PBGeometryType = PBGeometryType.UNKNOWN,
        val displayField: PBDisplayField? = null,
        sections: List<PBSection> = emptyList(),
        val title: String = "",
        val collectionName: String = "",
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBFeatures, Nothing>(ADAPTER, unknownFields) {
    /**
     * immutableCopyOf copies the caller's list into a read-only one, so later changes to the list
     * that was passed in do not show in this message.
     */
    val features: List<PBFeatureEntry> = immutableCopyOf("Features", features)

    val sections: List<PBSection> = immutableCopyOf("Sections", sections)

    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBFeatures) return false
        if (unknownFields != other.unknownFields) return false
        // Lists are compared element by element in order, so the same entries in a different order
        // make the messages unequal.
        if (features != other.features) return false
        if (fields != other.fields) return false
        if (geometryType != other.geometryType) return false
        if (displayField != other.displayField) return false
        if (sections != other.sections) return false
        if (title != other.title) return false
        if (collectionName != other.collectionName) return false
        return true
    }

    // The result is cached in the base message's hashCode field.
    override fun hashCode(): Int {
        var result = super.hashCode
        // A hash that really works out to 0 is recomputed on each call, and the value is the same
        // every time.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + features.hashCode()
            result = result * 37 + (fields?.hashCode() ?: 0)
            result = result * 37 + geometryType.hashCode()
            result = result * 37 + (displayField?.hashCode() ?: 0)
            result = result * 37 + sections.hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + collectionName.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val elements = mutableListOf<String>()
        // Empty lists and null nested messages are left out, while the enum and both strings
        // always appear, with the strings sanitized.
        if (features.isNotEmpty()) elements += """Features=$features"""
        if (fields != null) elements += """Fields=$fields"""
        elements += """GeometryType=$geometryType"""
        if (displayField != null) elements += """DisplayField=$displayField"""
        if (sections.isNotEmpty()) elements += """Sections=$sections"""
        elements += """Title=${sanitize(title)}"""
        elements += """CollectionName=${sanitize(collectionName)}"""
        return elements.joinToString(prefix = "PBFeatures{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * The adapter is set up with length-delimited field encoding and proto3 syntax, and
         * JvmField exposes it to Java as a static field.
         */
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<PBFeatures> = PBFeaturesAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, PBFeatures::class, com.squareup.wire.Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
