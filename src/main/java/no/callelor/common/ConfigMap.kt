/*
 * A ConfigMap message with nine protobuf fields plus unknownFields, all read-only and set only
 * through the constructor, since newBuilder always throws. List arguments go through
 * immutableCopyOf under their field names. The companion's ConfigMapAdapter is handed to the
 * superclass, so serialization runs through it. equals, hashCode and toString each cover a() and
 * all nine fields, so a new field needs adding to each of them.
 */
package no.callelor.common

import com.squareup.wire.Syntax as ag
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class ConfigMap(
  tilInfo: String = "",
  addFeatures: List<ConfigMapAddFeature> = emptyList(),
  background: List<Layer> = emptyList(),
  editFeatures: List<ConfigMapEditFeature> = emptyList(),
  freeHandPointDistance: Double? = null,
  layers: List<Layer> = emptyList(),
  prioritizedExtentLayer: String = "",
  sections: List<Section> = emptyList(),
  identifyConfig: List<ConfigMapIdentifyConfig> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigMap, Nothing>(ADAPTER, unknownFields) {
  val tilInfo: String = tilInfo

  val addFeatures: List<ConfigMapAddFeature> = com.squareup.wire.internal.immutableCopyOf("addFeatures", addFeatures)

  val background: List<Layer> = com.squareup.wire.internal.immutableCopyOf("background", background)

  val editFeatures: List<ConfigMapEditFeature> = com.squareup.wire.internal.immutableCopyOf("editFeatures", editFeatures)

  /**
   * Null means unset; toString omits it then, and hashCode counts it as 0.
   */
  val freeHandPointDistance: Double? = freeHandPointDistance

  val layers: List<Layer> = com.squareup.wire.internal.immutableCopyOf("layers", layers)

  val prioritizedExtentLayer: String = prioritizedExtentLayer

  val sections: List<Section> = com.squareup.wire.internal.immutableCopyOf("sections", sections)

  val identifyConfig: List<ConfigMapIdentifyConfig> = com.squareup.wire.internal.immutableCopyOf("identifyConfig", identifyConfig)

  /**
   * a() is compared before the named fields, so two messages with equal fields but different a()
   * values are still unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigMap) return false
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

  override fun hashCode(): Int {
    // The hash is computed once and cached in the inherited field.
    var result = super.hashCode
    // Zero doubles as "not yet computed", so a message whose hash really is 0 rebuilds it on every
    // call. Each step is result * 37 plus a field hash, wrapping on Int overflow; a running 2
    // followed by a field hash of 5 gives 79.
    if (result == 0) {
      result = a().hashCode()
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

  /**
   * The two strings always appear, passed through sanitize. Lists show only when non-empty and
   * freeHandPointDistance only when non-null, so ConfigMap() prints just tilInfo and
   * prioritizedExtentLayer.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tilInfo=${com.squareup.wire.internal.sanitize(tilInfo)}"""
    if (addFeatures.isNotEmpty()) result += """addFeatures=$addFeatures"""
    if (background.isNotEmpty()) result += """background=$background"""
    if (editFeatures.isNotEmpty()) result += """editFeatures=$editFeatures"""
    if (freeHandPointDistance != null) result += """freeHandPointDistance=$freeHandPointDistance"""
    if (layers.isNotEmpty()) result += """layers=$layers"""
    result += """prioritizedExtentLayer=${com.squareup.wire.internal.sanitize(prioritizedExtentLayer)}"""
    if (sections.isNotEmpty()) result += """sections=$sections"""
    if (identifyConfig.isNotEmpty()) result += """identifyConfig=$identifyConfig"""
    return result.joinToString(prefix = "ConfigMap{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Passed to the superclass constructor of every ConfigMap, with length-delimited encoding and
     * PROTO_3 syntax handed on to ConfigMapAdapter.
     */
    @JvmField
    val ADAPTER: w<ConfigMap> = ConfigMapAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        ConfigMap::class, ag.PROTO_3)
  }

  /**
   * Any call throws; make changed copies by calling the constructor with named arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
