/*
 * Converts PbWmsIdentifyCallback to and from protobuf bytes, with Title as string field 1 and Html
 * as string field 2. encodedSize and both encode methods skip any field equal to "", the proto3
 * default, so the computed size always matches what is written. decode starts both fields at ""
 * and rebuilds the message from whatever tags arrive, so a missing field comes back empty.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import kotlin.reflect.KClass

class PbWmsIdentifyCallbackAdapter(fieldEncoding: f, c: KClass<PbWmsIdentifyCallback>, syntax: ag) : com.squareup.wire.ProtoAdapter<PbWmsIdentifyCallback>(fieldEncoding, c, "type.googleapis.com/common.PBWmsIdentifyCallback", syntax, null, "db.proto") {
    override fun encodedSize(value: PbWmsIdentifyCallback) : Int {
        var encodedSize = value.a().e()
        if (value.Title != "") encodedSize += com.squareup.wire.ProtoAdapter.l_3.a(1, value.Title)
        if (value.Html != "") encodedSize += com.squareup.wire.ProtoAdapter.l_3.a(2, value.Html)
        return encodedSize
    }

    override fun encode(writer: ab, value: PbWmsIdentifyCallback) {
        if (value.Title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.Title)
        if (value.Html != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.Html)
        writer.a(value.a())
    }

    /**
     * ReverseProtoWriter fills its output from the end, so value.a() goes first, then field 2,
     * then field 1. This produces the same order as the forward encode.
     */
    override fun encode(writer: ae, value: PbWmsIdentifyCallback) {
        writer.a(value.a())
        if (value.Html != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.Html)
        if (value.Title != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.Title)
    }

    override fun decode(reader: V) : PbWmsIdentifyCallback {
        var title = ""
        var html = ""
        val token = reader.a()
        var tag = reader.b()

        while (tag != -1) {
            when (tag) {
                // A repeated tag overwrites the earlier value, so the last occurrence wins.
                1 -> title = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                2 -> html = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                else -> reader.a(tag)
            }

            tag = reader.b()
        }

        val unknownFields = reader.a(token)
        return PbWmsIdentifyCallback(title, html, unknownFields)
    }

  override fun redact(value: PbWmsIdentifyCallback): PbWmsIdentifyCallback = value
}
