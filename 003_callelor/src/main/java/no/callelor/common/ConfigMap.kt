/*
 * Immutable Wire protobuf message for a map configuration: two strings, an optional distance and
 * six lists of nested config types, plus the unknownFields handed to the Message constructor. Each
 * list argument goes through b.a with its field name before it is stored, while the strings and
 * the distance are kept as given. Wire form is handled by the companion ADAPTER, a
 * ConfigMapAdapter for length-delimited proto3, and equals and hashCode both cover a() and all
 * nine fields.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class ConfigMap(
  tilInfo: String = "",
  addFeatures: List<ConfigMapAddFeature> = listOf(),
  background: List<ConfigMapLayer> = listOf(),
  editFeatures: List<ConfigMapEditFeature> = listOf(),
  freeHandPointDistance: Double? = null,
  layers: List<ConfigMapLayer> = listOf(),
  prioritizedExtentLayer: String = "",
  sections: List<ConfigSection> = listOf(),
  identifyConfig: List<ConfigMapIdentifyConfig> = listOf(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigMap, Nothing>(ADAPTER, unknownFields) {
  val tilInfo: String = tilInfo

  val addFeatures: List<ConfigMapAddFeature> = b.a("addFeatures", addFeatures)

  val background: List<ConfigMapLayer> = b.a("background", background)

  val editFeatures: List<ConfigMapEditFeature> = b.a("editFeatures", editFeatures)

  /**
   * Nullable, so an unset distance is kept apart from 0.0; equals tells null from 0.0, although
   * null and 0.0 both hash to 0.
   */
  val freeHandPointDistance: Double? = freeHandPointDistance

  val layers: List<ConfigMapLayer> = b.a("layers", layers)

  val prioritizedExtentLayer: String = prioritizedExtentLayer

  val sections: List<ConfigSection> = b.a("sections", sections)

  val identifyConfig : List<ConfigMapIdentifyConfig> = b.a("identifyConfig", identifyConfig)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigMap) return false
    // a() is compared before any field, so two messages whose fields all match but whose a()
    // values differ are still unequal.
    if (a() != other.a()) return false
    if (tilInfo != other.tilInfo) return false
    if (addFeatures != other.addFeatures) return false
    if (background != other.background) return false
    if (editFeatures != other.editFeatures) return false
    if (freeHandPointDistance != other.freeHandPointDistance) return false
    if (layers != other.layers) return false
    if (prioritizedExtentLayer != other.prioritizedExtentLayer) return false
    if (sections != other.sections) return false
    if (identifyConfig != other.identifyConfig) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, and 0 means not computed. Lists hash by their elements, so the
   * cached value holds only while those lists are unchanged.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash, so the result
      // depends on field order: the same two lists stored in background and layers, then swapped,
      // usually give a different hash.
      result = result * 37 + tilInfo.hashCode()
      result = result * 37 + addFeatures.hashCode()
      result = result * 37 + background.hashCode()
      result = result * 37 + editFeatures.hashCode()
      result = result * 37 + (freeHandPointDistance?.hashCode() ?: 0)
      result = result * 37 + layers.hashCode()
      result = result * 37 + prioritizedExtentLayer.hashCode()
      result = result * 37 + sections.hashCode()
      result = result * 37 + identifyConfig.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tilInfo=${b.a(tilInfo)}"""
    // Empty lists and a null distance are left out, but tilInfo and prioritizedExtentLayer are
    // always listed, so a message built with all defaults prints only those two entries.
    if (addFeatures.isNotEmpty()) result += """addFeatures=$addFeatures"""
    if (background.isNotEmpty()) result += """background=$background"""
    if (editFeatures.isNotEmpty()) result += """editFeatures=$editFeatures"""
    if (freeHandPointDistance != null) result += """freeHandPointDistance=$freeHandPointDistance"""
    if (layers.isNotEmpty()) result += """layers=$layers"""
    result += """prioritizedExtentLayer=${b.a(prioritizedExtentLayer)}"""
    if (sections.isNotEmpty()) result += """sections=$sections"""
    if (identifyConfig.isNotEmpty()) result += """identifyConfig=$identifyConfig"""
    return result.joinToString(prefix = "ConfigMap{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigMap> = ConfigMapAdapter(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ConfigMap::class, com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Always throws, so a changed copy has to be built through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
