/*
 * Converts ConfigNewFeatureDefaults to and from protobuf bytes. Tag 1 holds collection, tag 2
 * holds the values map, and unrecognized tags are carried through as unknownFields. The size,
 * forward-encode, reverse-encode and decode methods share one lazily built map adapter. They must
 * keep the same tags and the same rule of omitting an empty collection.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

// Adapter for the map<string, string> field.
private fun createMapAdapter(): ProtoAdapter<Map<String, String>> = ProtoAdapter
        .newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)

class ConfigNewFeatureDefaultsAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    type: KClass<ConfigNewFeatureDefaults>,
    syntax: Syntax
) : ProtoAdapter<ConfigNewFeatureDefaults>(
    fieldEncoding,
    type,
    "type.googleapis.com/common.ConfigNewFeatureDefaults",
    syntax,
    null,
    "configmodel.proto"
) {
    private val mapAdapterLazy: Lazy<ProtoAdapter<Map<String, String>>> = lazy(::createMapAdapter)

    private val mapAdapter: ProtoAdapter<Map<String, String>> get() = mapAdapterLazy.value

    override fun encodedSize(value: ConfigNewFeatureDefaults): Int {
        var size = value.unknownFields.size
        // An empty collection is the proto3 default and is left out. A name of "ab" adds 4 bytes:
        // the key, the length and two content bytes.
        if (value.collection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.collection)
        // Each map entry is sized as its own tag-2 record, so an empty map adds nothing.
        size += mapAdapter.encodedSizeWithTag(2, value.values)
        return size
    }

    override fun encode(writer: ProtoWriter, value: ConfigNewFeatureDefaults) {
        if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collection)
        mapAdapter.encodeWithTag(writer, 2, value.values)
        writer.writeBytes(value.unknownFields)
    }

    // Written back to front: unknown bytes first, then the map, then tag 1. The finished buffer
    // therefore begins with tag 1, just like the forward encode.
    override fun encode(reverseWriter: ReverseProtoWriter, value: ConfigNewFeatureDefaults) {
        reverseWriter.writeBytes(value.unknownFields)
        mapAdapter.encodeWithTag(reverseWriter, 2, value.values)
        if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 1, value.collection)
    }

    override fun decode(reader: ProtoReader): ConfigNewFeatureDefaults {
        var collection: String = ""
        val values = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag -> when (tag) {
            1 -> collection = ProtoAdapter.STRING.decode(reader)
            // Entries arrive one per tag-2 record and are merged in, so a duplicate key keeps the
            // last value.
            2 -> values.putAll(mapAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
        } }
        return ConfigNewFeatureDefaults(
            collection = collection,
            values = values,
            unknownFields = unknownFields
        )
    }

  override fun redact(value: ConfigNewFeatureDefaults): ConfigNewFeatureDefaults = value
}
