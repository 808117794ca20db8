/*
 * Serializes and parses a message with a string in field 1 and a double in field 2, through the
 * ProtoAdapter hooks. encodedSize and both encode methods skip a field that equals "" or 0.0, so
 * the reported size stays in step with the bytes written. decode starts from those same values and
 * fills in whatever fields it meets.
 */
package no.callelor.common

import kotlin.reflect.KClass

class BufferGeometryRequestAdapter(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    kClass: KClass<BufferGeometryRequest>,
    syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<BufferGeometryRequest>(
    fieldEncoding,
    kClass,
    "type.googleapis.com/common.BufferGeometryRequest",
    syntax,
    null,
    "db.proto"
) {
    override fun encodedSize(value: BufferGeometryRequest): Int {
        var size = value.a().e()
        if (value.agsJson != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.agsJson)
        // Double.equals tells -0.0 apart from 0.0, so a radius of -0.0 is counted and written,
        // while 0.0 is left out.
        if (!value.bufferRadius.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(2, value.bufferRadius)
        return size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: BufferGeometryRequest) {
        if (value.agsJson != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.agsJson)
        if (!value.bufferRadius.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 2, value.bufferRadius)
        writer.a(value.a())
    }

    // Writes the fields back to front
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: BufferGeometryRequest) {
        writer.a(value.a())
        if (!value.bufferRadius.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 2, value.bufferRadius)
        if (value.agsJson != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.agsJson)
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): BufferGeometryRequest {
        var agsJson = ""
        var bufferRadius = 0.0
        val token = reader.a()
        while (true) {
            // Reading stops on tag -1; if a tag appears twice, the later value overwrites the
            // earlier one.
            when (val tag = reader.b()) {
                -1 -> break
                1 -> agsJson = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                2 -> bufferRadius = (com.squareup.wire.ProtoAdapter.j_2.a(reader) as Number).toDouble()
                else -> reader.a(tag)
            }
        }
        return BufferGeometryRequest(agsJson, bufferRadius, reader.a(token))
    }

  override fun redact(value: BufferGeometryRequest): BufferGeometryRequest = value
}
