/*
 * Pairs a target field name with a template string as an immutable proto3 message and converts it
 * to and from protobuf bytes through the companion ADAPTER. Both fields default to the empty
 * string, which is never written and is what decoding yields when a tag is missing, so an empty
 * value and an absent one cannot be told apart. Unknown tags are collected into unknownFields
 * during decode and appended after the known fields on encode.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ConfigCopyTemplate(
  val targetField: String = "",
  val template: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigCopyTemplate, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigCopyTemplate) return false
    if (unknownFields != other.unknownFields) return false
    if (targetField != other.targetField) return false
    if (template != other.template) return false
    return true
  }

  /**
   * Cached in the base class with 0 meaning not yet computed; combines unknownFields, targetField
   * and template in that order, multiplying by 37 at each step.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + targetField.hashCode()
      result = result * 37 + template.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """targetField=${sanitize(targetField)}"""
    result += """template=${sanitize(template)}"""
    return result.joinToString(prefix = "ConfigCopyTemplate{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ConfigCopyTemplate> = object :
        ProtoAdapter<ConfigCopyTemplate>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConfigCopyTemplate::class, 
      "type.googleapis.com/common.ConfigCopyTemplate", 
      Syntax.PROTO_3, 
      null, 
      "configmodel.proto"
    ) {
      override fun redact(value: ConfigCopyTemplate): ConfigCopyTemplate = value

      // Each non-empty string costs a key byte, a varint length and its UTF-8 bytes, so
      // targetField "name" adds 1 + 1 + 4 = 6 bytes. This total has to equal what encode writes.
      override fun encodedSize(value: ConfigCopyTemplate): Int {
        var size = value.unknownFields.size
        if (value.targetField != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.targetField)
        if (value.template != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.template)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ConfigCopyTemplate) {
        if (value.targetField != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.targetField)
        if (value.template != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.template)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter prepends, so the order is unknown fields, then tag 2, then tag 1, which
      // gives the forward byte order.
      override fun encode(writer: ReverseProtoWriter, value: ConfigCopyTemplate) {
        writer.writeBytes(value.unknownFields)
        if (value.template != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.template)
        if (value.targetField != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.targetField)
      }

      // Both fields start empty; a repeated tag overwrites the earlier value, and any other tag
      // goes to unknownFields.
      override fun decode(reader: ProtoReader): ConfigCopyTemplate {
        var targetField: String = ""
        var template: String = ""
        val unknownFields = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> targetField = ProtoAdapter.STRING.decode(reader)
            2 -> template = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ConfigCopyTemplate(
          targetField = targetField,
          template = template,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }
    }
  }

  /**
   * No builder exists; copies are made through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
