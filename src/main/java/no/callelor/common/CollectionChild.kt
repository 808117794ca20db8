/*
 * Holds an immutable protobuf message with two string fields, name and referenceField, plus any
 * unrecognised bytes kept from decoding. The shared ADAPTER turns bytes into this class and back,
 * and equality and the cached hash cover all three values.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class CollectionChild(
  val name: String = "",
  val referenceField: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CollectionChild, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CollectionChild) return false
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (referenceField != other.referenceField) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // A zero in the base class's cached hash means it has not been computed yet, so a message
    // whose real hash is zero recomputes it on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + referenceField.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both fields are always printed, even when empty, after passing through Wire's sanitize.
    result += """Name=${sanitize(name)}"""
    result += """ReferenceField=${sanitize(referenceField)}"""
    return result.joinToString(prefix = "PBCollectionChild{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CollectionChild> = CollectionChildAdapter(FieldEncoding.LENGTH_DELIMITED,
        CollectionChild::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
