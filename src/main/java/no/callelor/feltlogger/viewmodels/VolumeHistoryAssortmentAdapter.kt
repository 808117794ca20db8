/*
 * Reads and writes PBVolumeHistoryAssortment in protobuf wire format, field by field under tags
 * one to nine. decode starts every field at its proto3 default and overwrites it per tag. Both
 * encode paths skip fields still at that default, and encodedSize must count exactly what they
 * write. Tags it does not know are kept in unknownFields and written back after the known ones.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class VolumeHistoryAssortmentAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<PBVolumeHistoryAssortment>,
    syntax: Syntax,
) : ProtoAdapter<PBVolumeHistoryAssortment>(fieldEncoding, type, "type.googleapis.com/mobile.PBVolumeHistoryAssortment", syntax, null, "mobile_viewmodels.proto") {
    /**
     * A tag seen twice keeps its last value, and a stream without a tag leaves that field at its
     * default, such as volume 0.0.
     */
    override fun decode(reader: ProtoReader): PBVolumeHistoryAssortment {
        var assortmentNumber = ""
        var assortmentName = ""
        var volume = 0.0
        var lineId = ""
        var buyer = ""
        var connectedTradeOrderId = ""
        var mappingStatus = ""
        var reportedToVh = false
        var vhStatus = ""
        // forEachTag returns the bytes of every unknown tag that readUnknownField recorded.
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                1 -> assortmentNumber = STRING.decode(reader)
                2 -> assortmentName = STRING.decode(reader)
                3 -> volume = DOUBLE.decode(reader)
                4 -> lineId = STRING.decode(reader)
                5 -> buyer = STRING.decode(reader)
                6 -> connectedTradeOrderId = STRING.decode(reader)
                7 -> mappingStatus = STRING.decode(reader)
                8 -> reportedToVh = BOOL.decode(reader)
                9 -> vhStatus = STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        // The arguments are positional, so their order must follow the message's constructor.
        return PBVolumeHistoryAssortment(assortmentNumber, assortmentName, volume, lineId, buyer, connectedTradeOrderId, mappingStatus, reportedToVh, vhStatus, unknownFields)
    }

    /**
     * Default values are left out, so a message with every field at its default encodes to its
     * unknown fields alone.
     */
    override fun encode(writer: ProtoWriter, value: PBVolumeHistoryAssortment) {
        if (value.assortmentNumber != "") STRING.encodeWithTag(writer, 1, value.assortmentNumber)
        if (value.assortmentName != "") STRING.encodeWithTag(writer, 2, value.assortmentName)
        // equals compares boxed values: -0.0.equals(0.0) is false, so -0.0 is still written and
        // survives a round trip, while +0.0 is dropped.
        if (!value.volume.equals(0.0)) DOUBLE.encodeWithTag(writer, 3, value.volume)
        if (value.lineId != "") STRING.encodeWithTag(writer, 4, value.lineId)
        if (value.buyer != "") STRING.encodeWithTag(writer, 5, value.buyer)
        if (value.connectedTradeOrderId != "") STRING.encodeWithTag(writer, 6, value.connectedTradeOrderId)
        if (value.mappingStatus != "") STRING.encodeWithTag(writer, 7, value.mappingStatus)
        if (value.reportedToVh) BOOL.encodeWithTag(writer, 8, value.reportedToVh)
        if (value.vhStatus != "") STRING.encodeWithTag(writer, 9, value.vhStatus)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer fills its buffer from the end, so unknown fields go in first and then
     * tags nine down to one; the bytes come out in the same order as the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: PBVolumeHistoryAssortment) {
        writer.writeBytes(value.unknownFields)
        if (value.vhStatus != "") STRING.encodeWithTag(writer, 9, value.vhStatus)
        if (value.reportedToVh) BOOL.encodeWithTag(writer, 8, value.reportedToVh)
        if (value.mappingStatus != "") STRING.encodeWithTag(writer, 7, value.mappingStatus)
        if (value.connectedTradeOrderId != "") STRING.encodeWithTag(writer, 6, value.connectedTradeOrderId)
        if (value.buyer != "") STRING.encodeWithTag(writer, 5, value.buyer)
        if (value.lineId != "") STRING.encodeWithTag(writer, 4, value.lineId)
        if (!value.volume.equals(0.0)) DOUBLE.encodeWithTag(writer, 3, value.volume)
        if (value.assortmentName != "") STRING.encodeWithTag(writer, 2, value.assortmentName)
        if (value.assortmentNumber != "") STRING.encodeWithTag(writer, 1, value.assortmentNumber)
    }

    /**
     * Each term uses the same condition as encode; a mismatch would make the length prefix wrong
     * when this message is nested or repeated.
     */
    override fun encodedSize(value: PBVolumeHistoryAssortment) = value.unknownFields.size +
        (if (value.assortmentNumber != "") STRING.encodedSizeWithTag(1, value.assortmentNumber) else 0) +
        (if (value.assortmentName != "") STRING.encodedSizeWithTag(2, value.assortmentName) else 0) +
        (if (!value.volume.equals(0.0)) DOUBLE.encodedSizeWithTag(3, value.volume) else 0) +
        (if (value.lineId != "") STRING.encodedSizeWithTag(4, value.lineId) else 0) +
        (if (value.buyer != "") STRING.encodedSizeWithTag(5, value.buyer) else 0) +
        (if (value.connectedTradeOrderId != "") STRING.encodedSizeWithTag(6, value.connectedTradeOrderId) else 0) +
        (if (value.mappingStatus != "") STRING.encodedSizeWithTag(7, value.mappingStatus) else 0) +
        (if (value.reportedToVh) BOOL.encodedSizeWithTag(8, value.reportedToVh) else 0) +
        (if (value.vhStatus != "") STRING.encodedSizeWithTag(9, value.vhStatus) else 0)

    /**
     * Nothing is redacted; the value comes back unchanged.
     */
    override fun redact(value: PBVolumeHistoryAssortment): PBVolumeHistoryAssortment = value
}
