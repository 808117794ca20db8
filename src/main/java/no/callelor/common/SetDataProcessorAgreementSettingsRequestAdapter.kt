/*
 * Serializes SetDataProcessorAgreementSettingsRequest for Wire using proto3 default skipping:
 * orgNum is left out when it is empty, and enabled is left out when it is false. encodedSize, both
 * encode paths and decode use the same tags and conditions. A request built with defaults
 * therefore encodes to only its unknown bytes, and decoding those bytes gives the defaults back.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class SetDataProcessorAgreementSettingsRequestAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<SetDataProcessorAgreementSettingsRequest>,
  syntax: Syntax
) : ProtoAdapter<SetDataProcessorAgreementSettingsRequest>(
  fieldEncoding, 
  type, 
  "type.googleapis.com/common.SetDataProcessorAgreementSettingsRequest", 
  syntax, 
  null, 
  "db.proto"
) {
  /**
   * Example: an orgNum of "123456789" with enabled set to true gives 11 bytes (tag, length and
   * nine characters) + 2 bytes (tag and one value byte) = 13, plus the unknown bytes.
   */
  override fun encodedSize(value: SetDataProcessorAgreementSettingsRequest): Int = value.unknownFields.size + 
      (if (value.orgNum != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum) else 0) + 
      (if (value.enabled != false) ProtoAdapter.BOOL.encodedSizeWithTag(2, value.enabled) else 0) 

  override fun encode(writer: ProtoWriter, value: SetDataProcessorAgreementSettingsRequest) {
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
    if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.enabled)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Tags are written in reverse order because ReverseProtoWriter builds its output from the end.
   */
  override fun encode(writer: ReverseProtoWriter, value: SetDataProcessorAgreementSettingsRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.enabled)
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
  }

  override fun decode(reader: ProtoReader): SetDataProcessorAgreementSettingsRequest {
    var orgNum: String = ""
    var enabled: Boolean = false
    // Unmatched tags are kept in unknownFields, so they survive re-encoding.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> orgNum = ProtoAdapter.STRING.decode(reader)
        2 -> enabled = ProtoAdapter.BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return SetDataProcessorAgreementSettingsRequest(
      orgNum = orgNum,
      enabled = enabled,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: SetDataProcessorAgreementSettingsRequest): SetDataProcessorAgreementSettingsRequest = value
}
