/*
 * Converts MapImageAttachmentRequest to and from the protobuf wire format, using tags 1, 2 and 3
 * for collection, globalId and fileName. Under proto3 rules a field equal to the empty string is
 * never written, and decoding starts each field as the empty string. An absent field and an empty
 * one therefore read back the same. Bytes under tags this adapter does not know are collected
 * while decoding and written back unchanged on encode, so fields that this class has no property
 * for survive a round trip.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class MapImageAttachmentRequestAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    type: KClass<MapImageAttachmentRequest>,
    syntax: Syntax
) : ProtoAdapter<MapImageAttachmentRequest>(fieldEncoding, type, "type.googleapis.com/common.MapImageAttachmentRequest", syntax, null, "db.proto") {
    override fun encodedSize(value: MapImageAttachmentRequest): Int {
        var size = value.unknownFields.size
        // Each non-empty string costs one tag byte, a length varint and its UTF-8 bytes; for
        // example collection "abc" adds 1 + 1 + 3 = 5.
        if (value.collection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.collection)
        if (value.globalId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.globalId)
        if (value.fileName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.fileName)
        return size
    }

    override fun encode(writer: ProtoWriter, value: MapImageAttachmentRequest) {
        if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collection)
        if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.globalId)
        if (value.fileName != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fileName)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer fills its buffer from the end, so unknown bytes go in first and the
     * fields go in backwards. The final byte order matches the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: MapImageAttachmentRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.fileName != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fileName)
        if (value.globalId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.globalId)
        if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collection)
    }

    override fun decode(reader: ProtoReader): MapImageAttachmentRequest {
        var collection: String = ""
        var globalId: String = ""
        var fileName: String = ""
        val unknownFields = reader.beginMessage()
        while (true) {
            // A tag of -1 signals the end of this message's bytes. A tag that repeats overwrites
            // the earlier value, so the last occurrence wins.
            when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> collection = ProtoAdapter.STRING.decode(reader)
                2 -> globalId = ProtoAdapter.STRING.decode(reader)
                3 -> fileName = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return MapImageAttachmentRequest(
            collection = collection,
            globalId = globalId,
            fileName = fileName,
            unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
    }

  /**
   * Returns the same instance, so a redacted request still shows every string.
   */
  override fun redact(value: MapImageAttachmentRequest): MapImageAttachmentRequest = value
}
