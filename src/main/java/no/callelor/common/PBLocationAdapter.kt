package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

/**
 * Tag 1 is id and tag 2 is name; these must match common.PBLocation in db.proto.
 */
class PBLocationAdapter(enc: f, src: KClass<PBLocation>, syn: ag) : w<PBLocation>(enc, src, "type.googleapis.com/common.PBLocation", syn, null, "db.proto") {

    // Encoded size; empty strings are left out
    override fun encodedSize(value: PBLocation): Int {
        var tSize = value.a().e()
        // The size counted here must cover exactly what the forward writer emits, guard for guard.
        if (value.id != "") tSize += l_3.a(1, value.id)
        if (value.name != "") tSize += l_3.a(2, value.name)
        return tSize
    }

    // Writes the fields in tag order, then the unknown fields
    override fun encode(writer: ab, value: PBLocation) {
        if (value.id != "") l_3.a(writer, 1, value.id)
        if (value.name != "") l_3.a(writer, 2, value.name)
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then the fields from the last tag down
    override fun encode(writer: ae, value: PBLocation) {
        writer.a(value.a())
        if (value.name != "") l_3.a(writer, 2, value.name)
        if (value.id != "") l_3.a(writer, 1, value.id)
    }

    // Reads tags until the end of the message
    override fun decode(reader: V): PBLocation {
        val unknownFields = reader.a();
        var id: String = ""
        var name: String = ""
        while (true) {
            val nextTag = reader.b()
            if (nextTag == -1) break
            when (nextTag) {
                // If a tag appears twice, the last value read wins.
                1 -> id = l_3.a(reader)
                2 -> name = l_3.a(reader)
                else -> reader.a(nextTag)
            }
        }
        return PBLocation(id, name, reader.a(unknownFields))
    }

  override fun redact(value: PBLocation): PBLocation = value
}
