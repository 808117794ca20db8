/*
 * Wraps one string, value_, as an immutable protobuf message, together with any unknown fields
 * from decoding. Its companion ADAPTER, a JsonAdapter, does the encoding and decoding, and equals
 * and hashCode compare both the string and the unknown fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Json(
  val value_: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Json, Nothing>(ADAPTER, unknownFields) {
  // Builders are not generated for this message.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is Json) return false
    if (unknownFields != other.unknownFields) return false
    if (value_ != other.value_) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, and 0 means not yet computed, so a value that hashes to
   * 0 is recomputed on each call.
   */
  override fun hashCode(): kotlin.Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    // The string goes through sanitize and is printed even when it is empty.
    result += """value_=${sanitize(value_)}"""
    return result.joinToString(prefix = "Json{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: kotlin.Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<Json> = JsonAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      Json::class,
      Syntax.PROTO_3)
  }
}
