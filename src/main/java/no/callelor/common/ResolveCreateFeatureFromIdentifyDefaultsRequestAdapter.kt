/*
 * Converts ResolveCreateFeatureFromIdentifyDefaultsRequest messages to and from proto3 bytes for
 * the type declared in db.proto. encodedSize, both encode overloads and decode share one field
 * layout: operation at tag 1, identifyFeature at tag 2, the baseDefaults string map at tag 3 and
 * layerName at tag 4. Any other tag is kept as raw unknownFields. Fields left at their default
 * (null or empty string) are not written, so decoding gives back the same defaults.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ResolveCreateFeatureFromIdentifyDefaultsRequestAdapter(
  fieldEncoding: FieldEncoding,
  kClass: KClass<ResolveCreateFeatureFromIdentifyDefaultsRequest>,
  syntax: Syntax
) : ProtoAdapter<ResolveCreateFeatureFromIdentifyDefaultsRequest>(fieldEncoding, kClass, "type.googleapis.com/common.ResolveCreateFeatureFromIdentifyDefaultsRequest", syntax, null, "db.proto") {
  // String-to-string map adapter, created on first use.
  private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
      ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

  /**
   * Must match encode byte for byte. For example, a layerName of "roads" adds 1 tag byte, 1 length
   * byte and 5 content bytes, which is 7.
   */
  override fun encodedSize(value: ResolveCreateFeatureFromIdentifyDefaultsRequest): Int {
    var size = value.unknownFields.size
    if (value.operation != null) size += ConfigCreateFeatureFromIdentify.ADAPTER.encodedSizeWithTag(1, value.operation)
    if (value.identifyFeature != null) size += PBAgsIdentifyFeature.ADAPTER.encodedSizeWithTag(2, value.identifyFeature)
    // No emptiness check is needed here or in encode, because the map adapter sizes each entry as
    // its own tag-3 record, so an empty map adds 0.
    size += mapAdapter.encodedSizeWithTag(3, value.baseDefaults)
    if (value.layerName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.layerName)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ResolveCreateFeatureFromIdentifyDefaultsRequest) {
    if (value.operation != null) ConfigCreateFeatureFromIdentify.ADAPTER.encodeWithTag(writer, 1, value.operation)
    if (value.identifyFeature != null) PBAgsIdentifyFeature.ADAPTER.encodeWithTag(writer, 2, value.identifyFeature)
    mapAdapter.encodeWithTag(writer, 3, value.baseDefaults)
    if (value.layerName != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.layerName)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * ReverseProtoWriter fills its buffer from the end. Writing unknown fields first and then tags
   * from high to low gives the same final byte order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: ResolveCreateFeatureFromIdentifyDefaultsRequest) {
    writer.writeBytes(value.unknownFields)
    if (value.layerName != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.layerName)
    mapAdapter.encodeWithTag(writer, 3, value.baseDefaults)
    if (value.identifyFeature != null) PBAgsIdentifyFeature.ADAPTER.encodeWithTag(writer, 2, value.identifyFeature)
    if (value.operation != null) ConfigCreateFeatureFromIdentify.ADAPTER.encodeWithTag(writer, 1, value.operation)
  }

  override fun decode(reader: ProtoReader): ResolveCreateFeatureFromIdentifyDefaultsRequest {
    var operation: ConfigCreateFeatureFromIdentify? = null
    var identifyFeature: PBAgsIdentifyFeature? = null
    val baseDefaults = mutableMapOf<String, String>()
    var layerName: String = ""
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // A repeated tag 1 replaces the earlier value rather than merging with it.
        1 -> operation = ConfigCreateFeatureFromIdentify.ADAPTER.decode(reader)
        2 -> identifyFeature = PBAgsIdentifyFeature.ADAPTER.decode(reader)
        // Each map entry arrives as a separate tag-3 record that decodes to a one-entry map.
        // putAll gathers them, and a repeated key keeps the later value.
        3 -> baseDefaults.putAll(mapAdapter.decode(reader))
        4 -> layerName = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ResolveCreateFeatureFromIdentifyDefaultsRequest(
      operation = operation,
      identifyFeature = identifyFeature,
      baseDefaults = baseDefaults,
      layerName = layerName,
      unknownFields = unknownFields
    )
  }

  /**
   * No field is marked for redaction, so the same instance is returned.
   */
  override fun redact(value: ResolveCreateFeatureFromIdentifyDefaultsRequest): ResolveCreateFeatureFromIdentifyDefaultsRequest = value
}
