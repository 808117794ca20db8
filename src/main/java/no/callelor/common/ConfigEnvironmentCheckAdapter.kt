/*
 * Converts ConfigEnvironmentCheck to and from the protobuf wire format: tag 1 holds
 * excludedLayers, tag 2 rasterOverlapThresholds and tag 3 layerTargetScopes, with each nested
 * message handled by its own ADAPTER. encodedSize and both encode methods must stay in step, since
 * the computed size has to match the bytes actually written.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigEnvironmentCheckAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, kotlinClass: KClass<ConfigEnvironmentCheck>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<ConfigEnvironmentCheck>(fieldEncoding, kotlinClass, "type.googleapis.com/common.ConfigEnvironmentCheck", syntax, null, "configmodel.proto") {

  override fun encodedSize(value: ConfigEnvironmentCheck): Int {
    var size = value.a().e()
    size += com.squareup.wire.ProtoAdapter.l_3.h().a(1, value.excludedLayers)
    size += LayerTargetScope.ADAPTER.h().a(3, value.layerTargetScopes)
    size += RasterOverlapThreshold.ADAPTER.h().a(2, value.rasterOverlapThresholds)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigEnvironmentCheck) {
    // Fields are written in the order 1, 3, 2; decode accepts tags in any order, so this order
    // only fixes the byte layout.
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 1, value.excludedLayers)
    LayerTargetScope.ADAPTER.h().a(writer, 3, value.layerTargetScopes)
    RasterOverlapThreshold.ADAPTER.h().a(writer, 2, value.rasterOverlapThresholds)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigEnvironmentCheck) {
    // The reverse writer builds its output from the end backwards, so the steps run opposite to
    // encode(ProtoWriter) to yield the same byte sequence.
    writer.a(value.a())
    RasterOverlapThreshold.ADAPTER.h().a(writer, 2, value.rasterOverlapThresholds)
    LayerTargetScope.ADAPTER.h().a(writer, 3, value.layerTargetScopes)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 1, value.excludedLayers)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigEnvironmentCheck {
    val excludedLayers = mutableListOf<String>()
    val layerTargetScopes = mutableListOf<LayerTargetScope>()
    val rasterOverlapThresholds = mutableListOf<RasterOverlapThreshold>()
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        // Each occurrence of a repeated tag appends to its list, keeping the order seen in the
        // input; tag -1 ends the loop.
        1 -> excludedLayers.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
        2 -> rasterOverlapThresholds.add(RasterOverlapThreshold.ADAPTER.a(reader))
        3 -> layerTargetScopes.add(LayerTargetScope.ADAPTER.a(reader))
        else -> reader.a(tag)
      }
    }
    return ConfigEnvironmentCheck(
      excludedLayers = excludedLayers,
      layerTargetScopes = layerTargetScopes,
      rasterOverlapThresholds = rasterOverlapThresholds,
      unknownFields = reader.a(token)
    )
  }

  /**
   * The given instance is handed back as is, with no field cleared.
   */
  override fun redact(value: ConfigEnvironmentCheck): ConfigEnvironmentCheck = value
}
