/*
 * Holds one geometry record: a numeric id, a global id string, raw geometry bytes and a style id.
 * Equality, hashing and the text form are built over those four fields and a(). Messages are
 * encoded through the shared ADAPTER and cannot be changed through a builder.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag

class Geometry(
  val GeometryId: Long = 0L,
  val GlobalId: String = "",
  val Geom: okio.ByteString = okio.ByteString.EMPTY,
  val StyleId: Int = 0,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<Geometry, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Geometry) return false
    // Because a() is compared before the named fields, two messages with equal fields but
    // different a() values are unequal.
    if (a() != other.a()) return false
    if (GeometryId != other.GeometryId) return false
    if (GlobalId != other.GlobalId) return false
    if (Geom != other.Geom) return false
    if (StyleId != other.StyleId) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, and 0 means not yet computed. A hash that works out to 0 is
   * recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + GeometryId.hashCode()
      result = result * 37 + GlobalId.hashCode()
      result = result * 37 + Geom.hashCode()
      result = result * 37 + StyleId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "GeometryId=$GeometryId"
    result += "GlobalId=${b.a(GlobalId)}"
    // Geom uses ByteString's own toString, while GlobalId goes through b.a.
    result += "Geom=$Geom"
    result += "StyleId=$StyleId"
    return result.joinToString(prefix = "PBGeometry{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * Built once for the class with LENGTH_DELIMITED encoding and proto3 syntax, and every
     * Geometry passes it to its Message superclass.
     */
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<Geometry> = GeometryAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, Geometry::class, ag.PROTO_3)
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
