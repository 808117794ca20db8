package no.callelor.common

/**
 * All fourteen strings default to "" and unknownFields to l.f.b, so a no-argument instance has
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
        unknownFields: l.f = l.f.b
) : com.c.a.r<ConfigMapIdentifyConfig, Nothing>(ADAPTER, unknownFields) {
    /**
     * Unknown fields take part in equality along with the fourteen strings. equals and hashCode
     * must cover the same fields, or equal instances could hash differently.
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
        var result = super.a
        // Zero also means "not yet computed", so a hash that really comes out as 0 is recomputed
        // on each call without changing the result.
        if (result == 0) {
            result = a().hashCode()
            // Fourteen multiplications by 37 overflow Int and wrap, which is harmless for hashing.
            // Example: with only identifier set to "a" (hash 97), the result is (a().hashCode() *
            // 37 + 97) * 37^13 in wrapped Int arithmetic.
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
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """identifier=${com.c.a.a.b.a(identifier)}"""
        result += """layerType=${com.c.a.a.b.a(layerType)}"""
        result += """totalVolumeType=${com.c.a.a.b.a(totalVolumeType)}"""
        result += """titleSourceTemplate=${com.c.a.a.b.a(titleSourceTemplate)}"""
        result += """bonitetSourceField=${com.c.a.a.b.a(bonitetSourceField)}"""
        result += """teigNrSourceField=${com.c.a.a.b.a(teigNrSourceField)}"""
        result += """standNrSourceField=${com.c.a.a.b.a(standNrSourceField)}"""
        result += """hogstklasseSourceField=${com.c.a.a.b.a(hogstklasseSourceField)}"""
        result += """alderSourceField=${com.c.a.a.b.a(alderSourceField)}"""
        result += """percGranSourceField=${com.c.a.a.b.a(percGranSourceField)}"""
        result += """percFuruSourceField=${com.c.a.a.b.a(percFuruSourceField)}"""
        result += """percLauvSourceField=${com.c.a.a.b.a(percLauvSourceField)}"""
        result += """treslagSourceField=${com.c.a.a.b.a(treslagSourceField)}"""
        result += """totalVolumeSourceField=${com.c.a.a.b.a(totalVolumeSourceField)}"""
        return result.joinToString(separator = ", ", prefix = "ConfigMapIdentifyConfig{", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.c.a.w<ConfigMapIdentifyConfig> = ConfigMapIdentifyConfigAdapter(
            com.c.a.f.LENGTH_DELIMITED,
            ConfigMapIdentifyConfig::class,
            com.c.a.ag.PROTO_3
        )
    }
}
