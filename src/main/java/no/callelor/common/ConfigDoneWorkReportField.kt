/*
 * An immutable proto3 message that carries a single fieldName string. Its bytes are read and
 * written by the shared ADAPTER. Equality and the cached hash both include the unknown bytes kept
 * from decoding.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class ConfigDoneWorkReportField(
  public val fieldName: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigDoneWorkReportField, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigDoneWorkReportField) return false
    // Two messages with the same fieldName but different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (fieldName != other.fieldName) return false
    return true
  }

  /**
   * Computes once and caches the result in the inherited field, where 0 means not yet computed. A
   * result that is itself 0 is recomputed on every call. The value is unknownFields hash times 37
   * plus the fieldName hash.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fieldName.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // fieldName is always shown, even when empty.
    result += """fieldName=${sanitize(fieldName)}"""
    return result.joinToString(prefix = "ConfigDoneWorkReportField{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConfigDoneWorkReportField> =
        ConfigDoneWorkReportFieldAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            ConfigDoneWorkReportField::class,
            Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Messages of this type have no builder, so this call always throws.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
