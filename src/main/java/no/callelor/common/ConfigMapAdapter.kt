/*
 * Converts ConfigMap to and from proto3 bytes; the message combines two plain strings, one double
 * and six lists of nested messages. Each list is handed to the ADAPTER of its element type, so
 * ConfigMapAddFeature and ConfigMapEditFeature entries pass through the adapters defined beside
 * this one. ConfigMapLayer.ADAPTER serves both background and layers under different tags.
 * encodedSize, the forward encode and the reverse encode follow the same per-field rules in
 * mirrored order and must stay in step, and decode builds ConfigMap through its constructor.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

internal class ConfigMapAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kotlinClass: KClass<ConfigMap>,
  syntax: com.squareup.wire.Syntax
) : w<ConfigMap>(
  fieldEncoding,
  kotlinClass,
  "type.googleapis.com/common.ConfigMap",
  syntax,
  null,
  "configmodel.proto"
) {
  override fun encodedSize(value: ConfigMap): Int {
    var result = value.a().e()
    if (value.tilInfo != "") result += l_3.a(1, value.tilInfo)
    // Lists are passed on whole with no emptiness check, unlike the two strings, which are skipped
    // when equal to "".
    result += ConfigMapAddFeature.ADAPTER.h().a(2, value.addFeatures)
    // Tags 3 and 6 both hold ConfigMapLayer items, and only the tag number separates background
    // from layers. Swapping these numbers would move items between the two lists on decode.
    result += ConfigMapLayer.ADAPTER.h().a(3, value.background)
    result += ConfigMapEditFeature.ADAPTER.h().a(4, value.editFeatures)
    // freeHandPointDistance is handed to j_2 without a check, so what is counted for a null or
    // zero value depends on j_2.
    result += j_2.a(5, value.freeHandPointDistance)
    result += ConfigMapLayer.ADAPTER.h().a(6, value.layers)
    if (value.prioritizedExtentLayer != "") result += l_3.a(7, value.prioritizedExtentLayer)
    result += ConfigSection.ADAPTER.h().a(8, value.sections)
    result += ConfigMapIdentifyConfig.ADAPTER.h().a(9, value.identifyConfig)
    return result
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigMap) {
    if (value.tilInfo != "") l_3.a(writer, 1, value.tilInfo)
    ConfigMapAddFeature.ADAPTER.h().a(writer, 2, value.addFeatures)
    ConfigMapLayer.ADAPTER.h().a(writer, 3, value.background)
    ConfigMapEditFeature.ADAPTER.h().a(writer, 4, value.editFeatures)
    j_2.a(writer, 5, value.freeHandPointDistance)
    ConfigMapLayer.ADAPTER.h().a(writer, 6, value.layers)
    if (value.prioritizedExtentLayer != "") l_3.a(writer, 7, value.prioritizedExtentLayer)
    ConfigSection.ADAPTER.h().a(writer, 8, value.sections)
    ConfigMapIdentifyConfig.ADAPTER.h().a(writer, 9, value.identifyConfig)
    // This is appended after field 9, the last numbered field.
    writer.a(value.a())
  }

  // The reverse writer receives the fields from last to first.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigMap) {
    writer.a(value.a())
    ConfigMapIdentifyConfig.ADAPTER.h().a(writer, 9, value.identifyConfig)
    ConfigSection.ADAPTER.h().a(writer, 8, value.sections)
    if (value.prioritizedExtentLayer != "") l_3.a(writer, 7, value.prioritizedExtentLayer)
    ConfigMapLayer.ADAPTER.h().a(writer, 6, value.layers)
    j_2.a(writer, 5, value.freeHandPointDistance)
    ConfigMapEditFeature.ADAPTER.h().a(writer, 4, value.editFeatures)
    ConfigMapLayer.ADAPTER.h().a(writer, 3, value.background)
    ConfigMapAddFeature.ADAPTER.h().a(writer, 2, value.addFeatures)
    if (value.tilInfo != "") l_3.a(writer, 1, value.tilInfo)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigMap {
    var tilInfo: String? = null
    // This is the only field without a fallback. If tag 5 never appears, it reaches ConfigMap as
    // null, whereas missing strings become "".
    var freeHandPointDistance: Double? = null
    var prioritizedExtentLayer: String? = null
    val addFeatures = mutableListOf<ConfigMapAddFeature>()
    val background = mutableListOf<ConfigMapLayer>()
    val editFeatures = mutableListOf<ConfigMapEditFeature>()
    val layers = mutableListOf<ConfigMapLayer>()
    val sections = mutableListOf<ConfigSection>()
    val identifyConfig = mutableListOf<ConfigMapIdentifyConfig>()
    // The token is kept across the loop and returned to reader.a when the result is built.
    val token = reader.a()
    while (true) {
      // Each nested item is decoded by its own adapter call when its tag is met and then appended,
      // so a list keeps wire order even when its items are interleaved with other tags. A repeated
      // tag 1, 5 or 7 keeps its last value, -1 ends the loop, and unknown tags go to
      // reader.a(tag).
      when (val tag = reader.b()) {
        -1 -> break
        1 -> tilInfo = l_3.a(reader)
        2 -> addFeatures.add(ConfigMapAddFeature.ADAPTER.a(reader))
        3 -> background.add(ConfigMapLayer.ADAPTER.a(reader))
        4 -> editFeatures.add(ConfigMapEditFeature.ADAPTER.a(reader))
        5 -> freeHandPointDistance = j_2.a(reader)
        6 -> layers.add(ConfigMapLayer.ADAPTER.a(reader))
        7 -> prioritizedExtentLayer = l_3.a(reader)
        8 -> sections.add(ConfigSection.ADAPTER.a(reader))
        9 -> identifyConfig.add(ConfigMapIdentifyConfig.ADAPTER.a(reader))
        else -> reader.a(tag)
      }
    }
    return ConfigMap(
      tilInfo = tilInfo ?: "",
      addFeatures = addFeatures,
      background = background,
      editFeatures = editFeatures,
      freeHandPointDistance = freeHandPointDistance,
      layers = layers,
      prioritizedExtentLayer = prioritizedExtentLayer ?: "",
      sections = sections,
      identifyConfig = identifyConfig,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the input as is, so nested messages are not redacted either.
   */
  override fun redact(value: ConfigMap): ConfigMap = value
}
