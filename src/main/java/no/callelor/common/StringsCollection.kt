/*
 * Wraps a list of strings as a proto3 message that StringsCollectionAdapter encodes through the
 * shared ADAPTER. The list and the retained unknown bytes together decide equality, the cached
 * hash and what copy carries over.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class StringsCollection(
  values: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StringsCollection, Nothing>(ADAPTER, unknownFields) {
  /**
   * The stored list comes from Wire's immutableCopyOf rather than being the caller's list itself,
   * which matters because decode passes in a mutable list.
   */
  public val values: List<String> = immutableCopyOf("values", values)

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in proto2 syntax!")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StringsCollection) return false
    if (unknownFields != other.unknownFields) return false
    if (values != other.values) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // A value of 0 marks the hash as not yet cached in the Message base, and both the list and the
    // unknown bytes feed it.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + values.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so an empty collection prints as StringsCollection{}.
    if (values.isNotEmpty()) result += """values=${sanitize(values)}"""
    return result.joinToString(prefix = "StringsCollection{", separator = ", ", postfix = "}")
  }

  public fun copy(values: List<String> = this.values, unknownFields: ByteString = this.unknownFields):
      StringsCollection = StringsCollection(values, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StringsCollection> = StringsCollectionAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            StringsCollection::class,
            Syntax.PROTO_3
        )

    private const val serialVersionUID: Long = 0L
  }
}
