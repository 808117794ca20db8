/*
 * Holds one add-feature entry of a map configuration as a Wire proto3 message with two strings and
 * two string lists, and hands all encoding and decoding to the companion ADAPTER. equals, hashCode
 * and toString each read the same four fields plus the value of a(), so a field added to the
 * constructor must also be added to all three and to the adapter. newBuilder always throws, so a
 * changed copy can only be made through the constructor.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class ConfigMapAddFeature(
  val collection: String = "",
  val displayname: String = "",
  excludeRoles: List<String> = emptyList(),
  defaultRecentTypes: List<String> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigMapAddFeature, Nothing>(ADAPTER, unknownFields) {
  /**
   * Both list properties hold what b.a returns for the field name and the constructor argument,
   * not the argument itself, and equals, hashCode, toString and the adapter all read that stored
   * value.
   */
  val excludeRoles: List<String> = b.a("excludeRoles", excludeRoles)

  val defaultRecentTypes: List<String> = b.a("defaultRecentTypes", defaultRecentTypes)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigMapAddFeature) return false
    return a() == other.a()
        && collection == other.collection
        && displayname == other.displayname
        && excludeRoles == other.excludeRoles
        && defaultRecentTypes == other.defaultRecentTypes
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning not yet computed, so a hash that comes out as 0
   * is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      // Each step multiplies by 37 and lets Int overflow wrap. With collection empty, whose hash
      // is 0, the value after this line is just 37 times the hash of a().
      result =
          a().hashCode() * 37 + collection.hashCode()
      result = result * 37 + displayname.hashCode()
      result = result * 37 + excludeRoles.hashCode()
      result = result * 37 + defaultRecentTypes.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """collection=${b.a(collection)}"""
    result += """displayname=${b.a(displayname)}"""
    // Empty lists are left out of the text, while both strings always appear, even when empty.
    if (excludeRoles.isNotEmpty()) result += """excludeRoles=${b.a(excludeRoles)}"""
    if (defaultRecentTypes.isNotEmpty()) result +=
        """defaultRecentTypes=${b.a(defaultRecentTypes)}"""
    return result.joinToString(prefix = "ConfigMapAddFeature{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: w<ConfigMapAddFeature> = ConfigMapAddFeatureAdapter(
      fieldEncoding = com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      kotlinClass = ConfigMapAddFeature::class,
      syntax = com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
