/*
 * Immutable proto3 message carrying three strings (a language, a key and value_) together with
 * unrecognised field bytes. TranslationAdapter, held in ADAPTER, handles the wire format, and
 * TableColumnAdapter encodes its lists of these through it.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Translation(
  language: String = "",
  key: String = "",
  value_: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Translation, Nothing>(ADAPTER, unknownFields) {
  val language: String = language

  val key: String = key

  /**
   * Carried on wire field 3, and decoded to an empty string when absent.
   */
  val value_: String = value_

  override fun newBuilder() = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Translation) return false
    // Unknown fields take part in equality, so two messages with equal strings but different
    // unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (language != other.language) return false
    if (key != other.key) return false
    if (value_ != other.value_) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The result is cached in the inherited field. Since 0 marks the cache as unset, a computed 0
    // is never kept.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + language.hashCode()
      result = result * 37 + key.hashCode()
      result = result * 37 + value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """language=${sanitize(language)}"""
    result += """key=${sanitize(key)}"""
    result += """value_=${sanitize(value_)}"""
    return result.joinToString(prefix = "PBTranslation{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Translation> = TranslationAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      Translation::class,
      PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
