/*
 * Serializes ContractorOrderFile to and from protobuf bytes for the common.ContractorOrderFile
 * type from db.proto. All three string fields follow the proto3 rule of omitting empty values.
 * encodedSize, both encode paths and decode share tag numbers 1 to 3. Unrecognised tags are kept
 * as raw bytes and written back after the known fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ContractorOrderFileAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  type: KClass<ContractorOrderFile>,
  syntax: Syntax
) : ProtoAdapter<ContractorOrderFile>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.ContractorOrderFile",
  syntax,
  null,
  "db.proto"
) {
  /**
   * This has to agree with encode byte for byte. For example, fileName "a.pdf" adds 7 bytes: one
   * key byte, one length byte and five characters.
   */
  override fun encodedSize(value: ContractorOrderFile): Int {
    var size = value.unknownFields.size
    if (value.orgNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum)
    if (value.contractorOrderId != "") size +=
        ProtoAdapter.STRING.encodedSizeWithTag(2, value.contractorOrderId)
    if (value.fileName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.fileName)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ContractorOrderFile) {
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
    if (value.contractorOrderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
        value.contractorOrderId)
    if (value.fileName != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fileName)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Fields run in reverse tag order because the reverse writer prepends, which leaves
   * unknownFields at the end of the output just as the forward path does.
   */
  override fun encode(writer: ReverseProtoWriter, value: ContractorOrderFile) {
    writer.writeBytes(value.unknownFields)
    if (value.fileName != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fileName)
    if (value.contractorOrderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
        value.contractorOrderId)
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
  }

  override fun decode(reader: ProtoReader): ContractorOrderFile {
    var orgNum: String = ""
    var contractorOrderId: String = ""
    var fileName: String = ""
    val token = reader.beginMessage()
    while (true) {
      // A value of -1 ends the loop; a repeated tag overwrites the earlier value, and an absent
      // tag keeps the empty default.
      val tag = reader.nextTag()
      when (tag) {
        -1 -> break
        1 -> orgNum = ProtoAdapter.STRING.decode(reader)
        2 -> contractorOrderId = ProtoAdapter.STRING.decode(reader)
        3 -> fileName = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ContractorOrderFile(
      orgNum = orgNum,
      contractorOrderId = contractorOrderId,
      fileName = fileName,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  /**
   * Returns the value unchanged, so redaction clears nothing.
   */
  override fun redact(value: ContractorOrderFile): ContractorOrderFile = value
}
