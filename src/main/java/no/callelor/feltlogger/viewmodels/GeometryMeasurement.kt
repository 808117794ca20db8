/*
 * Immutable protobuf message that holds a geometry measurement: its kind, a numeric value and a
 * geometry JSON string. Equality, a cached hash and a text form are built from those fields and
 * value.a(). Serialization goes through the shared ADAPTER, and newBuilder always throws, so
 * changed copies have to be made through the constructor.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GeometryMeasurement(
  val kind: GeometryKind = GeometryKind.NONE,
  val value_: Double = 0.0,
  val geometryJSON: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GeometryMeasurement, Nothing>(ADAPTER, unknownFields) {
  /** The length in metres or the area in decares, as [kind] says. */
  val value: Double get() = value_

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GeometryMeasurement) return false
    if (a() != other.a()) return false
    return kind == other.kind
        && value_ == other.value_
        && geometryJSON == other.geometryJSON
  }

  /**
   * The hash is computed once and stored in super.hashCode. Because 0 means not yet computed, a
   * message whose hash really is 0 recomputes it on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + kind.hashCode()
      result = result * 37 + value_.hashCode()
      result = result * 37 + geometryJSON.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "kind=$kind"
    result += "value_=$value_"
    // Only geometryJSON passes through sanitize; kind and value_ are printed as they are.
    result += "geometryJSON=${sanitize(geometryJSON)}"
    return result.joinToString(prefix = "PBGeometryMeasurement{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GeometryMeasurement> = GeometryMeasurementAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      GeometryMeasurement::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
