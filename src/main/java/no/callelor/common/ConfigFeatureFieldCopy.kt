/*
 * Holds a proto3 message with two string fields, sourceField and targetField, plus any unparsed
 * bytes kept in unknownFields. All encoding and decoding is delegated to
 * ConfigFeatureFieldCopyAdapter through the shared ADAPTER. Instances cannot change after
 * construction, and equality and hashing cover both strings and the unknown bytes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ConfigFeatureFieldCopy(
  val sourceField: String = "",
  val targetField: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigFeatureFieldCopy, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigFeatureFieldCopy) return false
    if (unknownFields != other.unknownFields) return false
    if (sourceField != other.sourceField) return false
    if (targetField != other.targetField) return false
    return true
  }

  /**
   * Caches the hash in the base class field, where 0 means not yet computed. Each field is folded
   * in as result * 37 + its hash.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sourceField.hashCode()
      result = result * 37 + targetField.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sourceField=${sanitize(sourceField)}"""
    result += """targetField=${sanitize(targetField)}"""
    return result.joinToString(prefix = "ConfigFeatureFieldCopy{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ConfigFeatureFieldCopy> = ConfigFeatureFieldCopyAdapter(
			FieldEncoding.LENGTH_DELIMITED,
			ConfigFeatureFieldCopy::class,
			Syntax.PROTO_3
		)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * No builder exists, so new values come only from the constructor or from ADAPTER.decode.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
