/*
 * Serializes and parses ConfigNewFeatureCopyOperation in protobuf wire format. The message has two
 * strings, source and target, on tags 1 and 2, and a string-to-string map on tag 3. Any
 * unrecognized bytes are kept as unknownFields. encodedSize, both encode overloads and decode must
 * agree on these tags and on skipping empty strings, so a change in one has to be mirrored in the
 * others. The map adapter is built lazily on first use and shared by all four methods.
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

class ConfigNewFeatureCopyOperationAdapter internal constructor(
    fieldEncoding: FieldEncoding,
    type: KClass<ConfigNewFeatureCopyOperation>,
    syntax: Syntax
) : ProtoAdapter<ConfigNewFeatureCopyOperation>(
    fieldEncoding,
    type,
    "type.googleapis.com/common.ConfigNewFeatureCopyOperation",
    syntax,
    null,
    "configmodel.proto"
) {
    // Built only on first access; the getter below reads through the Lazy each time, so callers
    // always get the built adapter.
    private val mapAdapterLazy: Lazy<ProtoAdapter<Map<String, String>>> = lazy(::createMapAdapter)

    private val mapAdapter: ProtoAdapter<Map<String, String>> get() = mapAdapterLazy.value

    // The sum must equal what the forward encode writes. For example, source "ab" counts one key
    // byte, one length byte and two content bytes, for 4 in total, while an empty string counts 0.
    override fun encodedSize(value: ConfigNewFeatureCopyOperation): Int = value.unknownFields.size +
            (if (value.source != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.source) else 0) +
            (if (value.target != "") ProtoAdapter.STRING.encodedSizeWithTag(2, value.target) else 0) +
            mapAdapter.encodedSizeWithTag(3, value.copyFields)

    override fun encode(writer: ProtoWriter, value: ConfigNewFeatureCopyOperation) {
        if (value.source != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.source)
        if (value.target != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.target)
        mapAdapter.encodeWithTag(writer, 3, value.copyFields)
        writer.writeBytes(value.unknownFields)
    }

    // The reverse writer fills its buffer from the end, so fields go in descending order with
    // unknown bytes first. The result reads in the same order as the forward encode.
    override fun encode(reverseWriter: ReverseProtoWriter, value: ConfigNewFeatureCopyOperation) {
        reverseWriter.writeBytes(value.unknownFields)
        mapAdapter.encodeWithTag(reverseWriter, 3, value.copyFields)
        if (value.target != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 2, value.target)
        if (value.source != "") ProtoAdapter.STRING.encodeWithTag(reverseWriter, 1, value.source)
    }

    override fun decode(reader: ProtoReader): ConfigNewFeatureCopyOperation {
        var source: String = ""
        var target: String = ""
        val copyFields = mutableMapOf<String, String>()
        // forEachTag returns the bytes of every tag passed to readUnknownField. If tag 1 or 2
        // appears twice, the last value wins.
        val unknownFields = reader.forEachTag { tag -> when (tag) {
            1 -> source = ProtoAdapter.STRING.decode(reader)
            2 -> target = ProtoAdapter.STRING.decode(reader)
            // Each map entry arrives as its own tag-3 record and is merged in one at a time, so a
            // repeated key keeps the later value.
            3 -> copyFields.putAll(mapAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
        } }
        return ConfigNewFeatureCopyOperation(
            source = source,
            target = target,
            copyFields = copyFields,
            unknownFields = unknownFields
        )
    }

  // Redaction returns the message unchanged.
  override fun redact(value: ConfigNewFeatureCopyOperation): ConfigNewFeatureCopyOperation = value
}
