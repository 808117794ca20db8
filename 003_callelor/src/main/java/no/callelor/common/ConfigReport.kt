/*
 * Holds an immutable report configuration made of a collection name, a template name and a list of
 * language strings, encoded and decoded by the companion ADAPTER under proto3 rules. The languages
 * list is copied at construction. Equality and the cached hash include the unknown bytes kept from
 * decoding, so two reports that differ only in unrecognized fields are not equal.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ConfigReport(
  val collection: String = "",
  val template: String = "",
  languages: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigReport, Nothing>(ADAPTER, unknownFields) {
  /**
   * Copied into an unmodifiable list so that callers cannot change the message after it is built.
   */
  val languages: List<String> = immutableCopyOf("languages", languages)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigReport) return false
    if (unknownFields != other.unknownFields) return false
    if (collection != other.collection) return false
    if (template != other.template) return false
    if (languages != other.languages) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + collection.hashCode()
      result = result * 37 + template.hashCode()
      result = result * 37 + languages.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings are printed even when empty; sanitize escapes the values so that separators
    // inside them cannot be mistaken for the commas and braces joined here.
    result += """collection=${sanitize(collection)}"""
    result += """template=${sanitize(template)}"""
    if (languages.isNotEmpty()) result += """languages=${sanitize(languages)}"""
    // With empty strings and no languages, the output is ConfigReport{collection=, template=}.
    return result.joinToString(prefix = "ConfigReport{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ConfigReport> = ConfigReportAdapter(
       FieldEncoding.LENGTH_DELIMITED, ConfigReport::class, Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
