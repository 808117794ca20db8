package no.callelor.common

import kotlin.reflect.KClass

class ConfigSyncAdapter(fieldEncoding: com.b.a.f, type: KClass<ConfigSync>, syntax: com.b.a.ag) : com.b.a.w<ConfigSync>(fieldEncoding, type, "type.googleapis.com/common.ConfigSync", syntax, null, "configmodel.proto") {
    /**
     * The size must equal the bytes either writer emits. bucket, intervalMinutes and orgPrefix
     * count only when non-default, while collections is always sized through
     * ConfigSyncCollection.ADAPTER.h().
     */
    override fun a(value: ConfigSync): Int {
        var size = value.a().e()
        if (value.bucket != "") {
            size += com.b.a.w.l_3.a(1, value.bucket)
        }
        size += ConfigSyncCollection.ADAPTER.h().a(2, value.collections)
        // An interval of 0 is not written, so it cannot be told apart from an unset field.
        if (value.intervalMinutes != 0L) {
            size += com.b.a.w.f_2.a(3, java.lang.Long.valueOf(value.intervalMinutes))
        }
        return if (value.orgPrefix != "") size + com.b.a.w.l_3.a(4, value.orgPrefix) else size
    }

    override fun a(writer: com.b.a.ab, value: ConfigSync) {
        if (value.bucket != "") {
            com.b.a.w.l_3.a(writer, 1, value.bucket)
        }
        ConfigSyncCollection.ADAPTER.h().a(writer, 2, value.collections)
        if (value.intervalMinutes != 0L) {
            com.b.a.w.f_2.a(writer, 3, java.lang.Long.valueOf(value.intervalMinutes))
        }
        if (value.orgPrefix != "") {
            com.b.a.w.l_3.a(writer, 4, value.orgPrefix)
        }
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then the fields in descending tag order
    override fun a(writer: com.b.a.ae, value: ConfigSync) {
        writer.a(value.a())
        if (value.orgPrefix != "") {
            com.b.a.w.l_3.a(writer, 4, value.orgPrefix)
        }
        if (value.intervalMinutes != 0L) {
            com.b.a.w.f_2.a(writer, 3, java.lang.Long.valueOf(value.intervalMinutes))
        }
        ConfigSyncCollection.ADAPTER.h().a(writer, 2, value.collections)
        if (value.bucket != "") {
            com.b.a.w.l_3.a(writer, 1, value.bucket)
        }
    }

    /**
     * Tags 1–4 map to bucket, collections, intervalMinutes and orgPrefix. Other tags go to
     * reader.a(tag) without stopping the loop.
     */
    override fun a(reader: com.b.a.V): ConfigSync {
        var bucket: String = ""
        val list: MutableList<ConfigSyncCollection> = mutableListOf()
        var intervalMinutes = 0L
        var orgPrefix: String = ""
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            when (tag) {
                1 -> bucket = com.b.a.w.l_3.a(reader)!!
                // Each tag-2 entry decodes into one whole ConfigSyncCollection and is appended, so
                // entries keep their wire order.
                2 -> list.add(ConfigSyncCollection.ADAPTER.a(reader))
                3 -> intervalMinutes = com.b.a.w.f_2.a(reader)!!
                4 -> orgPrefix = com.b.a.w.l_3.a(reader)!!
                -1 -> return ConfigSync(bucket, list, intervalMinutes, orgPrefix, reader.a(token))
                else -> reader.a(tag)
            }
        }
    }
}
