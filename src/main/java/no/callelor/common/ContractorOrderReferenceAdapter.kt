/*
 * Converts ContractorOrderReference to and from protobuf bytes for the
 * common.ContractorOrderReference type from db.proto. Tags 1 to 4 map to the four string fields,
 * and each field is written only when non-empty, following proto3 defaults. encodedSize and the
 * two encode methods must apply identical checks. decode accepts fields in any order and keeps
 * unrecognised tags so they are re-emitted after the known fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ContractorOrderReferenceAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  type: KClass<ContractorOrderReference>,
  syntax: Syntax
) : ProtoAdapter<ContractorOrderReference>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.ContractorOrderReference",
  syntax,
  null,
  "db.proto"
) {
  /**
   * Each non-empty string costs one key byte, a varint length and its UTF-8 bytes. For example, a
   * 10-character ASCII purchaseOrderNumber adds 12 bytes.
   */
  override fun encodedSize(value: ContractorOrderReference): Int {
    var size = value.unknownFields.size
    if (value.orgNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum)
    if (value.contractorOrderId != "") size +=
        ProtoAdapter.STRING.encodedSizeWithTag(2, value.contractorOrderId)
    if (value.serviceOrderId != "") size +=
        ProtoAdapter.STRING.encodedSizeWithTag(3, value.serviceOrderId)
    if (value.purchaseOrderNumber != "") size +=
        ProtoAdapter.STRING.encodedSizeWithTag(4, value.purchaseOrderNumber)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ContractorOrderReference) {
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
    if (value.contractorOrderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
        value.contractorOrderId)
    if (value.serviceOrderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
        value.serviceOrderId)
    if (value.purchaseOrderNumber != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
        value.purchaseOrderNumber)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer builds output from the end, so the unknown bytes go first and tag 1 goes
   * last to reproduce the forward layout.
   */
  override fun encode(writer: ReverseProtoWriter, value: ContractorOrderReference) {
    writer.writeBytes(value.unknownFields)
    if (value.purchaseOrderNumber != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
        value.purchaseOrderNumber)
    if (value.serviceOrderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
        value.serviceOrderId)
    if (value.contractorOrderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
        value.contractorOrderId)
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
  }

  override fun decode(reader: ProtoReader): ContractorOrderReference {
    var orgNum: String = ""
    var contractorOrderId: String = ""
    var serviceOrderId: String = ""
    var purchaseOrderNumber: String = ""
    val token = reader.beginMessage()
    while (true) {
      // nextTag gives -1 once the message is consumed; a field seen twice keeps its last value,
      // and a missing one stays empty.
      val tag = reader.nextTag()
      when (tag) {
        -1 -> break
        1 -> orgNum = ProtoAdapter.STRING.decode(reader)
        2 -> contractorOrderId = ProtoAdapter.STRING.decode(reader)
        3 -> serviceOrderId = ProtoAdapter.STRING.decode(reader)
        4 -> purchaseOrderNumber = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ContractorOrderReference(
      orgNum = orgNum,
      contractorOrderId = contractorOrderId,
      serviceOrderId = serviceOrderId,
      purchaseOrderNumber = purchaseOrderNumber,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  /**
   * Identity: every field, including purchaseOrderNumber, is kept in a redacted copy.
   */
  override fun redact(value: ContractorOrderReference): ContractorOrderReference = value
}
