package no.callelor.common

import kotlin.reflect.KClass

class BufferGeometryRequestAdapter(
    fieldEncoding: com.b.a.f,
    kClass: KClass<BufferGeometryRequest>,
    syntax: com.b.a.ag
) : com.b.a.w<BufferGeometryRequest>(
    fieldEncoding,
    kClass,
    "type.googleapis.com/common.BufferGeometryRequest",
    syntax,
    null,
    "db.proto"
) {
    override fun a(value: BufferGeometryRequest): Int {
        var size = value.a().e()
        if (value.agsJson != "") size += com.b.a.w.l_3.a(1, value.agsJson)
        // Double.equals compares the exact value, so -0.0 is not equal to 0.0 and is written. NaN
        // is also written.
        if (!value.bufferRadius.equals(0.0)) size += com.b.a.w.j_2.a(2, value.bufferRadius)
        return size
    }

    override fun a(writer: com.b.a.ab, value: BufferGeometryRequest) {
        if (value.agsJson != "") com.b.a.w.l_3.a(writer, 1, value.agsJson)
        if (!value.bufferRadius.equals(0.0)) com.b.a.w.j_2.a(writer, 2, value.bufferRadius)
        writer.a(value.a())
    }

    // Writes the fields back to front
    override fun a(writer: com.b.a.ae, value: BufferGeometryRequest) {
        writer.a(value.a())
        if (!value.bufferRadius.equals(0.0)) com.b.a.w.j_2.a(writer, 2, value.bufferRadius)
        if (value.agsJson != "") com.b.a.w.l_3.a(writer, 1, value.agsJson)
    }

    override fun a(reader: com.b.a.V): BufferGeometryRequest {
        var agsJson = ""
        // These starting values stand for fields that are absent, so an unsent radius reads back
        // as 0.0.
        var bufferRadius = 0.0
        val token = reader.a()
        while (true) {
            when (val tag = reader.b()) {
                -1 -> break
                1 -> agsJson = com.b.a.w.l_3.a(reader) as String
                // The decoded value is cast to Number and converted, so the result is always a
                // Double.
                2 -> bufferRadius = (com.b.a.w.j_2.a(reader) as Number).toDouble()
                else -> reader.a(tag)
            }
        }
        return BufferGeometryRequest(agsJson, bufferRadius, reader.a(token))
    }
}
