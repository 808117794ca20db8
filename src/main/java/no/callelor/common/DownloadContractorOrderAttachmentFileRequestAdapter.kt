/*
 * Converts DownloadContractorOrderAttachmentFileRequest to and from protobuf wire bytes, with
 * orgNum as string field 1 and fileId as string field 2. Both encode methods skip empty strings as
 * proto3 defaults, and encodedSize must match what they write byte for byte. decode rebuilds the
 * message from its tags and keeps unrecognized fields, so they are written back out unchanged.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class DownloadContractorOrderAttachmentFileRequestAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    kClass: KClass<DownloadContractorOrderAttachmentFileRequest>,
    syntax: Syntax
) :
    ProtoAdapter<DownloadContractorOrderAttachmentFileRequest>(
        fieldEncoding,
        kClass,
        "type.googleapis.com/common.DownloadContractorOrderAttachmentFileRequest",
        syntax,
        null,
        "db.proto"
    ) {
    override fun encodedSize(value: DownloadContractorOrderAttachmentFileRequest): Int {
        var size = value.unknownFields.size
        // Each field costs a one-byte key, a length varint and the UTF-8 bytes. For example,
        // orgNum "123" adds 1 + 1 + 3 = 5.
        if (value.orgNum != "") {
            size += STRING.encodedSizeWithTag(1, value.orgNum)
        }
        if (value.fileId != "") {
            size += STRING.encodedSizeWithTag(2, value.fileId)
        }
        return size
    }

    override fun encode(writer: ProtoWriter, value: DownloadContractorOrderAttachmentFileRequest) {
        if (value.orgNum != "") {
            STRING.encodeWithTag(writer, 1, value.orgNum)
        }
        if (value.fileId != "") {
            STRING.encodeWithTag(writer, 2, value.fileId)
        }
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: DownloadContractorOrderAttachmentFileRequest) {
        // The reverse writer fills its buffer from the back. Writing unknown fields first, then
        // field 2, then field 1, yields the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.fileId != "") {
            STRING.encodeWithTag(writer, 2, value.fileId)
        }
        if (value.orgNum != "") {
            STRING.encodeWithTag(writer, 1, value.orgNum)
        }
    }

    override fun decode(reader: ProtoReader): DownloadContractorOrderAttachmentFileRequest {
        var orgNum = ""
        var fileId = ""
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // nextTag gives -1 once the message ends. A repeated tag overwrites the earlier value,
            // and absent fields stay empty.
            if (tag == -1) {
                break
            }
            when (tag) {
                1 -> orgNum = STRING.decode(reader)
                2 -> fileId = STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return DownloadContractorOrderAttachmentFileRequest(orgNum, fileId, reader.endMessageAndGetUnknownFields(token))
    }

  override fun redact(value: DownloadContractorOrderAttachmentFileRequest): DownloadContractorOrderAttachmentFileRequest = value
}
