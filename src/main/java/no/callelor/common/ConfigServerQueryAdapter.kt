/*
 * Maps ConfigServerQuery to protobuf bytes and back, with tag 1 holding name and tag 2 holding
 * returnFields as one string per occurrence. name is skipped when empty. The whole list is passed
 * under tag 2 through l_3.h(), with no emptiness check at this level. encodedSize and the two
 * encode methods must keep identical conditions so that the computed size equals the written
 * length.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigServerQueryAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, type: KClass<ConfigServerQuery>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<ConfigServerQuery>(fieldEncoding, type, "type.googleapis.com/common.ConfigServerQuery", syntax, null, "configmodel.proto") {
    override fun encodedSize(value: ConfigServerQuery): Int {
        var size = value.a().e()
        if (value.name != "") {
            size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.name)
        }
        return size + com.squareup.wire.ProtoAdapter.l_3.h().a(2, value.returnFields)
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigServerQuery) {
        if (value.name != "") {
            com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.name)
        }
        com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 2, value.returnFields)
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then the fields in descending tag order
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigServerQuery) {
        writer.a(value.a())
        com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 2, value.returnFields)
        if (value.name != "") {
            com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.name)
        }
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): ConfigServerQuery {
        var name: String = ""
        val list: MutableList<String> = mutableListOf()
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            when (tag) {
                1 -> name = com.squareup.wire.ProtoAdapter.l_3.a(reader)!!
                // Each tag 2 appends one string, keeping input order and duplicates. For example,
                // tags 2 "a", 1 "q", 2 "a" decode to name "q" and returnFields [a, a].
                2 -> list.add(com.squareup.wire.ProtoAdapter.l_3.a(reader)!!)
                -1 -> return ConfigServerQuery(name, list, reader.a(token))
                else -> reader.a(tag)
            }
        }
    }

  override fun redact(value: ConfigServerQuery): ConfigServerQuery = value
}
