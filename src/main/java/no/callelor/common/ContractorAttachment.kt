/*
 * An immutable proto3 message holding attachment text fields, an optional timestamp and raw bytes,
 * which hands its encoding to the shared ADAPTER. Equality and hashing cover unknown fields as
 * well as every declared field. Since newBuilder always throws, new values come only from the
 * constructor.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import java.time.Instant
import okio.ByteString

/**
 * Strings default to "" and data_ to empty bytes, matching proto3 defaults for unset fields.
 */
class ContractorAttachment(
  val filename: String = "",
  val createdBy: String = "",
  val modified: Instant? = null,
  val source: String = "",
  val message: String = "",
  val data_: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ContractorAttachment, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ContractorAttachment) return false
    // Unknown fields count toward equality.
    if (unknownFields != other.unknownFields) return false
    if (filename != other.filename) return false
    if (createdBy != other.createdBy) return false
    // Two null timestamps are equal, and a null timestamp never equals a set one.
    if (modified != other.modified) return false
    if (source != other.source) return false
    if (message != other.message) return false
    if (data_ != other.data_) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is cached in super.hashCode, where 0 means not yet computed, so a real hash of 0 is
    // recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + filename.hashCode()
      result = result * 37 + createdBy.hashCode()
      // A null modified adds 0, so the result depends only on the other fields.
      result = result * 37 + (modified?.hashCode() ?: 0)
      result = result * 37 + source.hashCode()
      result = result * 37 + message.hashCode()
      // ByteString hashes by content, so equal bytes give equal hashes.
      result = result * 37 + data_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """filename=${sanitize(filename)}"""
    result += """createdBy=${sanitize(createdBy)}"""
    // Only modified is left out when unset; every string field is printed even when empty.
    if (modified != null) result += """modified=$modified"""
    result += """source=${sanitize(source)}"""
    result += """message=${sanitize(message)}"""
    // data_ is not passed through sanitize and is always printed, even when empty.
    result += """data_=$data_"""
    return result.joinToString(prefix = "PBContractorAttachment{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ContractorAttachment> = ContractorAttachmentAdapter(FieldEncoding.LENGTH_DELIMITED,
        ContractorAttachment::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Copies with changed fields must be built through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
