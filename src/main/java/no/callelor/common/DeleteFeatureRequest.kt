/*
 * Immutable protobuf message that names a feature by globalId and collection, both empty by
 * default. Its companion ADAPTER does all wire conversion. equals, hashCode and toString all cover
 * both strings, and equals and hashCode also cover the unknown bytes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class DeleteFeatureRequest(
  val globalId: String = "",
  val collection: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DeleteFeatureRequest, Nothing>(ADAPTER, unknownFields) {
  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Built once when the companion initialises and passed to the Message base, which serializes
     * through it.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<DeleteFeatureRequest> = DeleteFeatureRequestAdapter(FieldEncoding.LENGTH_DELIMITED, DeleteFeatureRequest::class, Syntax.PROTO_3)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteFeatureRequest) return false
    // Unknown bytes are compared first, so a difference there makes the messages unequal even when
    // both strings match.
    if (unknownFields != other.unknownFields) return false
    return true
        && globalId == other.globalId
        && collection == other.collection
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The cached value of 0 means "not yet computed". The hash is ((unknownFields.hashCode * 37) +
    // globalId.hashCode) * 37 + collection.hashCode, and it is stored for later calls.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + globalId.hashCode()
      result = result * 37 + collection.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // sanitize is applied to each field value before it is joined into the string.
    result += """globalId=${sanitize(globalId)}"""
    result += """collection=${sanitize(collection)}"""
    return result.joinToString(prefix = "DeleteFeatureRequest{", separator = ", ", postfix = "}")
  }

  /**
   * There is no builder; a new message must be made with the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
