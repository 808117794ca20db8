/*
 * Converts VolumeHistoryRequest messages to and from protobuf wire format: orgNum and orderId
 * strings at tags 1 and 2, a VolumeType enum at tag 3 and a fromCache boolean at tag 4. Each field
 * is written only when it differs from its proto3 default (empty string, VOLUME_TYPE_UNSPECIFIED,
 * false), and encodedSize tests the same conditions so its total matches what encode writes. The
 * forward and reverse writers emit the same bytes, with the reverse writer working last-to-first.
 * decode starts every field at its default, so an absent field reads back the same as a default
 * one, and enum numbers with no matching constant are kept instead of failing the read.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class VolumeHistoryRequestAdapter(
    fieldEncoding: FieldEncoding,
    kClass: KClass<VolumeHistoryRequest>,
    syntax: Syntax
) : ProtoAdapter<VolumeHistoryRequest>(fieldEncoding, kClass, "type.googleapis.com/mobile.PBVolumeHistoryRequest", syntax, null, "mobile_viewmodels.proto") {
    /**
     * Example: orgNum "abc", all other fields at defaults and no unknown bytes gives 1 key byte +
     * 1 length byte + 3 content bytes = 5.
     */
    override fun encodedSize(value: VolumeHistoryRequest): Int {
        var size = value.unknownFields.size
        if (value.orgNum != "") size += STRING.encodedSizeWithTag(
            1,
            value.orgNum
        )
        if (value.orderId != "") size += STRING.encodedSizeWithTag(
            2,
            value.orderId
        )
        if (value.volumeType != VolumeType.VOLUME_TYPE_UNSPECIFIED) size += VolumeType.ADAPTER.encodedSizeWithTag(
            3,
            value.volumeType
        )
        // Only true is counted; false is the default and adds zero bytes.
        if (value.fromCache) size += BOOL.encodedSizeWithTag(
            4,
            value.fromCache
        )
        return size
    }

    /**
     * Fields are written in ascending tag order, and unknown bytes captured by decode are appended
     * last so they are written back out unchanged.
     */
    override fun encode(writer: ProtoWriter, value: VolumeHistoryRequest) {
        if (value.orgNum != "") STRING.encodeWithTag(
            writer,
            1,
            value.orgNum
        )
        if (value.orderId != "") STRING.encodeWithTag(
            writer,
            2,
            value.orderId
        )
        if (value.volumeType != VolumeType.VOLUME_TYPE_UNSPECIFIED) VolumeType.ADAPTER.encodeWithTag(
            writer,
            3,
            value.volumeType
        )
        if (value.fromCache) BOOL.encodeWithTag(
            writer,
            4,
            value.fromCache
        )
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer prepends each piece, so unknown bytes are written first and the tags run
     * from 4 down to 1 to give the same final order as the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: VolumeHistoryRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.fromCache) BOOL.encodeWithTag(
            writer,
            4,
            value.fromCache
        )
        if (value.volumeType != VolumeType.VOLUME_TYPE_UNSPECIFIED) VolumeType.ADAPTER.encodeWithTag(
            writer,
            3,
            value.volumeType
        )
        if (value.orderId != "") STRING.encodeWithTag(
            writer,
            2,
            value.orderId
        )
        if (value.orgNum != "") STRING.encodeWithTag(
            writer,
            1,
            value.orgNum
        )
    }

    /**
     * Tag -1 marks the end of this message; a tag that appears more than once overwrites the
     * earlier value.
     */
    override fun decode(reader: ProtoReader): VolumeHistoryRequest {
        var orgNum = ""
        var orderId = ""
        var volumeType = VolumeType.VOLUME_TYPE_UNSPECIFIED
        var fromCache = false
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
                1 -> orgNum = STRING.decode(reader)
                2 -> orderId = STRING.decode(reader)
                // When the number has no VolumeType constant, volumeType keeps its previous value,
                // which is UNSPECIFIED if no earlier tag 3 was read. The raw number is stored as a
                // varint at tag 3, so a later encode writes it back from unknownFields instead of
                // dropping it.
                3 -> try {
                    volumeType = VolumeType.ADAPTER.decode(reader)
                } catch (e: EnumConstantNotFoundException) {
                    // Unknown enum values are kept as unknown fields
                    reader.addUnknownField(
                        tag,
                        FieldEncoding.VARINT,
                        e.value.toLong()
                    )
                }
                // BOOL decodes a varint, so any value on the wire becomes true or false.
                4 -> fromCache = BOOL.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        // The unknown fields gathered in the loop, including enum numbers that could not be
        // mapped, are collected here with the token from beginMessage.
        return VolumeHistoryRequest(
            orgNum = orgNum,
            orderId = orderId,
            volumeType = volumeType,
            fromCache = fromCache,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    /**
     * Redaction returns the value unchanged, so orgNum and orderId stay in the output.
     */
    override fun redact(value: VolumeHistoryRequest): VolumeHistoryRequest = value

}
