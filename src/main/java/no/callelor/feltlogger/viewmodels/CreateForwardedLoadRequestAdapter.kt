/*
 * Converts CreateForwardedLoadRequest to and from proto3 bytes, with the four strings as fields 1
 * to 4. Each assortment is its own field 5 entry, handled by
 * CreateForwardedLoadAssortment.ADAPTER. encodedSize, both encode methods and decode must agree on
 * field numbers and skip rules, so a renumbered field has to change in all four.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
class CreateForwardedLoadRequestAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, kotlinClass: kotlin.reflect.KClass<CreateForwardedLoadRequest>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<CreateForwardedLoadRequest>(fieldEncoding,
        kotlinClass, "type.googleapis.com/mobile.PBCreateForwardedLoadRequest", syntax, null, "mobile_viewmodels.proto") {
    override fun encodedSize(value: CreateForwardedLoadRequest): Int {
        var size = value.a().e()
        // Empty strings add nothing, matching both encode methods. For example, a request with
        // only orgNum set and no assortments sizes to the orgNum entry plus value.a().e().
        if (value.orgNum != "") size += com.squareup.wire.ProtoAdapter.l.a(1, value.orgNum)
        if (value.orderId != "") size += com.squareup.wire.ProtoAdapter.l.a(2, value.orderId)
        if (value.esriPolygonJson != "") size += com.squareup.wire.ProtoAdapter.l.a(3, value.esriPolygonJson)
        if (value.pickupLocationId != "") size += com.squareup.wire.ProtoAdapter.l.a(4, value.pickupLocationId)
        // The list goes through ADAPTER.h() with no emptiness check, so an empty list is left to
        // that call.
        size += CreateForwardedLoadAssortment.ADAPTER.h().a(5, value.assortments)
        return size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: CreateForwardedLoadRequest) {
        if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l.a(writer, 1, value.orgNum)
        if (value.orderId != "") com.squareup.wire.ProtoAdapter.l.a(writer, 2, value.orderId)
        if (value.esriPolygonJson != "") com.squareup.wire.ProtoAdapter.l.a(writer, 3, value.esriPolygonJson)
        if (value.pickupLocationId != "") com.squareup.wire.ProtoAdapter.l.a(writer, 4, value.pickupLocationId)
        CreateForwardedLoadAssortment.ADAPTER.h().a(writer, 5, value.assortments)
        writer.a(value.a())
    }

    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: CreateForwardedLoadRequest) {
        // The reverse writer fills from the end, so field 5 and then fields 4 down to 1 are
        // written last-first to produce the forward encode's byte order.
        writer.a(value.a())
        CreateForwardedLoadAssortment.ADAPTER.h().a(writer, 5, value.assortments)
        if (value.pickupLocationId != "") com.squareup.wire.ProtoAdapter.l.a(writer, 4, value.pickupLocationId)
        if (value.esriPolygonJson != "") com.squareup.wire.ProtoAdapter.l.a(writer, 3, value.esriPolygonJson)
        if (value.orderId != "") com.squareup.wire.ProtoAdapter.l.a(writer, 2, value.orderId)
        if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l.a(writer, 1, value.orgNum)
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): CreateForwardedLoadRequest {
        var orgNum = ""
        var orderId = ""
        var esriPolygonJson = ""
        var pickupLocationId = ""
        // Each field 5 tag appends one decoded assortment, keeping arrival order, while a repeated
        // string tag overwrites and keeps the last value.
        val assortments = mutableListOf<CreateForwardedLoadAssortment>()
        val token = reader.a()
        loop@ while (true) {
            val tag = reader.b()
            when (tag) {
                -1 -> break@loop
                1 -> orgNum = com.squareup.wire.ProtoAdapter.l.a(reader)
                2 -> orderId = com.squareup.wire.ProtoAdapter.l.a(reader)
                3 -> esriPolygonJson = com.squareup.wire.ProtoAdapter.l.a(reader)
                4 -> pickupLocationId = com.squareup.wire.ProtoAdapter.l.a(reader)
                5 -> assortments.add(CreateForwardedLoadAssortment.ADAPTER.a(reader))
                else -> reader.a(tag)
            }
        }
        // reader.a(token) here takes the token read before the loop, which ends on tag -1; tags
        // outside 1 to 5 go to reader.a(tag).
        val unknownFields = reader.a(token)
        return CreateForwardedLoadRequest(orgNum=orgNum,
                orderId=orderId, esriPolygonJson=esriPolygonJson, pickupLocationId=pickupLocationId,
                assortments=assortments,
                unknownFields = unknownFields)
    }


  override fun redact(value: CreateForwardedLoadRequest): CreateForwardedLoadRequest = value
}
