/*
 * Carries a graphic as two strings, one holding geometry JSON and one holding symbol JSON, plus
 * extra bytes passed to the Message superclass. Equality and the cached hash cover a() and both
 * strings, and the text output passes each string through b.a.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag

class Graphic(
  val geometryJSON: String = "",
  val symbolJSON: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<Graphic, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Graphic) return false
    // Because a() is compared first, two graphics with identical JSON strings can still be
    // unequal.
    if (a() != other.a()) return false
    if (geometryJSON != other.geometryJSON) return false
    if (symbolJSON != other.symbolJSON) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode. A result of 0 is not kept, so it is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + geometryJSON.hashCode()
      result = result * 37 + symbolJSON.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "geometryJSON=${b.a(geometryJSON)}"
    result += "symbolJSON=${b.a(symbolJSON)}"
    return result.joinToString(prefix = "PBGraphic{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<Graphic> = GraphicAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, Graphic::class, ag.PROTO_3)
  }

  /**
   * Always throws, so a copy with changed fields has to be made through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
