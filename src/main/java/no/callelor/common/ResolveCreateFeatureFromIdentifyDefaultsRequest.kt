package no.callelor.common

import no.callelor.common.WireInternal as b

/**
 * Resolve a CreateFeatureFromIdentify default attribute map.
 *
 * @param operation The operation to resolve config for.
 * @param identifyFeature The identified feature.
 * @param baseDefaults Optional starting defaults for the operation.
 * @param layerName Selected layer name, if any.
 */
class ResolveCreateFeatureFromIdentifyDefaultsRequest(
  operation: ConfigCreateFeatureFromIdentify? = null,
  identifyFeature: PBAgsIdentifyFeature? = null,
  baseDefaults: Map<String, String> = emptyMap(),
  layerName: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ResolveCreateFeatureFromIdentifyDefaultsRequest, Nothing>(ADAPTER, unknownFields) {
  val operation: ConfigCreateFeatureFromIdentify? = operation

  val identifyFeature: PBAgsIdentifyFeature? = identifyFeature

  /**
   * Kept as its own property so baseDefaults can be read without re-checking the constructor
   * argument.
   */
  val baseDefaults: Map<String, String> = b.a("baseDefaults", baseDefaults)

  val layerName: String = layerName

  /**
   * Two requests are equal only when every field and a() match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ResolveCreateFeatureFromIdentifyDefaultsRequest) return false
    if (a() != other.a()) return false
    if (operation != other.operation) return false
    if (identifyFeature != other.identifyFeature) return false
    if (baseDefaults != other.baseDefaults) return false
    if (layerName != other.layerName) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning "not yet computed". A result that really is 0
    // is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      // Null operation or identifyFeature adds 0 to the hash.
      result = result * 37 + (operation?.hashCode() ?: 0)
      result = result * 37 + (identifyFeature?.hashCode() ?: 0)
      result = result * 37 + baseDefaults.hashCode()
      result = result * 37 + layerName.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val elements = mutableListOf<String>()
    // Null messages and an empty baseDefaults are left out. layerName is always printed, even when
    // empty.
    if (operation != null) elements += """operation=$operation"""
    if (identifyFeature != null) elements += """identifyFeature=$identifyFeature"""
    if (baseDefaults.isNotEmpty()) elements += """baseDefaults=$baseDefaults"""
    elements += """layerName=${b.a(layerName)}"""
    return elements.joinToString(separator = ", ", prefix =
        "ResolveCreateFeatureFromIdentifyDefaultsRequest{", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<ResolveCreateFeatureFromIdentifyDefaultsRequest> = ResolveCreateFeatureFromIdentifyDefaultsRequestAdapter(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        ResolveCreateFeatureFromIdentifyDefaultsRequest::class,
        com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
