/*
 * Wraps a repeated list of CollectionRecord messages as the protobuf message common.PBCollections,
 * keeping unknown-field bytes for round-tripping. Encoding and decoding go through
 * CollectionListAdapter, which adds one record for each tag-1 entry it reads.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class CollectionList(
  collections: List<CollectionRecord> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CollectionList, Nothing>(ADAPTER, unknownFields) {
  /**
   * Wire's immutableCopyOf copies the argument into a read-only list, so later changes to the
   * caller's list do not reach this message or its cached hash.
   */
  val collections: List<CollectionRecord> = immutableCopyOf("Collections", collections)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CollectionList) return false
    if (unknownFields != other.unknownFields) return false
    if (collections != other.collections) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The list hash combines each record's hash in order, so the same records in a different
      // order give a different hash and also compare unequal.
      result = result * 37 + collections.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so an empty message prints as PBCollections{}.
    if (collections.isNotEmpty()) result += """Collections=$collections"""
    return result.joinToString(prefix = "PBCollections{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CollectionList> = CollectionListAdapter(FieldEncoding.LENGTH_DELIMITED,
        CollectionList::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
