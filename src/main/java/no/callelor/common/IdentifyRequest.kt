/*
 * Holds an immutable protobuf message: a list of layer names, x and y coordinates, a map width in
 * meters, a wkid integer, a wait flag, and any unknown fields kept from decoding. Encoding and
 * decoding go through the shared ADAPTER in the companion object, an IdentifyRequestAdapter.
 * equals, hashCode and toString cover the declared fields, and equals and hashCode also cover the
 * unknown fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class IdentifyRequest(
  layerNames: List<String> = emptyList(),
  val x: Double = 0.0,
  val y: Double = 0.0,
  val mapWidthMeters: Double = 0.0,
  val wkid: Int = 0,
  val wait: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<IdentifyRequest, Nothing>(ADAPTER, unknownFields) {
  val layerNames: List<String> = immutableCopyOf("layerNames", layerNames)

  // Builders are not generated for this message.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is IdentifyRequest) return false
    // Unknown fields count toward equality, so two messages with the same declared values but
    // different extra bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (layerNames != other.layerNames) return false
    if (x != other.x) return false
    if (y != other.y) return false
    if (mapWidthMeters != other.mapWidthMeters) return false
    if (wkid != other.wkid) return false
    if (wait != other.wait) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    // super.hashCode caches the result, and 0 means not yet computed, so a message whose hash
    // really is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in by multiplying the running value by 37 before adding, so the same
      // values in a different field order give a different hash.
      result = result * 37 + layerNames.hashCode()
      result = result * 37 + x.hashCode()
      result = result * 37 + y.hashCode()
      result = result * 37 + mapWidthMeters.hashCode()
      result = result * 37 + wkid.hashCode()
      result = result * 37 + wait.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    // layerNames is left out when empty, but the scalar fields are always printed, even at their
    // defaults.
    if (layerNames.isNotEmpty()) result += 
        """layerNames=${sanitize(layerNames)}"""
    result += """x=$x"""
    result += """y=$y"""
    result += """mapWidthMeters=$mapWidthMeters"""
    result += """wkid=$wkid"""
    result += """wait=$wait"""
    return result.joinToString(prefix = "IdentifyRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: kotlin.Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<IdentifyRequest> = IdentifyRequestAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      IdentifyRequest::class,
      Syntax.PROTO_3)
  }
}
