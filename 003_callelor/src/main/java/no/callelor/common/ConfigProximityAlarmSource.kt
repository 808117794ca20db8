/*
 * Defines the ConfigProximityAlarmSource message. Its equality, hash and text form cover a(),
 * type, id and the filter list. It is encoded through ConfigProximityAlarmSourceAdapter, which is
 * held in the companion ADAPTER and passed to the Message superclass. Instances come only from the
 * constructor, because newBuilder always throws.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * Source of a proximity alarm: a type, an id and filters of which any one must match.
 */
@SuppressWarnings("hiding")
public class ConfigProximityAlarmSource(
  public val type: String = DEFAULT_TYPE,
  public val id: String = DEFAULT_ID,
  whereFilterAnyOf: List<ConfigProximityAlarmFilter> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigProximityAlarmSource, Nothing>(ADAPTER, unknownFields) {
  // Immutable copy of the given filters.
  public val whereFilterAnyOf: List<ConfigProximityAlarmFilter> = b.a("whereFilterAnyOf",
      whereFilterAnyOf)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigProximityAlarmSource) return false
    // a() is compared before the declared fields. Two sources with equal type, id and filters are
    // still unequal when their a() results differ.
    if (a() != other.a()) return false
    if (type != other.type) return false
    if (id != other.id) return false
    // List equality depends on order: filters [A, B] and [B, A] make two sources unequal even
    // though both lists hold the same filters.
    if (whereFilterAnyOf != other.whereFilterAnyOf) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, and 0 means "not computed", so a hash of exactly 0 is
   * recomputed on each call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      // Each field is folded in as result * 37 plus its hash, and Int overflow wraps silently.
      // Equal messages fold the same values in the same order, so they get the same hash.
      result = result * 37 + type.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + whereFilterAnyOf.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=${b.a(type)}"""
    result += """id=${b.a(id)}"""
    // type and id are always printed, even at their defaults, but the filter list is shown only
    // when it has entries.
    if (whereFilterAnyOf.isNotEmpty()) {
      result += """whereFilterAnyOf=$whereFilterAnyOf"""
    }
    return result.joinToString(prefix = "ConfigProximityAlarmSource{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: w<ConfigProximityAlarmSource> =
        ConfigProximityAlarmSourceAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      ConfigProximityAlarmSource::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L

    public const val DEFAULT_TYPE: String = ""

    public const val DEFAULT_ID: String = ""
  }

  /**
   * Builders are not supported. Create instances through the constructor with named arguments, and
   * do the same to get a changed version.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
