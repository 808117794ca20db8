/*
 * An immutable proto3 message of eleven string fields, each defaulting to the empty string, plus
 * raw unknown bytes kept so they survive a decode and re-encode. equals, hashCode and toString
 * each cover all eleven fields and the unknown bytes. A field added to the constructor must
 * therefore be added to each of them and to MunicipalityAdapter as well. Encoding and decoding are
 * done by the shared ADAPTER, and there is no builder.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Municipality(
  val code: String = "",
  val parentCode: String = "",
  val level: String = "",
  val name: String = "",
  val shortName: String = "",
  val presentationName: String = "",
  val validFrom: String = "",
  val validTo: String = "",
  val validFromInRequestedRange: String = "",
  val validToInRequestedRange: String = "",
  val notes: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Municipality, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Municipality) return false
    // Unknown bytes count toward equality: two messages with the same eleven strings but different
    // unrecognised fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (parentCode != other.parentCode) return false
    if (level != other.level) return false
    if (name != other.name) return false
    if (shortName != other.shortName) return false
    if (presentationName != other.presentationName) return false
    if (validFrom != other.validFrom) return false
    if (validTo != other.validTo) return false
    if (validFromInRequestedRange != other.validFromInRequestedRange) return false
    if (validToInRequestedRange != other.validToInRequestedRange) return false
    if (notes != other.notes) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      // Each step multiplies by 37 and adds the next field's hash in constructor order, so
      // reordering these lines changes every hash value. The result is cached in super.hashCode,
      // and a total of 0 is recomputed on each call.
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + parentCode.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + shortName.hashCode()
      result = result * 37 + presentationName.hashCode()
      result = result * 37 + validFrom.hashCode()
      result = result * 37 + validTo.hashCode()
      result = result * 37 + validFromInRequestedRange.hashCode()
      result = result * 37 + validToInRequestedRange.hashCode()
      result = result * 37 + notes.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike the adapter, which skips empty fields, this prints every field even when empty, each
    // passed through sanitize before joining.
    result += """code=${sanitize(code)}"""
    result += """parentCode=${sanitize(parentCode)}"""
    result += """level=${sanitize(level)}"""
    result += """name=${sanitize(name)}"""
    result += """shortName=${sanitize(shortName)}"""
    result += """presentationName=${sanitize(presentationName)}"""
    result += """validFrom=${sanitize(validFrom)}"""
    result += """validTo=${sanitize(validTo)}"""
    result += """validFromInRequestedRange=${sanitize(validFromInRequestedRange)}"""
    result += """validToInRequestedRange=${sanitize(validToInRequestedRange)}"""
    result += """notes=${sanitize(notes)}"""
    return result.joinToString(prefix = "PBMunicipality{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * One shared adapter instance serves every Municipality and is also what the Municipalities
     * adapter uses for its list elements.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<Municipality> = MunicipalityAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      Municipality::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
