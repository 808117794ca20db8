/*
 * A message with two strings, two string lists and a flag, plus unknownFields, built only through
 * its constructor because newBuilder throws. The list arguments go through immutableCopyOf. The
 * companion's ConfigMapAddFeatureAdapter, set up for proto3 length-delimited encoding, is passed
 * to the superclass for serialization. Instances of it fill ConfigMap.addFeatures.
 */
package no.callelor.common

import com.squareup.wire.Syntax as ag
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class ConfigMapAddFeature(
  collection: String = "",
  displayname: String = "",
  excludeRoles: List<String> = emptyList(),
  defaultRecentTypes: List<String> = emptyList(),
  singleType: Boolean = false,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigMapAddFeature, Nothing>(ADAPTER, unknownFields) {
  val collection: String = collection

  val displayname: String = displayname

  val excludeRoles: List<String> = com.squareup.wire.internal.immutableCopyOf("excludeRoles", excludeRoles)

  val defaultRecentTypes: List<String> = com.squareup.wire.internal.immutableCopyOf("defaultRecentTypes", defaultRecentTypes)

  val singleType: Boolean = singleType

  /**
   * a() is compared first, then the five fields. Lists compare element by element in order, so the
   * same roles in a different order make two features unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigMapAddFeature) return false
    if (a() != other.a()) return false
    if (collection != other.collection) return false
    if (displayname != other.displayname) return false
    if (excludeRoles != other.excludeRoles) return false
    if (defaultRecentTypes != other.defaultRecentTypes) return false
    if (singleType != other.singleType) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is computed once and cached in the inherited field.
    var result = super.hashCode
    // Uses the same 37-multiplier chain as ConfigMap over a() and five fields. A computed hash of
    // 0 can't be told apart from "not yet computed", so it is rebuilt on each call.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + collection.hashCode()
      result = result * 37 + displayname.hashCode()
      result = result * 37 + excludeRoles.hashCode()
      result = result * 37 + defaultRecentTypes.hashCode()
      result = result * 37 + singleType.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Unlike ConfigMap, every string here, including each list entry, passes through sanitize.
   * collection, displayname and singleType are always listed, and the lists only when non-empty.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """collection=${com.squareup.wire.internal.sanitize(collection)}"""
    result += """displayname=${com.squareup.wire.internal.sanitize(displayname)}"""
    if (excludeRoles.isNotEmpty()) result += """excludeRoles=${com.squareup.wire.internal.sanitize(excludeRoles)}"""
    if (defaultRecentTypes.isNotEmpty()) result += """defaultRecentTypes=${com.squareup.wire.internal.sanitize(defaultRecentTypes)}"""
    result += """singleType=$singleType"""
    return result.joinToString(prefix = "ConfigMapAddFeature{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: w<ConfigMapAddFeature> = ConfigMapAddFeatureAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        ConfigMapAddFeature::class, ag.PROTO_3)
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
