/*
 * Immutable proto3 message holding a name, a description and an optional EditConfig, plus raw
 * bytes for unrecognised fields. TemplateAdapter, held in ADAPTER, encodes and decodes it. Equals,
 * hashCode and toString all walk the same four values.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Template(
  Name: String = "",
  Description: String = "",
  editConfig: EditConfig? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Template, Nothing>(ADAPTER, unknownFields) {
  val Name: String = Name

  val Description: String = Description

  /**
   * Null means field 6 was absent; it is not replaced by an empty EditConfig.
   */
  val editConfig: EditConfig? = editConfig

  override fun newBuilder() = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Template) return false
    if (unknownFields != other.unknownFields) return false
    if (Name != other.Name) return false
    if (Description != other.Description) return false
    if (editConfig != other.editConfig) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      // Each step multiplies by 37 before adding the next field, so swapping the Name and
      // Description values changes the hash. A null editConfig adds 0.
      result = unknownFields.hashCode()
      result = result * 37 + Name.hashCode()
      result = result * 37 + Description.hashCode()
      result = result * 37 + (editConfig?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """Name=${sanitize(Name)}"""
    result += """Description=${sanitize(Description)}"""
    // The editConfig entry is left out when null, whereas both strings are always printed, even
    // when empty.
    if (editConfig != null) result += """editConfig=$editConfig"""
    return result.joinToString(prefix = "PBTemplate{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Template> = TemplateAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      Template::class,
      PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
