/*
 * Converts ResolveWorkOrderStatusRequest to and from protobuf bytes for Wire, under the type URL
 * for common.ResolveWorkOrderStatusRequest. encodedSize must count exactly what both encode
 * methods write. decode rebuilds a message from whatever tags arrive and keeps the unrecognised
 * ones, so they are written again on the next encode.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

class ResolveWorkOrderStatusRequestAdapter internal constructor(fieldEncoding: FieldEncoding, type
    : KClass<ResolveWorkOrderStatusRequest>, syntax: Syntax) :
    ProtoAdapter<ResolveWorkOrderStatusRequest>(fieldEncoding, type,
    "type.googleapis.com/common.ResolveWorkOrderStatusRequest", syntax, null, "db.proto") {
  override fun encodedSize(value: ResolveWorkOrderStatusRequest): Int {
    var size = value.unknownFields.size
    // Empty strings are proto3 defaults and are not written. A 3-character orgNum costs one tag
    // byte, one length byte and three data bytes, 5 bytes in all.
    if (value.orgNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum)
    // Each file name is written as its own field-2 entry, so an empty list adds nothing to the
    // size.
    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.fileList)
    if (value.orderId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.orderId)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ResolveWorkOrderStatusRequest) {
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.fileList)
    if (value.orderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.orderId)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the back. Writing the unknown fields first and then
   * the tags in descending order therefore gives the same bytes as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: ResolveWorkOrderStatusRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.orderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.orderId)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.fileList)
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
  }

  override fun decode(reader: ProtoReader): ResolveWorkOrderStatusRequest {
    var orgNum: String = ""
    val fileList = mutableListOf<String>()
    var orderId: String = ""
    val unknownFields = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      // Tag -1 ends the message. A repeated scalar tag overwrites the earlier value, so the last
      // orgNum or orderId seen wins, while every tag-2 entry is appended in arrival order,
      // duplicates included.
      when (tag) {
        -1 -> break
        1 -> orgNum = ProtoAdapter.STRING.decode(reader)
        2 -> fileList.add(ProtoAdapter.STRING.decode(reader))
        3 -> orderId = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ResolveWorkOrderStatusRequest(
      orgNum = orgNum,
      fileList = fileList,
      orderId = orderId,
      unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
    )
  }

  // No field is marked redacted; only the unknown fields are dropped.
  override fun redact(value: ResolveWorkOrderStatusRequest): ResolveWorkOrderStatusRequest =
      ResolveWorkOrderStatusRequest(value.orgNum, value.fileList, value.orderId, ByteString.EMPTY)
}
