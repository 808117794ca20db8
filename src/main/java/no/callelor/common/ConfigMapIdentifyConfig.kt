/*
 * Carries fourteen string settings as an immutable protobuf message. Its equals, hashCode and
 * toString all cover every string plus the unknown-field bytes given to the constructor. Encoding
 * and decoding are delegated to the companion ADAPTER, a ConfigMapIdentifyConfigAdapter set up for
 * length-delimited proto3 messages of this class. Every value is a val, which keeps the hash
 * cached in the base class valid after the first call.
 */
package no.callelor.common

/**
 * All fourteen strings default to "" and unknownFields to okio.ByteString.EMPTY, so a no-argument instance has
 * every field empty. Fields are not numbered here. Their order in equals, hashCode and toString
 * follows the constructor.
 */
class ConfigMapIdentifyConfig (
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
     * Comparison stops at the first mismatch. The unknown-field bytes are checked first, so two
     * configs with equal strings but different extra bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigMapIdentifyConfig) return false
        // a() holds the unknown fields
        if (a() != other.a()) return false
        if (identifier != other.identifier) return false
        if (layerType != other.layerType) return false
        if (totalVolumeType != other.totalVolumeType) return false
        if (titleSourceTemplate != other.titleSourceTemplate) return false
        if (bonitetSourceField != other.bonitetSourceField) return false
        if (teigNrSourceField != other.teigNrSourceField) return false
        if (standNrSourceField != other.standNrSourceField) return false
        if (hogstklasseSourceField != other.hogstklasseSourceField) return false
        if (alderSourceField != other.alderSourceField) return false
        if (percGranSourceField != other.percGranSourceField) return false
        if (percFuruSourceField != other.percFuruSourceField) return false
        if (percLauvSourceField != other.percLauvSourceField) return false
        if (treslagSourceField != other.treslagSourceField) return false
        if (totalVolumeSourceField != other.totalVolumeSourceField) return false
        return true
    }

    override fun hashCode(): Int {
        // cached hash, 0 until first computed
        var result = super.hashCode
        // The first call computes the hash and stores it in the base class field, and later calls
        // return the stored value. A result of exactly 0 looks unset, so it is recomputed on every
        // call.
        if (result == 0) {
            result = a().hashCode()
            // Each of the fourteen steps multiplies the running value by 37 and adds the next
            // string's hash, with Int overflow wrapping silently. For example, a running value of
            // 2 followed by a string hashing to 5 gives 2 * 37 + 5 = 79. Because position weights
            // each term, two configs holding the same strings in different fields usually hash
            // differently.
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

    override fun toString(): String {
        val result = mutableListOf<String>()
        // All fourteen fields are printed as name=value pairs, even when empty, and none is
        // skipped the way the encoder skips empty strings. The pairs are joined by commas inside
        // ConfigMapIdentifyConfig{ and }, so adding a constructor parameter also needs a line
        // here, in equals and in hashCode.
        result += """identifier=${com.squareup.wire.internal.sanitize(identifier)}"""
        result += """layerType=${com.squareup.wire.internal.sanitize(layerType)}"""
        result += """totalVolumeType=${com.squareup.wire.internal.sanitize(totalVolumeType)}"""
        result += """titleSourceTemplate=${com.squareup.wire.internal.sanitize(titleSourceTemplate)}"""
        result += """bonitetSourceField=${com.squareup.wire.internal.sanitize(bonitetSourceField)}"""
        result += """teigNrSourceField=${com.squareup.wire.internal.sanitize(teigNrSourceField)}"""
        result += """standNrSourceField=${com.squareup.wire.internal.sanitize(standNrSourceField)}"""
        result += """hogstklasseSourceField=${com.squareup.wire.internal.sanitize(hogstklasseSourceField)}"""
        result += """alderSourceField=${com.squareup.wire.internal.sanitize(alderSourceField)}"""
        result += """percGranSourceField=${com.squareup.wire.internal.sanitize(percGranSourceField)}"""
        result += """percFuruSourceField=${com.squareup.wire.internal.sanitize(percFuruSourceField)}"""
        result += """percLauvSourceField=${com.squareup.wire.internal.sanitize(percLauvSourceField)}"""
        result += """treslagSourceField=${com.squareup.wire.internal.sanitize(treslagSourceField)}"""
        result += """totalVolumeSourceField=${com.squareup.wire.internal.sanitize(totalVolumeSourceField)}"""
        return result.joinToString(separator = ", ", prefix = "ConfigMapIdentifyConfig{", postfix = "}")
    }

    companion object {
        /**
         * Fixed serial version for Java serialization of this class, so serialized forms do not
         * depend on a computed version number.
         */
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigMapIdentifyConfig> = ConfigMapIdentifyConfigAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ConfigMapIdentifyConfig::class,
            com.squareup.wire.Syntax.PROTO_3
        )
    }

  /**
   * Any call throws UnsupportedOperationException. A changed copy has to be built with the
   * constructor, passing every field that should keep its value, because omitted parameters fall
   * back to their defaults.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
