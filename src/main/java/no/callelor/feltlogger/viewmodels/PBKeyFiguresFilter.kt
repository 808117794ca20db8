/*
 * Holds a filter with a name and a list of id strings, encoded through ADAPTER, a
 * PBKeyFiguresFilterAdapter for length-delimited proto3. equals and hashCode cover unknown fields
 * as well as both known fields.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PBKeyFiguresFilter(
    val name: String = "",
    ids: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PBKeyFiguresFilter, Nothing>(ADAPTER, unknownFields) {

  /**
   * immutableCopyOf stores an unmodifiable copy, so changes to the list passed in do not reach the
   * message.
   */
  val ids: List<String> = immutableCopyOf("ids", ids)

  // Builders are not supported for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBKeyFiguresFilter) return false
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (ids != other.ids) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks the cached hash as unset in the Message base field, so a real hash of zero is
    // recomputed each time.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + ids.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """name=${sanitize(name)}"""
    // ids is printed only when non-empty, while name always appears.
    if (ids.isNotEmpty()) result += """ids=${sanitize(ids)}"""
    return result.joinToString(prefix = "PBKeyFiguresFilter{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PBKeyFiguresFilter> = PBKeyFiguresFilterAdapter(
        FieldEncoding.LENGTH_DELIMITED, PBKeyFiguresFilter::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
