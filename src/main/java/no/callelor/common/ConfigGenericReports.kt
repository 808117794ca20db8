/*
 * Immutable message that pairs one template string with a string-keyed map of static HTML
 * templates, plus unknown bytes kept from decoding. Wire handling goes through the companion
 * ADAPTER, built from ConfigGenericReportsAdapter. newBuilder throws, so instances come from the
 * constructor. equals and hashCode include the unknown bytes and compare the map by content.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ConfigGenericReports(
    val template: String = "",
    staticHtmlTemplates: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ConfigGenericReports, Nothing>(ADAPTER, unknownFields) {
    /**
     * The map is copied into an immutable one, so changes the caller makes to its own map
     * afterwards do not reach this message.
     */
    val staticHtmlTemplates: Map<String, String> = immutableCopyOf("staticHtmlTemplates", staticHtmlTemplates)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigGenericReports) return false
        if (unknownFields != other.unknownFields) return false
        if (template != other.template) return false
        if (staticHtmlTemplates != other.staticHtmlTemplates) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + template.hashCode()
            // A map's hash is the sum of its entries' hashes, so entry order does not affect the
            // result, and maps with equal content hash alike.
            result = result * 37 + staticHtmlTemplates.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """template=${sanitize(template)}"""
        // An empty map is left out of the text. A non-empty map is printed with its own toString,
        // without the sanitize step applied to template.
        if (staticHtmlTemplates.isNotEmpty()) result +=
                """staticHtmlTemplates=$staticHtmlTemplates"""
        return result.joinToString(prefix = "ConfigGenericReports{", separator = ", ", postfix =
                "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConfigGenericReports> = ConfigGenericReportsAdapter(
                FieldEncoding.LENGTH_DELIMITED, ConfigGenericReports::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
