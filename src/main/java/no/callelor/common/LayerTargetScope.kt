/*
 * Holds one immutable layer-scope entry, a layer name and a track-log overlap flag, that
 * ConfigEnvironmentCheck keeps in a list; LayerTargetScopeAdapter serializes it through ADAPTER.
 */
package no.callelor.common

class LayerTargetScope(
    layerName: String = "",
    ignoreTrackLogOverlap: Boolean = false,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<LayerTargetScope, Nothing>(LayerTargetScope.ADAPTER, unknownFields) {

  val layerName: String = layerName

  val ignoreTrackLogOverlap: Boolean = ignoreTrackLogOverlap

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LayerTargetScope) return false
    if (a() != other.a()) return false
    if (layerName != other.layerName) return false
    if (ignoreTrackLogOverlap != other.ignoreTrackLogOverlap) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in super.hashCode the same way as ConfigEnvironmentCheck. Booleans hash to 1231 for
    // true and 1237 for false, so with a().hashCode() and layerName's hash both 0, a true flag
    // gives 0, then 0, then 1231.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + layerName.hashCode()
      result = result * 37 + ignoreTrackLogOverlap.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike ConfigEnvironmentCheck.toString, both fields are always printed, defaults included,
    // such as ignoreTrackLogOverlap=false.
    result += """layerName=${com.squareup.wire.internal.sanitize(layerName)}"""
    result += """ignoreTrackLogOverlap=$ignoreTrackLogOverlap"""
    return result.joinToString(prefix = "LayerTargetScope{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<LayerTargetScope> = LayerTargetScopeAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, LayerTargetScope::class, com.squareup.wire.Syntax.PROTO_3)
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
