/*
 * Proto3 codec for UploadContractorOrderAttachmentRequest. The five strings map to tags 1 to 5 in
 * declaration order, and unknown tags are carried through as unknownFields. A string equal to ""
 * is skipped in sizing and in both encode paths, so it decodes back to the default "".
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class UploadContractorOrderAttachmentRequestAdapter(
  fieldEncoding: FieldEncoding,
  kClass: KClass<UploadContractorOrderAttachmentRequest>,
  syntax: Syntax
) : ProtoAdapter<UploadContractorOrderAttachmentRequest>(fieldEncoding, kClass, "type.googleapis.com/common.UploadContractorOrderAttachmentRequest", syntax, null, "db.proto") {
  /**
   * Must match the bytes encode produces. For example, an orgNum of 9 digits costs 1 tag byte, 1
   * length byte and 9 content bytes, so 11. Any string of 128 or more bytes needs a 2-byte length.
   */
  override fun encodedSize(value: UploadContractorOrderAttachmentRequest): Int {
    var size = value.unknownFields.size
    if (value.orgNum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.orgNum)
    if (value.fileName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.fileName)
    if (value.filePath != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.filePath)
    if (value.orderId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.orderId)
    if (value.mimeType != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.mimeType)
    return size
  }

  override fun encode(writer: ProtoWriter, value: UploadContractorOrderAttachmentRequest) {
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
    if (value.fileName != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fileName)
    if (value.filePath != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.filePath)
    if (value.orderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.orderId)
    if (value.mimeType != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mimeType)
    // Unknown bytes are appended after the known fields, so unrecognised data is kept when the
    // message is re-encoded.
    writer.writeBytes(value.unknownFields)
  }

  // Reverse writer: fields go out in descending tag order, unknown fields first.
  override fun encode(writer: ReverseProtoWriter, value: UploadContractorOrderAttachmentRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.mimeType != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mimeType)
    if (value.orderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.orderId)
    if (value.filePath != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.filePath)
    if (value.fileName != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fileName)
    if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orgNum)
  }

  override fun decode(reader: ProtoReader): UploadContractorOrderAttachmentRequest {
    var orgNum: String = ""
    var fileName: String = ""
    var filePath: String = ""
    var orderId: String = ""
    var mimeType: String = ""
    // Each tag overwrites its variable, so for a repeated tag the last value read wins. Tags that
    // are never seen keep "".
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> orgNum = ProtoAdapter.STRING.decode(reader)
        2 -> fileName = ProtoAdapter.STRING.decode(reader)
        3 -> filePath = ProtoAdapter.STRING.decode(reader)
        4 -> orderId = ProtoAdapter.STRING.decode(reader)
        5 -> mimeType = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return UploadContractorOrderAttachmentRequest(
      orgNum = orgNum,
      fileName = fileName,
      filePath = filePath,
      orderId = orderId,
      mimeType = mimeType,
      unknownFields = unknownFields
    )
  }

  /**
   * No field is redacted, so the same instance is returned.
   */
  override fun redact(value: UploadContractorOrderAttachmentRequest): UploadContractorOrderAttachmentRequest = value
}
