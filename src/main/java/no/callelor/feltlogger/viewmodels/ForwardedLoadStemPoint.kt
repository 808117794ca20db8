/*
 * Immutable protobuf message for one stem point, a globalId with x and y coordinates, serialized
 * through its companion ADAPTER. equals and hashCode both cover value.a() as well as the three
 * fields, so two points match only when that agrees too.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import no.callelor.common.WireInternal as b_2
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f_2
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/** Proto message PBForwardedLoadStemPoint. */
class ForwardedLoadStemPoint(
  val globalId: String = "",
  val x: Double = 0.0,
  val y: Double = 0.0,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY,
) : r<ForwardedLoadStemPoint, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ForwardedLoadStemPoint) return false
    if (a() != other.a()) return false
    if (globalId != other.globalId) return false
    if (x != other.x) return false
    if (y != other.y) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result; 0 means not yet computed, so a hash that works out to 0 is
    // recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + globalId.hashCode()
      result = result * 37 + x.hashCode()
      result = result * 37 + y.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """globalId=${b_2.a(globalId)}"""
    result += """x=$x"""
    result += """y=$y"""
    // Doubles print directly, so x = 1.5 and y = 2.0 end the text as x=1.5, y=2.0}.
    return result.joinToString(prefix = "PBForwardedLoadStemPoint{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    public val ADAPTER: w<ForwardedLoadStemPoint> =
        ForwardedLoadStemPointAdapter(f_2.LENGTH_DELIMITED,
        ForwardedLoadStemPoint::class, ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Always throws; new instances come from the constructor or ADAPTER.decode instead.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
