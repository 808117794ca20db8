/*
 * Wraps a list of PBField entries as one immutable message and gives it value equality, a cached
 * hash and a text form. Encoding goes through the shared ADAPTER, and unrecognised bytes are kept
 * in unknownFields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class PBFields(
  fields: List<PBField> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PBFields, Nothing>(ADAPTER, unknownFields) {
  /**
   * The stored list is the one immutableCopyOf returns, not the caller's argument. equals and
   * hashCode compare it element by element, so order matters.
   */
  val fields: List<PBField> = immutableCopyOf("fields", fields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBFields) return false
    if (unknownFields != other.unknownFields) return false
    if (fields != other.fields) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fields.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out entirely, so an empty message prints as PBFields{}.
    if (fields.isNotEmpty()) result += """fields=$fields"""
    return result.joinToString(prefix = "PBFields{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PBFields> = PBFieldsAdapter(FieldEncoding.LENGTH_DELIMITED,
        PBFields::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
