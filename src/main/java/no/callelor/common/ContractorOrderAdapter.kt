/*
 * Converts ContractorOrder values to and from protobuf bytes for the common.ContractorOrder type
 * declared in db.proto. encodedSize, the forward encode and the reverse encode all use the same
 * presence rule. orgNum, contractorOrderId, isHarvester and isFromCache are skipped when they hold
 * their proto3 defaults, while locationId is always passed to the string adapter. decode reads
 * tags until the message ends and rebuilds an instance, keeping unrecognised fields as bytes so
 * they survive a round trip.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ContractorOrderAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  type: KClass<ContractorOrder>,
  syntax: Syntax
) : ProtoAdapter<ContractorOrder>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.ContractorOrder",
  syntax,
  null,
  "db.proto"
) {
  /**
   * This must match the conditions in both encode methods exactly, because the figure becomes the
   * length prefix when the message is nested. For example, orgNum "123" adds 5 bytes (one key
   * byte, one length byte and three UTF-8 bytes), and a true isHarvester adds 2.
   */
  override fun encodedSize(value: ContractorOrder): Int {
    var size = value.unknownFields.size
    if (value.orgNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum)
    if (value.contractorOrderId != "") size +=
        ProtoAdapter.STRING.encodedSizeWithTag(2, value.contractorOrderId)
    if (value.isHarvester != false) size +=
        ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isHarvester)
    if (value.isFromCache != false) size +=
        ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isFromCache)
    size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.locationId)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ContractorOrder) {
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
    if (value.contractorOrderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
        value.contractorOrderId)
    if (value.isHarvester != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isHarvester)
    if (value.isFromCache != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isFromCache)
    ProtoAdapter.STRING.encodeWithTag(writer, 5, value.locationId)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the back, so fields are emitted from unknownFields
   * down to tag 1 to give the same byte order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: ContractorOrder) {
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.STRING.encodeWithTag(writer, 5, value.locationId)
    if (value.isFromCache != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isFromCache)
    if (value.isHarvester != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isHarvester)
    if (value.contractorOrderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
        value.contractorOrderId)
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
  }

  override fun decode(reader: ProtoReader): ContractorOrder {
    var orgNum: String = ""
    var contractorOrderId: String = ""
    var isHarvester: Boolean = false
    var isFromCache: Boolean = false
    // Unlike the other locals this one is nullable, so a message without tag 5 decodes with a null
    // locationId rather than an empty string.
    var locationId: String? = null
    val token = reader.beginMessage()
    while (true) {
      // nextTag returns -1 at the end of this message; if a tag appears twice, the last value read
      // overwrites the earlier one.
      val tag = reader.nextTag()
      when (tag) {
        -1 -> break
        1 -> orgNum = ProtoAdapter.STRING.decode(reader)
        2 -> contractorOrderId = ProtoAdapter.STRING.decode(reader)
        3 -> isHarvester = ProtoAdapter.BOOL.decode(reader)
        4 -> isFromCache = ProtoAdapter.BOOL.decode(reader)
        5 -> locationId = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ContractorOrder(
      orgNum = orgNum,
      contractorOrderId = contractorOrderId,
      isHarvester = isHarvester,
      fromCache = isFromCache,
      locationId = locationId,
      unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  /**
   * Returns the same instance, so no field is cleared when a redacted copy is requested.
   */
  override fun redact(value: ContractorOrder): ContractorOrder = value
}
