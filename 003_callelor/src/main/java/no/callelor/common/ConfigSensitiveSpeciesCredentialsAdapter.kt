package no.callelor.common

import kotlin.reflect.KClass

class ConfigSensitiveSpeciesCredentialsAdapter(fieldEncoding: com.b.a.f, type: KClass<ConfigSensitiveSpeciesCredentials>, syntax: com.b.a.ag) : com.b.a.w<ConfigSensitiveSpeciesCredentials>(fieldEncoding, type, "type.googleapis.com/common.ConfigSensitiveSpeciesCredentials", syntax, null, "configmodel.proto") {
    /**
     * An empty string adds no bytes and is not written, so "" and an absent field encode the same.
     * A decoder gives "" for both.
     */
    override fun a(value: ConfigSensitiveSpeciesCredentials): Int {
        var size = value.a().e()
        if (value.usernameSecretName != "") {
            size += com.b.a.w.l_3.a(1, value.usernameSecretName)
        }
        return if (value.passwordSecretName != "") size + com.b.a.w.l_3.a(2, value.passwordSecretName) else size
    }

    override fun a(writer: com.b.a.ab, value: ConfigSensitiveSpeciesCredentials) {
        if (value.usernameSecretName != "") {
            com.b.a.w.l_3.a(writer, 1, value.usernameSecretName)
        }
        if (value.passwordSecretName != "") {
            com.b.a.w.l_3.a(writer, 2, value.passwordSecretName)
        }
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then the fields in descending tag order
    override fun a(writer: com.b.a.ae, value: ConfigSensitiveSpeciesCredentials) {
        writer.a(value.a())
        if (value.passwordSecretName != "") {
            com.b.a.w.l_3.a(writer, 2, value.passwordSecretName)
        }
        if (value.usernameSecretName != "") {
            com.b.a.w.l_3.a(writer, 1, value.usernameSecretName)
        }
    }

    /**
     * If a tag appears more than once, the last value read wins because each case overwrites its
     * variable.
     */
    override fun a(reader: com.b.a.V): ConfigSensitiveSpeciesCredentials {
        var usernameSecretName: String = ""
        var passwordSecretName: String = ""
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            when (tag) {
                // !! throws rather than letting a null into a non-null field.
                1 -> usernameSecretName = com.b.a.w.l_3.a(reader)!!
                2 -> passwordSecretName = com.b.a.w.l_3.a(reader)!!
                -1 -> return ConfigSensitiveSpeciesCredentials(usernameSecretName, passwordSecretName, reader.a(token))
                else -> reader.a(tag)
            }
        }
    }
}
