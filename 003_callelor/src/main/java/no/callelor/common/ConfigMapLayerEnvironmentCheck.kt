package no.callelor.common

import com.b.a.a.b

class ConfigMapLayerEnvironmentCheck(
    val enabled: Boolean? = null,
    excludedMatches: List<String> = emptyList(),
    unknownFields: l.f = l.f.b
) : com.b.a.r(ADAPTER, unknownFields) {

    val excludedMatches: List<String> = b.a("excludedMatches", excludedMatches)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigMapLayerEnvironmentCheck) return false
        if (a() != other.a()) return false
        if (this.enabled != other.enabled) return false
        if (this.excludedMatches != other.excludedMatches) return false
        return true
    }

    override fun hashCode(): Int {
        // Computed once and cached in the base class; 0 means not yet computed
        var result = super.a
        if (result == 0) {
            result = a().hashCode()
            // null counts as 0 here, while true and false use their own Boolean hashes.
            result = result * 37 + (this.enabled?.hashCode() ?: 0)
            result = result * 37 + excludedMatches.hashCode()
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val parts = mutableListOf<String>()
        // Fields at their default are left out, so a default message prints
        // "ConfigMapLayerEnvironmentCheck{}".
        if (this.enabled != null) parts += "enabled=$enabled"
        if (excludedMatches.isNotEmpty()) parts += "excludedMatches=" + b.a(excludedMatches)
        return parts.joinToString(prefix = "ConfigMapLayerEnvironmentCheck{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0

        @JvmField
        val ADAPTER: com.b.a.w<ConfigMapLayerEnvironmentCheck> = ConfigMapLayerEnvironmentCheckAdapter(
            com.b.a.f.LENGTH_DELIMITED,
            ConfigMapLayerEnvironmentCheck::class,
            com.b.a.ag.PROTO_3
        )
    }
}
