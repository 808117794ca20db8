/*
 * Holds one immutable section record, an integer id plus title, subTitle and notes text, and gives
 * it value equality, a cached hash and a readable text form. Serialization goes through the shared
 * ADAPTER passed to the Message base. Bytes under unrecognised tags are kept in unknownFields, so
 * a decode followed by a re-encode keeps them.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PBFieldSection(
  val id: Int = 0,
  val title: String = "",
  val subTitle: String = "",
  val notes: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PBFieldSection, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBFieldSection) return false
    // Unknown bytes count toward equality, so two sections with the same four fields but different
    // unrecognised data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (subTitle != other.subTitle) return false
    if (notes != other.notes) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where zero means not yet computed, so a
    // real result of zero is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + subTitle.hashCode()
      result = result * 37 + notes.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    result += """title=${sanitize(title)}"""
    result += """subTitle=${sanitize(subTitle)}"""
    result += """notes=${sanitize(notes)}"""
    return result.joinToString(prefix = "PBFieldSection{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PBFieldSection> = PBFieldSectionAdapter(FieldEncoding.LENGTH_DELIMITED,
        PBFieldSection::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
