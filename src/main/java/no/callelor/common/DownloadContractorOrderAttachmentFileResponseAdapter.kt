/*
 * Converts DownloadContractorOrderAttachmentFileResponse to and from protobuf wire bytes: data_ as
 * bytes field 1, then fileName, contentType and Failure as string fields 2 to 4. A field equal to
 * its empty default is left out of both the size and the output, so encodedSize must use the same
 * conditions as the two encode methods. decode starts from the defaults, fills fields by tag and
 * hands unrecognized fields back to the message so they survive a round trip.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.reflect.KClass

class DownloadContractorOrderAttachmentFileResponseAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    kClass: KClass<DownloadContractorOrderAttachmentFileResponse>,
    syntax: Syntax
) :
    ProtoAdapter<DownloadContractorOrderAttachmentFileResponse>(
        fieldEncoding,
        kClass,
        "type.googleapis.com/common.DownloadContractorOrderAttachmentFileResponse",
        syntax,
        null,
        "db.proto"
    ) {
    override fun encodedSize(value: DownloadContractorOrderAttachmentFileResponse): Int {
        var size = value.unknownFields.size
        // ByteString compares by content, so any zero-length data_ is skipped. A 200-byte payload
        // costs a 1-byte key, a 2-byte length varint (200 exceeds 127) and the bytes, for 203 in
        // all.
        if (value.data_ != ByteString.EMPTY) {
            size += BYTES.encodedSizeWithTag(1, value.data_)
        }
        if (value.fileName != "") {
            size += STRING.encodedSizeWithTag(2, value.fileName)
        }
        if (value.contentType != "") {
            size += STRING.encodedSizeWithTag(3, value.contentType)
        }
        if (value.Failure != "") {
            size += STRING.encodedSizeWithTag(4, value.Failure)
        }
        return size
    }

    override fun encode(writer: ProtoWriter, value: DownloadContractorOrderAttachmentFileResponse) {
        if (value.data_ != ByteString.EMPTY) {
            BYTES.encodeWithTag(writer, 1, value.data_)
        }
        if (value.fileName != "") {
            STRING.encodeWithTag(writer, 2, value.fileName)
        }
        if (value.contentType != "") {
            STRING.encodeWithTag(writer, 3, value.contentType)
        }
        if (value.Failure != "") {
            STRING.encodeWithTag(writer, 4, value.Failure)
        }
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(
        writer: ReverseProtoWriter,
        value: DownloadContractorOrderAttachmentFileResponse
    ) {
        // Fields are written in reverse of the forward encode, unknown fields first and field 1
        // last, because the reverse writer prepends. The finished bytes match ProtoWriter's order.
        writer.writeBytes(value.unknownFields)
        if (value.Failure != "") {
            STRING.encodeWithTag(writer, 4, value.Failure)
        }
        if (value.contentType != "") {
            STRING.encodeWithTag(writer, 3, value.contentType)
        }
        if (value.fileName != "") {
            STRING.encodeWithTag(writer, 2, value.fileName)
        }
        if (value.data_ != ByteString.EMPTY) {
            BYTES.encodeWithTag(writer, 1, value.data_)
        }
    }

    override fun decode(reader: ProtoReader): DownloadContractorOrderAttachmentFileResponse {
        var data_ = ByteString.EMPTY
        var fileName = ""
        var contentType = ""
        var Failure = ""
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // A tag of -1 marks the end of this message, and a field seen twice keeps its last
            // value.
            if (tag == -1) {
                break
            }
            when (tag) {
                1 -> data_ = BYTES.decode(reader)
                2 -> fileName = STRING.decode(reader)
                3 -> contentType = STRING.decode(reader)
                4 -> Failure = STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return DownloadContractorOrderAttachmentFileResponse(
            data_,
            fileName,
            contentType,
            Failure,
            reader.endMessageAndGetUnknownFields(token)
        )
    }

  /**
   * Redaction returns the message unchanged, so neither data_ nor Failure is cleared.
   */
  override fun redact(value: DownloadContractorOrderAttachmentFileResponse): DownloadContractorOrderAttachmentFileResponse = value
}
