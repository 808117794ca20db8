/*
 * Converts CreateForwardedLoadAssortment to and from proto3 bytes, with assortmentNumber as field
 * 1 and lineId as field 2. encodedSize has to match what the encode methods write, and decode
 * reads the same tags back. A field number changed in one method must therefore change in all
 * four.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
class CreateForwardedLoadAssortmentAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, kotlinClass: kotlin.reflect.KClass<CreateForwardedLoadAssortment>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<CreateForwardedLoadAssortment>(fieldEncoding,
        kotlinClass, "type.googleapis.com/mobile.PBCreateForwardedLoadAssortment", syntax, null, "mobile_viewmodels.proto") {
    override fun encodedSize(value: CreateForwardedLoadAssortment): Int {
        var size = value.a().e()
        // Empty strings are left out here and in both encode methods, as proto3 does for default
        // values.
        if (value.assortmentNumber != "") size += com.squareup.wire.ProtoAdapter.l.a(1, value.assortmentNumber)
        if (value.lineId != "") size += com.squareup.wire.ProtoAdapter.l.a(2, value.lineId)
        return size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: CreateForwardedLoadAssortment) {
        if (value.assortmentNumber != "") com.squareup.wire.ProtoAdapter.l.a(writer, 1, value.assortmentNumber)
        if (value.lineId != "") com.squareup.wire.ProtoAdapter.l.a(writer, 2, value.lineId)
        writer.a(value.a())
    }

    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: CreateForwardedLoadAssortment) {
        // The reverse writer fills its buffer from the end, so these steps run in reverse field
        // order to give the same bytes as the forward encode.
        writer.a(value.a())
        if (value.lineId != "") com.squareup.wire.ProtoAdapter.l.a(writer, 2, value.lineId)
        if (value.assortmentNumber != "") com.squareup.wire.ProtoAdapter.l.a(writer, 1, value.assortmentNumber)
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): CreateForwardedLoadAssortment {
        var assortmentNumber = ""
        var lineId = ""
        val token = reader.a()
        loop@ while (true) {
            val tag = reader.b()
            when (tag) {
                -1 -> break@loop
                // If a tag repeats, the last value read wins; tags other than 1 and 2 go to
                // reader.a(tag), and the loop ends on -1.
                1 -> assortmentNumber = com.squareup.wire.ProtoAdapter.l.a(reader)
                2 -> lineId = com.squareup.wire.ProtoAdapter.l.a(reader)
                else -> reader.a(tag)
            }
        }
        val unknownFields = reader.a(token)
        return CreateForwardedLoadAssortment(assortmentNumber=assortmentNumber, lineId=lineId,
                unknownFields = unknownFields)
    }


  override fun redact(value: CreateForwardedLoadAssortment): CreateForwardedLoadAssortment = value
}
