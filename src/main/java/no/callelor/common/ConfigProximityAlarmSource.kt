/*
 * Holds one ConfigProximityAlarmSource message: two strings, two lists of
 * ConfigProximityAlarmFilter, and the raw bytes of fields it did not recognise. The companion's
 * ADAPTER, a ConfigProximityAlarmSourceAdapter, is passed to the Message superclass and does all
 * the encoding and decoding. This class supplies value equality, a cached hash and a readable
 * toString.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class ConfigProximityAlarmSource(
  type: String = "",
  id: String = "",
  whereFilterAnyOf: List<ConfigProximityAlarmFilter> = emptyList(),
  whereFilterNoneOf: List<ConfigProximityAlarmFilter> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ConfigProximityAlarmSource, Nothing>(ADAPTER, unknownFields) {
  public val type: String = type

  public val id: String = id

  public val whereFilterAnyOf: List<ConfigProximityAlarmFilter> = immutableCopyOf("whereFilterAnyOf",
      whereFilterAnyOf)

  public val whereFilterNoneOf: List<ConfigProximityAlarmFilter> = immutableCopyOf("whereFilterNoneOf",
      whereFilterNoneOf)

  // No builders exist for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigProximityAlarmSource) return false
    // unknownFields is compared first, so two sources with the same known fields but different
    // unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (id != other.id) return false
    if (whereFilterAnyOf != other.whereFilterAnyOf) return false
    if (whereFilterNoneOf != other.whereFilterNoneOf) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cached field inherited from Message, and 0 there means not yet computed. A
    // real hash of 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + whereFilterAnyOf.hashCode()
      result = result * 37 + whereFilterNoneOf.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=${sanitize(type)}"""
    result += """id=${sanitize(id)}"""
    // The two strings are always printed, even when empty, while each list appears only when it
    // has entries.
    if (whereFilterAnyOf.isNotEmpty()) result += """whereFilterAnyOf=$whereFilterAnyOf"""
    if (whereFilterNoneOf.isNotEmpty()) result += """whereFilterNoneOf=$whereFilterNoneOf"""
    return result.joinToString(prefix = "ConfigProximityAlarmSource{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConfigProximityAlarmSource> =
        ConfigProximityAlarmSourceAdapter(FieldEncoding.LENGTH_DELIMITED,
        ConfigProximityAlarmSource::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
