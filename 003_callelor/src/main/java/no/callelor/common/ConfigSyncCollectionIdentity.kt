package no.callelor.common

import com.b.a.a.b
import com.b.a.ag
import com.b.a.f
import com.b.a.r

/**
 * Defaults mirror proto3: the UNSPECIFIED enums and "" are the values the adapter never writes.
 */
class ConfigSyncCollectionIdentity(
  val cardinality: CollectionCardinality =
      CollectionCardinality.CONFIG_SYNC_COLLECTION_CARDINALITY_UNSPECIFIED,
  val ownerField: String = "",
  val globalIdMode: GlobalIdMode =
      GlobalIdMode.CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_UNSPECIFIED,
  globalIdFieldPriority: List<String> = emptyList(),
  unknownFields: l.f = l.f.b
) : r(ADAPTER, unknownFields) {
  /**
   * The argument passes through b.a with its field name before being stored; equals, hashCode and
   * toString use only the stored list.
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
    if (globalIdFieldPriority != other.globalIdFieldPriority) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in the base message; 0 means not computed yet.
    var result = super.a
    // A result of 0 is never cached, so such an instance recomputes its hash on every call.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + cardinality.hashCode()
      result = result * 37 + ownerField.hashCode()
      result = result * 37 + globalIdMode.hashCode()
      result = result * 37 + globalIdFieldPriority.hashCode()
      super.a = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """cardinality=$cardinality"""
    result += """ownerField=${b.a(ownerField)}"""
    result += """globalIdMode=$globalIdMode"""
    // Only the list is left out when empty; the scalar fields always print, even at their
    // defaults.
    if (globalIdFieldPriority.isNotEmpty()) result +=
        """globalIdFieldPriority=${b.a(globalIdFieldPriority)}"""
    return result.joinToString(prefix = "ConfigSyncCollectionIdentity{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: com.b.a.w<ConfigSyncCollectionIdentity> =
        ConfigSyncCollectionIdentityAdapter(
      f.LENGTH_DELIMITED,
      ConfigSyncCollectionIdentity::class,
      ag.PROTO_3
    )
  }
}
