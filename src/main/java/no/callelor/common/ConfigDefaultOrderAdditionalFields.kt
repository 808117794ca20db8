/*
 * Holds an immutable proto3 message of three strings, production, terrainTrackDamageBilling and
 * terrainTrackDamageResponsible, each defaulting to empty. Its companion ADAPTER handles
 * serialization for the Message base class. ConfigDefaultOrder embeds it as its optional field
 * tagged 3.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ConfigDefaultOrderAdditionalFields(
  val production: String = "",
  val terrainTrackDamageBilling: String = "",
  val terrainTrackDamageResponsible: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigDefaultOrderAdditionalFields, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigDefaultOrderAdditionalFields) return false
    // Unknown field bytes count toward equality, so messages that differ only in tags this code
    // does not read compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (production != other.production) return false
    if (terrainTrackDamageBilling != other.terrainTrackDamageBilling) return false
    if (terrainTrackDamageResponsible != other.terrainTrackDamageResponsible) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the base class after the first computation, with 0 doubling as the
    // not-yet-computed marker, so a genuine hash of 0 is recomputed every time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + production.hashCode()
      result = result * 37 + terrainTrackDamageBilling.hashCode()
      result = result * 37 + terrainTrackDamageResponsible.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three strings are always printed, including empty ones.
    result += """production=${sanitize(production)}"""
    result += """terrainTrackDamageBilling=${sanitize(terrainTrackDamageBilling)}"""
    result += """terrainTrackDamageResponsible=${sanitize(terrainTrackDamageResponsible)}"""
    return result.joinToString(prefix = "ConfigDefaultOrderAdditionalFields{", separator = ", ",
        postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * LENGTH_DELIMITED because this message is embedded in ConfigDefaultOrder as a length-prefixed
     * byte run. PROTO_3 means empty strings are treated as defaults.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<ConfigDefaultOrderAdditionalFields> =
        ConfigDefaultOrderAdditionalFieldsAdapter(FieldEncoding.LENGTH_DELIMITED,
        ConfigDefaultOrderAdditionalFields::class, Syntax.PROTO_3)
  }
}
