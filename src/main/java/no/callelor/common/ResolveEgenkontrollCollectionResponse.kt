/*
 * Immutable proto3 message holding two strings, collectionName and globalId, plus unknown fields.
 * Its companion ADAPTER handles the wire format, while equals, hashCode and toString here give it
 * value semantics.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ResolveEgenkontrollCollectionResponse(
  val collectionName: String = "",
  val globalId: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ResolveEgenkontrollCollectionResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Unknown fields count toward equality, so two messages with the same strings but different
   * unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ResolveEgenkontrollCollectionResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (collectionName != other.collectionName) return false
    if (globalId != other.globalId) return false
    return true
  }

  /**
   * Cached after the first computation, with 0 meaning unset. Each field is folded in with
   * multiplier 37, starting from the unknown-field hash.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + collectionName.hashCode()
      result = result * 37 + globalId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both fields are always printed, even when empty. sanitize is applied to the values before
    // they are joined.
    result += """collectionName=${sanitize(collectionName)}"""
    result += """globalId=${sanitize(globalId)}"""
    return result.joinToString(prefix = "ResolveEgenkontrollCollectionResponse{", separator = ", ",
        postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ResolveEgenkontrollCollectionResponse> =
        ResolveEgenkontrollCollectionResponseAdapter(FieldEncoding.LENGTH_DELIMITED,
        ResolveEgenkontrollCollectionResponse::class, Syntax.PROTO_3)
  }

  /**
   * The message has no builder, so this always throws UnsupportedOperationException.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
