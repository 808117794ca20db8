package no.callelor.common

import kotlin.reflect.KClass

class ConfigServerQueryAdapter(fieldEncoding: com.b.a.f, type: KClass<ConfigServerQuery>, syntax: com.b.a.ag) : com.b.a.w<ConfigServerQuery>(fieldEncoding, type, "type.googleapis.com/common.ConfigServerQuery", syntax, null, "configmodel.proto") {
    override fun a(value: ConfigServerQuery): Int {
        var size = value.a().e()
        if (value.name != "") {
            size += com.b.a.w.l_3.a(1, value.name)
        }
        // returnFields has no default check. The whole list, even an empty one, is passed to
        // l_3.h() for sizing, and the writers do the same.
        return size + com.b.a.w.l_3.h().a(2, value.returnFields)
    }

    override fun a(writer: com.b.a.ab, value: ConfigServerQuery) {
        if (value.name != "") {
            com.b.a.w.l_3.a(writer, 1, value.name)
        }
        com.b.a.w.l_3.h().a(writer, 2, value.returnFields)
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then the fields in descending tag order
    override fun a(writer: com.b.a.ae, value: ConfigServerQuery) {
        writer.a(value.a())
        com.b.a.w.l_3.h().a(writer, 2, value.returnFields)
        if (value.name != "") {
            com.b.a.w.l_3.a(writer, 1, value.name)
        }
    }

    override fun a(reader: com.b.a.V): ConfigServerQuery {
        var name: String = ""
        val list: MutableList<String> = mutableListOf()
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            when (tag) {
                1 -> name = com.b.a.w.l_3.a(reader)!!
                // Each tag-2 entry appends one string. Repeats accumulate in wire order instead of
                // overwriting the way name does.
                2 -> list.add(com.b.a.w.l_3.a(reader)!!)
                -1 -> return ConfigServerQuery(name, list, reader.a(token))
                else -> reader.a(tag)
            }
        }
    }
}
