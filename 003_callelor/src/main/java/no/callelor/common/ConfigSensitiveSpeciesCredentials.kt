package no.callelor.common

import com.b.a.a.b

class ConfigSensitiveSpeciesCredentials constructor(usernameSecretName: String = "", passwordSecretName: String = "", unknownFields: l.f = l.f.b) : com.b.a.r(ADAPTER, unknownFields) {
    val usernameSecretName: String

    val passwordSecretName: String
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigSensitiveSpeciesCredentials) return false
        // a() is compared first, so two messages with equal names but different a() are never
        // equal.
        return if (a() != other.a()) false else this.usernameSecretName == other.usernameSecretName && this.passwordSecretName == other.passwordSecretName
    }

    override fun hashCode(): Int {
        // The hash is cached in super.a, and 0 means not yet computed. A value whose hash really
        // is 0 is therefore recomputed on every call.
        var result = super.a
        if (result == 0) {
            result = ((a().hashCode() * 37 + this.usernameSecretName.hashCode()) * 37 + this.passwordSecretName.hashCode()).also { super.a = it }
        }
        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        // Both names are always listed, even when empty.
        result.add("usernameSecretName=" + b.a(this.usernameSecretName))
        result.add("passwordSecretName=" + b.a(this.passwordSecretName))
        return result.joinToString(", ", "ConfigSensitiveSpeciesCredentials{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.b.a.w<ConfigSensitiveSpeciesCredentials> = ConfigSensitiveSpeciesCredentialsAdapter(com.b.a.f.LENGTH_DELIMITED, ConfigSensitiveSpeciesCredentials::class, com.b.a.ag.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

    init {
        this.usernameSecretName = usernameSecretName
        this.passwordSecretName = passwordSecretName
    }

}
