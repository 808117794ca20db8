/*
 * Converts ConfigMap to and from the protobuf wire format as a Wire ProtoAdapter registered under
 * the common.ConfigMap type URL. encodedSize, both encode methods and decode walk the same nine
 * tags, handing each field to its element type's adapter. String tags 1 and 7 are skipped when
 * empty, and every other tag is passed on each time. decode fills locals and mutable lists, then
 * builds one ConfigMap at the end, so a change to a field has to be made in all four methods under
 * the same tag.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

internal class ConfigMapAdapter(
fieldEncoding: f,
type: KClass<ConfigMap>,
syntax: ag
) : w<ConfigMap>(fieldEncoding, type,
        "type.googleapis.com/common.ConfigMap", syntax, null, "configmodel.proto") {

  /**
   * Must total the bytes the forward encode writes, so its skip conditions at tags 1 and 7 stay
   * identical to encode's; a differing condition would give a size out of step with the output.
   */
  override fun encodedSize(value: ConfigMap) :
  Int {
    var size = value.a().e()
    if (value.tilInfo != "") size += l_3.a(1, value.tilInfo)
    size += ConfigMapAddFeature.ADAPTER.h().a(2, value.addFeatures)
    size += Layer.ADAPTER.h().a(3, value.background)
    size += ConfigMapEditFeature.ADAPTER.h().a(4, value.editFeatures)
    size += j_2.a(5, value.freeHandPointDistance)
    size += Layer.ADAPTER.h().a(6, value.layers)
    if (value.prioritizedExtentLayer != "") size += l_3.a(7, value.prioritizedExtentLayer)
    size += Section.ADAPTER.h().a(8, value.sections)
    size += ConfigMapIdentifyConfig.ADAPTER.h().a(9, value.identifyConfig)
    return size
  }

  /**
   * Writes tags 1 to 9 in ascending order, then calls writer.a(value.a()); the reverse encoder
   * below runs the same steps backwards and must stay its mirror.
   */
  override fun encode(
    writer: ab,
    value: ConfigMap
  ) {
    if (value.tilInfo != "") l_3.a(writer, 1, value.tilInfo)
    ConfigMapAddFeature.ADAPTER.h().a(writer, 2, value.addFeatures)
    Layer.ADAPTER.h().a(writer, 3, value.background)
    ConfigMapEditFeature.ADAPTER.h().a(writer, 4, value.editFeatures)
    j_2.a(writer, 5, value.freeHandPointDistance)
    Layer.ADAPTER.h().a(writer, 6, value.layers)
    if (value.prioritizedExtentLayer != "") l_3.a(writer, 7, value.prioritizedExtentLayer)
    Section.ADAPTER.h().a(writer, 8, value.sections)
    ConfigMapIdentifyConfig.ADAPTER.h().a(writer, 9, value.identifyConfig)
    writer.a(value.a())
  }

  // The reverse writer gets the unknown fields first, then the fields from the highest tag down.
  override fun encode(
    writer: ae,
    value: ConfigMap
  ) {
    writer.a(value.a())
    ConfigMapIdentifyConfig.ADAPTER.h().a(writer, 9, value.identifyConfig)
    Section.ADAPTER.h().a(writer, 8, value.sections)
    if (value.prioritizedExtentLayer != "") l_3.a(writer, 7, value.prioritizedExtentLayer)
    Layer.ADAPTER.h().a(writer, 6, value.layers)
    j_2.a(writer, 5, value.freeHandPointDistance)
    ConfigMapEditFeature.ADAPTER.h().a(writer, 4, value.editFeatures)
    Layer.ADAPTER.h().a(writer, 3, value.background)
    ConfigMapAddFeature.ADAPTER.h().a(writer, 2, value.addFeatures)
    if (value.tilInfo != "") l_3.a(writer, 1, value.tilInfo)
  }

  /**
   * Scalar tags overwrite their variable, so a second tag-7 string replaces the first. List tags
   * append, so three tag-8 entries give three sections in arrival order. freeHandPointDistance
   * stays null unless tag 5 arrives.
   */
  override fun decode(reader: V): ConfigMap {
    var tilInfo: String = ""
    val addFeatures = mutableListOf<ConfigMapAddFeature>()
    val background = mutableListOf<Layer>()
    val editFeatures = mutableListOf<ConfigMapEditFeature>()
    var freeHandPointDistance: Double? = null
    val layers = mutableListOf<Layer>()
    var prioritizedExtentLayer: String = ""
    val sections = mutableListOf<Section>()
    val identifyConfig = mutableListOf<ConfigMapIdentifyConfig>()
    val token = reader.a()
    while (true) {
      // The loop ends on -1. Any other tag outside 1 to 9, say 12, goes to reader.a(tag). The
      // token taken before the loop is handed to reader.a(token), and that result becomes
      // unknownFields.
      when (val tag = reader.b()) {
        1 -> tilInfo = l_3.a(reader)
        2 -> addFeatures.add(ConfigMapAddFeature.ADAPTER.a(reader))
        3 -> background.add(Layer.ADAPTER.a(reader))
        4 -> editFeatures.add(ConfigMapEditFeature.ADAPTER.a(reader))
        5 -> freeHandPointDistance = j_2.a(reader)
        6 -> layers.add(Layer.ADAPTER.a(reader))
        7 -> prioritizedExtentLayer = l_3.a(reader)
        8 -> sections.add(Section.ADAPTER.a(reader))
        9 -> identifyConfig.add(ConfigMapIdentifyConfig.ADAPTER.a(reader))
        -1 -> break
        else -> reader.a(tag)
      }
    }
    return ConfigMap(
    tilInfo = tilInfo,
    addFeatures = addFeatures,
    background = background,
    editFeatures = editFeatures,
    freeHandPointDistance = freeHandPointDistance,
    layers = layers,
    prioritizedExtentLayer = prioritizedExtentLayer,
    sections = sections,
    identifyConfig = identifyConfig,
    unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the same instance unchanged.
   */
  override fun redact(value: ConfigMap): ConfigMap = value
}
