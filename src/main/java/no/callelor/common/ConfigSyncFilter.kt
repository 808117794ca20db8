/*
 * Holds sync filter settings as an immutable proto3 message: four Boolean flags that default to
 * false and two lists of ConfigSyncFilterValue named ands and ors. Equality, hashing and the text
 * form all cover every flag, both lists and a(), and encoding goes through the companion ADAPTER,
 * a ConfigSyncFilterAdapter set up for length-delimited proto3.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r

public class ConfigSyncFilter(
  val syncEverything: Boolean = false,
  val useServiceOrderId: Boolean = false,
  val useParentGlobalId: Boolean = false,
  val syncWithoutActiveJob: Boolean = false,
  ands: List<ConfigSyncFilterValue> = emptyList(),
  ors: List<ConfigSyncFilterValue> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigSyncFilter, Nothing>(ADAPTER, unknownFields) {
  /**
   * Each list is stored as whatever b.a returns for its name and argument, which need not be the
   * list passed in.
   */
  public val ands: List<ConfigSyncFilterValue> = b.a("ands", ands)

  public val ors: List<ConfigSyncFilterValue> = b.a("ors", ors)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigSyncFilter) return false
    if (a() != other.a()) return false
    if (syncEverything != other.syncEverything) return false
    if (useServiceOrderId != other.useServiceOrderId) return false
    if (useParentGlobalId != other.useParentGlobalId) return false
    if (syncWithoutActiveJob != other.syncWithoutActiveJob) return false
    // The lists compare element by element and in order, using ConfigSyncFilterValue equality.
    if (ands != other.ands) return false
    if (ors != other.ors) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in the base message; 0 means not computed yet.
    var result = super.hashCode
    // The hash folds the fields in declaration order and multiplies by 37 at each step, so the
    // same true value in useServiceOrderId or in useParentGlobalId lands at a different position
    // and usually gives a different hash.
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + syncEverything.hashCode()
      result = result * 37 + useServiceOrderId.hashCode()
      result = result * 37 + useParentGlobalId.hashCode()
      result = result * 37 + syncWithoutActiveJob.hashCode()
      result = result * 37 + ands.hashCode()
      result = result * 37 + ors.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """syncEverything=$syncEverything"""
    result += """useServiceOrderId=$useServiceOrderId"""
    result += """useParentGlobalId=$useParentGlobalId"""
    result += """syncWithoutActiveJob=$syncWithoutActiveJob"""
    // Empty lists are left out of the text, so a default instance prints only its four flags, all
    // false.
    if (ands.isNotEmpty()) result += """ands=$ands"""
    if (ors.isNotEmpty()) result += """ors=$ors"""
    return result.joinToString(prefix = "ConfigSyncFilter{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigSyncFilter> = ConfigSyncFilterAdapter(
      f.LENGTH_DELIMITED,
      ConfigSyncFilter::class,
      ag.PROTO_3
    )
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
