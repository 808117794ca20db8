/*
 * Holds an immutable configuration message made of three repeated fields plus the bytes passed as
 * unknownFields, and gives it value equality, a cached hash and a readable dump over those lists.
 * ConfigEnvironmentCheckAdapter does all serialization through the ADAPTER companion field, which
 * the superclass constructor also receives. newBuilder always throws, so a changed message is made
 * by calling the constructor again.
 */
package no.callelor.common

class ConfigEnvironmentCheck(
    excludedLayers: List<String> = emptyList(),
    layerTargetScopes: List<LayerTargetScope> = emptyList(),
    rasterOverlapThresholds: List<RasterOverlapThreshold> = emptyList(),
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigEnvironmentCheck, Nothing>(ConfigEnvironmentCheck.ADAPTER, unknownFields) {

  val excludedLayers: List<String> = com.squareup.wire.internal.immutableCopyOf("excludedLayers", excludedLayers)

  val layerTargetScopes: List<LayerTargetScope> = com.squareup.wire.internal.immutableCopyOf("layerTargetScopes", layerTargetScopes)

  val rasterOverlapThresholds: List<RasterOverlapThreshold> = com.squareup.wire.internal.immutableCopyOf("rasterOverlapThresholds", rasterOverlapThresholds)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigEnvironmentCheck) return false
    // Messages whose a() values differ are unequal even when all three lists match.
    if (a() != other.a()) return false
    if (excludedLayers != other.excludedLayers) return false
    if (layerTargetScopes != other.layerTargetScopes) return false
    if (rasterOverlapThresholds != other.rasterOverlapThresholds) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode acts as a cache where 0 means not yet computed, so a hash that truly works
    // out to 0 is recomputed on every call. Example with a().hashCode() taken as 0 and all lists
    // empty (each empty list hashes to 1): 0*37+1 = 1, 1*37+1 = 38, 38*37+1 = 1407.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + excludedLayers.hashCode()
      result = result * 37 + layerTargetScopes.hashCode()
      result = result * 37 + rasterOverlapThresholds.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists are left out, so a message with every list empty prints as
    // ConfigEnvironmentCheck{}; only excludedLayers goes through sanitize.
    if (excludedLayers.isNotEmpty()) result += """excludedLayers=${com.squareup.wire.internal.sanitize(excludedLayers)}"""
    if (layerTargetScopes.isNotEmpty()) result += """layerTargetScopes=$layerTargetScopes"""
    if (rasterOverlapThresholds.isNotEmpty()) result += """rasterOverlapThresholds=$rasterOverlapThresholds"""
    return result.joinToString(prefix = "ConfigEnvironmentCheck{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigEnvironmentCheck> = ConfigEnvironmentCheckAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ConfigEnvironmentCheck::class, com.squareup.wire.Syntax.PROTO_3)
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
