/*
 * Holds the four-field result of a smoothing filter update as an immutable proto3 message, and
 * hands its encoding to the shared ADAPTER. equals, hashCode and copy all take unknownFields into
 * account alongside lat, lng, warningLevel and warningMessage.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class SmoothingFilterUpdateResponse(
  public val lat: Double = 0.0,
  public val lng: Double = 0.0,
  public val warningLevel: Double = 0.0,
  public val warningMessage: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SmoothingFilterUpdateResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Messages of this proto3 type have no builder, so callers construct them directly or use copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in proto2 syntax!")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SmoothingFilterUpdateResponse) return false
    // Two responses with the same fields but different retained unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (lat != other.lat) return false
    if (lng != other.lng) return false
    if (warningLevel != other.warningLevel) return false
    if (warningMessage != other.warningMessage) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the Message base field, where 0 means not yet computed. A result that
    // happens to be 0 is simply recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + lat.hashCode()
      result = result * 37 + lng.hashCode()
      result = result * 37 + warningLevel.hashCode()
      result = result * 37 + warningMessage.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Every field is printed even at its default, and warningMessage goes through sanitize before
    // it is added.
    result += """lat=$lat"""
    result += """lng=$lng"""
    result += """warningLevel=$warningLevel"""
    result += """warningMessage=${sanitize(warningMessage)}"""
    return result.joinToString(prefix = "SmoothingFilterUpdateResponse{", separator = ", ",
        postfix = "}")
  }

  /**
   * Any argument left out keeps this message's value, unknown bytes included.
   */
  public fun copy(
    lat: Double = this.lat,
    lng: Double = this.lng,
    warningLevel: Double = this.warningLevel,
    warningMessage: String = this.warningMessage,
    unknownFields: ByteString = this.unknownFields
  ): SmoothingFilterUpdateResponse = SmoothingFilterUpdateResponse(lat, lng, warningLevel,
      warningMessage, unknownFields)

  public companion object {
    // LENGTH_DELIMITED is the wire type this message takes when it is nested in another message.
    @JvmField
    public val ADAPTER: ProtoAdapter<SmoothingFilterUpdateResponse> =
        SmoothingFilterUpdateResponseAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            SmoothingFilterUpdateResponse::class,
            Syntax.PROTO_3
        )

    private const val serialVersionUID: Long = 0L
  }
}
