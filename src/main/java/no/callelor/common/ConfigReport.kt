/*
 * Holds one ConfigReport message with collection and template strings, a list of language strings
 * and any unrecognised field bytes. The companion's ConfigReportAdapter is passed to the Message
 * superclass for serialisation. This class adds equality over all four values, a hash cached after
 * first use, and toString.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class ConfigReport(
  collection: String = "",
  template: String = "",
  languages: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ConfigReport, Nothing>(ADAPTER, unknownFields) {
  public val collection: String = collection

  public val template: String = template

  public val languages: List<String> = immutableCopyOf("languages", languages)

  // No builders exist for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigReport) return false
    if (unknownFields != other.unknownFields) return false
    if (collection != other.collection) return false
    if (template != other.template) return false
    if (languages != other.languages) return false
    return true
  }

  /**
   * result * 37 folds in each field in declaration order. A result of 0 is treated as uncached and
   * is recomputed on the next call.
   */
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
    result += """collection=${sanitize(collection)}"""
    result += """template=${sanitize(template)}"""
    // languages is printed only when non-empty and, like the two strings, goes through sanitize
    // first.
    if (languages.isNotEmpty()) result += """languages=${sanitize(languages)}"""
    return result.joinToString(prefix = "ConfigReport{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConfigReport> = ConfigReportAdapter(FieldEncoding.LENGTH_DELIMITED,
        ConfigReport::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
