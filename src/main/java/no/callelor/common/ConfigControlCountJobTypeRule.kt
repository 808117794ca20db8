/*
 * Carries one job-type rule as an immutable proto3 message: two strings, an ordered list of
 * ConfigControlCountRule tiers and an optional ConfigControlCountScaling. Every field, plus a(),
 * takes part in equals and hashCode, so two rules are equal only when all of them match, including
 * the order of the tiers. Serialization is left to the companion ADAPTER. newBuilder always
 * throws, so changing a rule means calling the constructor again.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class ConfigControlCountJobTypeRule(
  val collectionSuffix: String = "",
  val subType: String = "",
  tiers: List<ConfigControlCountRule> = emptyList(),
  val scaling: ConfigControlCountScaling? = null,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigControlCountJobTypeRule, Nothing>(ADAPTER, unknownFields) {
  val tiers: List<ConfigControlCountRule> = b.a("tiers", tiers)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigControlCountJobTypeRule) return false
    if (a() != other.a()) return false
    if (collectionSuffix != other.collectionSuffix) return false
    if (subType != other.subType) return false
    if (tiers != other.tiers) return false
    if (scaling != other.scaling) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + collectionSuffix.hashCode()
      result = result * 37 + subType.hashCode()
      result = result * 37 + tiers.hashCode()
      result = result * 37 + (scaling?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings are always printed, even when empty, whereas tiers and scaling are printed only
    // when non-empty or non-null.
    result += """collectionSuffix=${b.a(collectionSuffix)}"""
    result += """subType=${b.a(subType)}"""
    if (tiers.isNotEmpty()) result += """tiers=$tiers"""
    if (scaling != null) result += """scaling=$scaling"""
    return result.joinToString(prefix = "ConfigControlCountJobTypeRule{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigControlCountJobTypeRule> = ConfigControlCountJobTypeRuleAdapter(
      fieldEncoding = com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      type = ConfigControlCountJobTypeRule::class,
      syntax = com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Any caller that expects a builder gets UnsupportedOperationException here.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
