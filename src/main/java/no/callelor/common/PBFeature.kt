/*
 * Holds one feature record as an immutable proto3 message with nine optional fields plus any
 * unknown-field bytes, and gives it value equality, a cached hash and a readable string form.
 * Encoding and decoding go through the shared ADAPTER, a PBFeatureAdapter, which writes only the
 * fields that differ from their defaults. Changes are made with copy, which builds a new instance,
 * because newBuilder always throws.
 */
package no.callelor.common

import com.squareup.wire.`internal`.sanitize

class PBFeature(
        val geometry: PBGeometry? = null,

        val values: PBValues? = null,

        val fields: PBFields? = null,

        val geometryType: PBGeometryType = PBGeometryType.UNKNOWN,

        val attachments: PBAttachments? = null,

        val title: String = "",

        val editConfig: PBEditConfig? = null,

        val esriSymbolJson: String = "",

        val subtitle: String = "",

        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBFeature, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBFeature) return false
        // Unknown-field bytes count toward equality, so two features with equal known fields but
        // different preserved unknown data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (geometry != other.geometry) return false
        if (values != other.values) return false
        if (fields != other.fields) return false
        if (geometryType != other.geometryType) return false
        if (attachments != other.attachments) return false
        if (title != other.title) return false
        if (editConfig != other.editConfig) return false
        if (esriSymbolJson != other.esriSymbolJson) return false
        if (subtitle != other.subtitle) return false
        return true
    }

    // The result is cached in the base message's hashCode field.
    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero means the hash is not yet computed. A feature whose hash really comes out as 0 is
        // recomputed on every call, with the same result each time.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash, and a null nested message
            // adds 0. For example, a running 5 followed by a field hashing to 2 gives 5 * 37 + 2 =
            // 187.
            result = result * 37 + (geometry?.hashCode() ?: 0)
            result = result * 37 + (values?.hashCode() ?: 0)
            result = result * 37 + (fields?.hashCode() ?: 0)
            result = result * 37 + geometryType.hashCode()
            result = result * 37 + (attachments?.hashCode() ?: 0)
            result = result * 37 + title.hashCode()
            result = result * 37 + (editConfig?.hashCode() ?: 0)
            result = result * 37 + esriSymbolJson.hashCode()
            result = result * 37 + subtitle.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val elements = mutableListOf<String>()
        if (geometry != null) elements += """Geometry=$geometry"""
        if (values != null) elements += """Values=$values"""
        if (fields != null) elements += """Fields=$fields"""
        // The enum and the three strings are always printed, even at their defaults, while null
        // nested messages are left out. The strings pass through sanitize before printing.
        elements += """GeometryType=$geometryType"""
        if (attachments != null) elements += """attachments=$attachments"""
        elements += """title=${sanitize(title)}"""
        if (editConfig != null) elements += """editConfig=$editConfig"""
        elements += """EsriSymbolJson=${sanitize(esriSymbolJson)}"""
        elements += """subtitle=${sanitize(subtitle)}"""
        return elements.joinToString(prefix = "PBFeature{", separator = ", ", postfix = "}")
    }

    /**
     * Arguments left unset keep this instance's values, including its unknown fields, so a copy
     * re-encodes any unrecognised data it carried.
     */
    fun copy(
            geometry: PBGeometry? = this.geometry,
            values: PBValues? = this.values,
            fields: PBFields? = this.fields,
            geometryType: PBGeometryType = this.geometryType,
            attachments: PBAttachments? = this.attachments,
            title: String = this.title,
            editConfig: PBEditConfig? = this.editConfig,
            esriSymbolJson: String = this.esriSymbolJson,
            subtitle: String = this.subtitle,
            unknownFields: okio.ByteString = this.unknownFields
    ): PBFeature = PBFeature(geometry, values, fields, geometryType, attachments, title, editConfig, esriSymbolJson, subtitle, unknownFields)

    companion object {
        // JvmField exposes ADAPTER to Java callers as a plain static field.
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<PBFeature> = PBFeatureAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, PBFeature::class, com.squareup.wire.Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
