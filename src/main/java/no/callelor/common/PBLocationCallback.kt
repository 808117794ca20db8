/*
 * Immutable Wire message holding two optional nested messages, locationStatus and locationData,
 * coded by PBLocationCallbackAdapter through ADAPTER. A null field is left out of toString, so a
 * callback with both fields null prints as PBLocationCallback{}.
 */
package no.callelor.common

import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class PBLocationCallback(
  val locationStatus: LocationStatus? = null,
  val locationData: LocationData? = null,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<PBLocationCallback, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if(other === this) return true
    if(other !is PBLocationCallback) return false
    // a() is compared first and then both fields, where two nulls count as equal.
    if(a() != other.a()) return false
    if(locationStatus != other.locationStatus) return false
    if(locationData != other.locationData) return false
    return true
  }

  // The hash is computed once and cached in super.hashCode
  override fun hashCode(): Int {
    var result = super.hashCode
    if(result == 0) {
      result = a().hashCode()
      // A null field contributes 0, so with both fields null the result is a().hashCode() * 37 *
      // 37.
      result = result * 37 + (locationStatus?.hashCode() ?: 0)
      result = result * 37 + (locationData?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if(locationStatus != null) result += """locationStatus=$locationStatus"""
    if(locationData != null) result += """locationData=$locationData"""
    return result.joinToString(prefix= "PBLocationCallback{", separator= ", ", postfix= "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L
    @JvmField
    val ADAPTER: w<PBLocationCallback> = PBLocationCallbackAdapter(
      f.LENGTH_DELIMITED,
      PBLocationCallback::class,
      ag.PROTO_3
    )
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
