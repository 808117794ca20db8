/*
 * Holds fourteen string settings of a protobuf message and gives them value semantics on top of
 * the Wire Message base class. Every field defaults to the empty string. The unknownFields bytes
 * go to the base class along with the shared ADAPTER, which does all encoding and decoding.
 * equals, hashCode and toString each walk the fourteen fields in declaration order, and equals and
 * hashCode also use a(). There is no builder: newBuilder throws, so values come only from the
 * constructor.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

/**
 * Field order here sets the order of checks in equals and hashCode and the labels in toString; the
 * tag numbers are fixed separately in the adapter.
 */
class ConfigMapIdentifyConfig(
    val identifier: String = "",
    val layerType: String = "",
    val totalVolumeType: String = "",
    val titleSourceTemplate: String = "",
    val bonitetSourceField: String = "",
    val teigNrSourceField: String = "",
    val standNrSourceField: String = "",
    val hogstklasseSourceField: String = "",
    val alderSourceField: String = "",
    val percGranSourceField: String = "",
    val percFuruSourceField: String = "",
    val percLauvSourceField: String = "",
    val treslagSourceField: String = "",
    val totalVolumeSourceField: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigMapIdentifyConfig, Nothing>(ADAPTER, unknownFields) {
    /**
     * Identity returns true at once, and anything that is not a ConfigMapIdentifyConfig, null
     * included, is unequal. Then the a() results and each string are compared, stopping at the
     * first mismatch.
     */
    override fun equals(`value`: Any?): Boolean {
        if (`value` === this) return true
        if (`value` !is ConfigMapIdentifyConfig) return false
        if (a() != `value`.a()) return false
        if (identifier != `value`.identifier) return false
        if (layerType != `value`.layerType) return false
        if (totalVolumeType != `value`.totalVolumeType) return false
        if (titleSourceTemplate != `value`.titleSourceTemplate) return false
        if (bonitetSourceField != `value`.bonitetSourceField) return false
        if (teigNrSourceField != `value`.teigNrSourceField) return false
        if (standNrSourceField != `value`.standNrSourceField) return false
        if (hogstklasseSourceField != `value`.hogstklasseSourceField) return false
        if (alderSourceField != `value`.alderSourceField) return false
        if (percGranSourceField != `value`.percGranSourceField) return false
        if (percFuruSourceField != `value`.percFuruSourceField) return false
        if (percLauvSourceField != `value`.percLauvSourceField) return false
        if (treslagSourceField != `value`.treslagSourceField) return false
        if (totalVolumeSourceField != `value`.totalVolumeSourceField) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class; 0 means not yet computed.
        var result = super.hashCode
        // Each step multiplies by 37 and adds the next field's hash, so a running value of 2
        // followed by a field hash of 5 gives 2*37+5 = 79. A final result of exactly 0 is stored
        // but still reads as not computed, so it is recomputed on later calls.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + identifier.hashCode()
            result = result * 37 + layerType.hashCode()
            result = result * 37 + totalVolumeType.hashCode()
            result = result * 37 + titleSourceTemplate.hashCode()
            result = result * 37 + bonitetSourceField.hashCode()
            result = result * 37 + teigNrSourceField.hashCode()
            result = result * 37 + standNrSourceField.hashCode()
            result = result * 37 + hogstklasseSourceField.hashCode()
            result = result * 37 + alderSourceField.hashCode()
            result = result * 37 + percGranSourceField.hashCode()
            result = result * 37 + percFuruSourceField.hashCode()
            result = result * 37 + percLauvSourceField.hashCode()
            result = result * 37 + treslagSourceField.hashCode()
            result = result * 37 + totalVolumeSourceField.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Every field is listed, empty ones included, each passed through b.a, giving a shape like
     * ConfigMapIdentifyConfig{identifier=..., layerType=..., ...}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """identifier=${b.a(identifier)}"""
        result += """layerType=${b.a(layerType)}"""
        result += """totalVolumeType=${b.a(totalVolumeType)}"""
        result += """titleSourceTemplate=${b.a(titleSourceTemplate)}"""
        result += """bonitetSourceField=${b.a(bonitetSourceField)}"""
        result += """teigNrSourceField=${b.a(teigNrSourceField)}"""
        result += """standNrSourceField=${b.a(standNrSourceField)}"""
        result += """hogstklasseSourceField=${b.a(hogstklasseSourceField)}"""
        result += """alderSourceField=${b.a(alderSourceField)}"""
        result += """percGranSourceField=${b.a(percGranSourceField)}"""
        result += """percFuruSourceField=${b.a(percFuruSourceField)}"""
        result += """percLauvSourceField=${b.a(percLauvSourceField)}"""
        result += """treslagSourceField=${b.a(treslagSourceField)}"""
        result += """totalVolumeSourceField=${b.a(totalVolumeSourceField)}"""
        return result.joinToString(prefix = "ConfigMapIdentifyConfig{", separator = ", ", postfix =
                "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigMapIdentifyConfig> = ConfigMapIdentifyConfigAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ConfigMapIdentifyConfig::class,
            com.squareup.wire.Syntax.PROTO_3
        )

        /**
         * Fixed serialization version for this class under Java serialization.
         */
        private const val serialVersionUID: Long = 0L
    }

  /**
   * The Nothing return type tells callers that control never continues past a call to this method.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
