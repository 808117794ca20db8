package no.callelor.feltlogger.viewmodels

class CreateForwardedLoadAssortmentAdapter(fieldEncoding: com.c.a.f_2, kotlinClass: kotlin.reflect.KClass<CreateForwardedLoadAssortment>, syntax: com.c.a.ag) : com.c.a.w<CreateForwardedLoadAssortment>(fieldEncoding,
        kotlinClass, "type.googleapis.com/mobile.PBCreateForwardedLoadAssortment", syntax, null, "mobile_viewmodels.proto") {
    /**
     * This size must skip exactly the fields that both writers skip, or the computed length will
     * disagree with the bytes written.
     */
    override fun a(value: CreateForwardedLoadAssortment): Int {
        var size = value.a().e()
        if (value.assortmentNumber != "") size += com.c.a.w.l.a(1, value.assortmentNumber)
        if (value.lineId != "") size += com.c.a.w.l.a(2, value.lineId)
        return size
    }

    override fun a(writer: com.c.a.ab, value: CreateForwardedLoadAssortment) {
        if (value.assortmentNumber != "") com.c.a.w.l.a(writer, 1, value.assortmentNumber)
        if (value.lineId != "") com.c.a.w.l.a(writer, 2, value.lineId)
        writer.a(value.a())
    }

    /**
     * This writes the same fields as the writer above, but a(value.a()) comes first and tags go in
     * descending order. When a field is added, keep both lists mirrored.
     */
    override fun a(writer: com.c.a.ae, value: CreateForwardedLoadAssortment) {
        writer.a(value.a())
        if (value.lineId != "") com.c.a.w.l.a(writer, 2, value.lineId)
        if (value.assortmentNumber != "") com.c.a.w.l.a(writer, 1, value.assortmentNumber)
    }

    /**
     * A field absent from the input keeps its "" default. If tag 1 or 2 appears twice, the last
     * value wins. Any other tag goes to reader.a(tag).
     */
    override fun a(reader: com.c.a.V): CreateForwardedLoadAssortment {
        var assortmentNumber = ""
        var lineId = ""
        val token = reader.a()
        loop@ while (true) {
            val tag = reader.b()
            when (tag) {
                -1 -> break@loop
                1 -> assortmentNumber = com.c.a.w.l.a(reader)
                2 -> lineId = com.c.a.w.l.a(reader)
                else -> reader.a(tag)
            }
        }
        val unknownFields = reader.a(token)
        return CreateForwardedLoadAssortment(assortmentNumber=assortmentNumber, lineId=lineId,
                unknownFields = unknownFields)
    }

}
