/*
 * Holds a collection's cardinality, owner field, global id mode and an ordered list of field names
 * as an immutable proto3 message, with both enums defaulting to their UNSPECIFIED constants and
 * the string to empty. Equality, the cached hash and the text form cover all four fields plus a(),
 * and serialization goes through the companion ADAPTER.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r

class ConfigSyncCollectionIdentity(
  val cardinality: CollectionCardinality =
      CollectionCardinality.CONFIG_SYNC_COLLECTION_CARDINALITY_UNSPECIFIED,
  val ownerField: String = "",
  val globalIdMode: GlobalIdMode =
      GlobalIdMode.CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_UNSPECIFIED,
  globalIdFieldPriority: List<String> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigSyncCollectionIdentity, Nothing>(ADAPTER, unknownFields) {
  /**
   * The constructor argument goes through b.a with the field name, and the property keeps whatever
   * that call returns, not the argument itself.
   */
  public val globalIdFieldPriority: List<String> =
      b.a("globalIdFieldPriority", globalIdFieldPriority)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigSyncCollectionIdentity) return false
    if (a() != other.a()) return false
    if (cardinality != other.cardinality) return false
    if (ownerField != other.ownerField) return false
    if (globalIdMode != other.globalIdMode) return false
    // This is list equality, so the same names in a different order make two messages unequal.
    if (globalIdFieldPriority != other.globalIdFieldPriority) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in the base message; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + cardinality.hashCode()
      result = result * 37 + ownerField.hashCode()
      result = result * 37 + globalIdMode.hashCode()
      result = result * 37 + globalIdFieldPriority.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """cardinality=$cardinality"""
    result += """ownerField=${b.a(ownerField)}"""
    result += """globalIdMode=$globalIdMode"""
    // The list appears in the text only when it has entries, while both enums and ownerField are
    // always shown.
    if (globalIdFieldPriority.isNotEmpty()) result +=
        """globalIdFieldPriority=${b.a(globalIdFieldPriority)}"""
    return result.joinToString(prefix = "ConfigSyncCollectionIdentity{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigSyncCollectionIdentity> =
        ConfigSyncCollectionIdentityAdapter(
      f.LENGTH_DELIMITED,
      ConfigSyncCollectionIdentity::class,
      ag.PROTO_3
    )
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
