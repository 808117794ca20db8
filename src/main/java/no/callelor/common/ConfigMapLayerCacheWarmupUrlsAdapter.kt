/*
 * Converts warmup-URL messages to and from the protobuf wire format, with the collection name as
 * field 1 and each URL as field 2. encodedSize and both encoders share one rule: collection is
 * left out when it is "". urls is passed on as a whole, with no emptiness check here. decode
 * gathers the fields into locals and builds the message once the reader reports tag -1.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigMapLayerCacheWarmupUrlsAdapter(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    kClass: KClass<ConfigMapLayerCacheWarmupUrls>,
    syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigMapLayerCacheWarmupUrls>(
    fieldEncoding,
    kClass,
    "type.googleapis.com/common.ConfigMapLayerCacheWarmupUrls",
    syntax,
    null,
    "configmodel.proto"
) {
    override fun encodedSize(value: ConfigMapLayerCacheWarmupUrls): Int {
        var size = value.a().e()
        if (value.collection != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.collection)
        size += com.squareup.wire.ProtoAdapter.l_3.h().a(2, value.urls)
        return size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigMapLayerCacheWarmupUrls) {
        if (value.collection != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.collection)
        com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 2, value.urls)
        writer.a(value.a())
    }

    // Writes the fields back to front
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigMapLayerCacheWarmupUrls) {
        writer.a(value.a())
        com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 2, value.urls)
        if (value.collection != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.collection)
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): ConfigMapLayerCacheWarmupUrls {
        var collection = ""
        val urls = mutableListOf<String>()
        val token = reader.a()
        while (true) {
            when (val tag = reader.b()) {
                -1 -> break
                1 -> collection = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                // Each field-2 record appends one URL, so records "a" then "b" give urls ["a",
                // "b"]; a repeated field 1 keeps only the last name.
                2 -> urls += com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                else -> reader.a(tag)
            }
        }
        return ConfigMapLayerCacheWarmupUrls(collection, urls, reader.a(token))
    }

  override fun redact(value: ConfigMapLayerCacheWarmupUrls): ConfigMapLayerCacheWarmupUrls = value
}
