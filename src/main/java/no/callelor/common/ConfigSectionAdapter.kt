/*
 * Converts ConfigSection messages, which hold an id and a title, to and from protobuf bytes for
 * the common.ConfigSection type in configmodel.proto. encodedSize and both encode methods skip an
 * id of 0 and an empty title with the same tests, so a value holding only defaults adds nothing
 * beyond what value.a() contributes. decode puts those defaults back when the tags are missing.
 * Because encodedSize must count exactly what encode writes, any new field needs the same
 * condition in all three methods and its own branch in decode.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigSectionAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, type: KClass<ConfigSection>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<ConfigSection>(fieldEncoding, type, "type.googleapis.com/common.ConfigSection", syntax, null, "configmodel.proto") {
    override fun encodedSize(value: ConfigSection): Int {
        var size = value.a().e()
        if (value.id != 0L) {
            size += com.squareup.wire.ProtoAdapter.f_2.a(1, java.lang.Long.valueOf(value.id))
        }
        return if (value.title != "") size + com.squareup.wire.ProtoAdapter.l_3.a(2, value.title) else size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigSection) {
        if (value.id != 0L) {
            com.squareup.wire.ProtoAdapter.f_2.a(writer, 1, java.lang.Long.valueOf(value.id))
        }
        if (value.title != "") {
            com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.title)
        }
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then the fields in descending tag order
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigSection) {
        writer.a(value.a())
        if (value.title != "") {
            com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.title)
        }
        if (value.id != 0L) {
            com.squareup.wire.ProtoAdapter.f_2.a(writer, 1, java.lang.Long.valueOf(value.id))
        }
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): ConfigSection {
        var id = 0L
        var title: String = ""
        val token = reader.a()
        // The loop ends only on tag -1. A tag seen twice keeps the later value, so id 5 followed
        // by id 9 decodes as id 9. If a read returns null, the !! throws NullPointerException.
        while (true) {
            val tag = reader.b()
            when (tag) {
                1 -> id = com.squareup.wire.ProtoAdapter.f_2.a(reader)!!
                2 -> title = com.squareup.wire.ProtoAdapter.l_3.a(reader)!!
                -1 -> return ConfigSection(id, title, reader.a(token))
                else -> reader.a(tag)
            }
        }
    }

  override fun redact(value: ConfigSection): ConfigSection = value
}
