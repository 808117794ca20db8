/*
 * Holds three string fields of a proto3 message as an immutable value, with equality, a cached
 * hash and a text form built from those fields plus the base message's a() value; encoding and
 * decoding go through the companion ADAPTER, which is the same adapter passed to the base class.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r

class ConfigSyncCollectionChild(
  val collectionName: String = "",
  val referenceField: String = "",
  val parentRefField: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigSyncCollectionChild, Nothing>(ADAPTER, unknownFields) {
  /**
   * Two instances are equal only when a() and all three strings match, with a() compared first.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigSyncCollectionChild) return false
    if (a() != other.a()) return false
    if (collectionName != other.collectionName) return false
    if (referenceField != other.referenceField) return false
    if (parentRefField != other.parentRefField) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in the base message; 0 means not computed yet.
    var result = super.hashCode
    // A hash that happens to compute to 0 is never kept, so it is recomputed on every call; the
    // Int arithmetic wraps on overflow.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + collectionName.hashCode()
      result = result * 37 + referenceField.hashCode()
      result = result * 37 + parentRefField.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """collectionName=${b.a(collectionName)}"""
    result += """referenceField=${b.a(referenceField)}"""
    result += """parentRefField=${b.a(parentRefField)}"""
    return result.joinToString(prefix = "ConfigSyncCollectionChild{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigSyncCollectionChild> = ConfigSyncCollectionChildAdapter(
      f.LENGTH_DELIMITED,
      ConfigSyncCollectionChild::class,
      ag.PROTO_3
    )
  }

  /**
   * Always throws, so a changed copy has to be made through the constructor with named arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
