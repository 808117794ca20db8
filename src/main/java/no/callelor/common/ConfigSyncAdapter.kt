/*
 * Encodes and decodes ConfigSync using tag 1 for bucket, 2 for collections, 3 for intervalMinutes
 * and 4 for orgPrefix. Scalars at their default, an empty string or 0, are neither counted nor
 * written. The collections list is always handed to ConfigSyncCollection.ADAPTER.h() under tag 2,
 * so the nested messages are sized and written by that adapter. decode gathers each tag 2 record
 * into a list and builds the message at end of input, so absent fields come back as their
 * defaults.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigSyncAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, type: KClass<ConfigSync>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<ConfigSync>(fieldEncoding, type, "type.googleapis.com/common.ConfigSync", syntax, null, "configmodel.proto") {
    override fun encodedSize(value: ConfigSync): Int {
        var size = value.a().e()
        if (value.bucket != "") {
            size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.bucket)
        }
        // The size for tag 2 comes entirely from the nested adapter, so a change to
        // ConfigSyncCollection's encoding alters this total without any edit here.
        size += ConfigSyncCollection.ADAPTER.h().a(2, value.collections)
        if (value.intervalMinutes != 0L) {
            size += com.squareup.wire.ProtoAdapter.f_2.a(3, java.lang.Long.valueOf(value.intervalMinutes))
        }
        return if (value.orgPrefix != "") size + com.squareup.wire.ProtoAdapter.l_3.a(4, value.orgPrefix) else size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigSync) {
        if (value.bucket != "") {
            com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.bucket)
        }
        ConfigSyncCollection.ADAPTER.h().a(writer, 2, value.collections)
        if (value.intervalMinutes != 0L) {
            com.squareup.wire.ProtoAdapter.f_2.a(writer, 3, java.lang.Long.valueOf(value.intervalMinutes))
        }
        if (value.orgPrefix != "") {
            com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.orgPrefix)
        }
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then the fields in descending tag order
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigSync) {
        writer.a(value.a())
        if (value.orgPrefix != "") {
            com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.orgPrefix)
        }
        if (value.intervalMinutes != 0L) {
            com.squareup.wire.ProtoAdapter.f_2.a(writer, 3, java.lang.Long.valueOf(value.intervalMinutes))
        }
        // The list sits between tags 3 and 1 so that the reverse output keeps the same tag order
        // as the forward encode.
        ConfigSyncCollection.ADAPTER.h().a(writer, 2, value.collections)
        if (value.bucket != "") {
            com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.bucket)
        }
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): ConfigSync {
        var bucket: String = ""
        val list: MutableList<ConfigSyncCollection> = mutableListOf()
        var intervalMinutes = 0L
        var orgPrefix: String = ""
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            when (tag) {
                1 -> bucket = com.squareup.wire.ProtoAdapter.l_3.a(reader)!!
                // Unlike the string reads, this call has no !!, so its result goes straight into
                // the list. Several tag 2 records give a list in the order they were read.
                2 -> list.add(ConfigSyncCollection.ADAPTER.a(reader))
                3 -> intervalMinutes = com.squareup.wire.ProtoAdapter.f_2.a(reader)!!
                4 -> orgPrefix = com.squareup.wire.ProtoAdapter.l_3.a(reader)!!
                -1 -> return ConfigSync(bucket, list, intervalMinutes, orgPrefix, reader.a(token))
                else -> reader.a(tag)
            }
        }
    }

  override fun redact(value: ConfigSync): ConfigSync = value
}
