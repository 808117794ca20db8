/*
 * Serialises ConfigSensitiveSpeciesCredentials to and from protobuf bytes, with tag 1 carrying
 * usernameSecretName and tag 2 carrying passwordSecretName, both as strings. encodedSize, the
 * forward encode and the reverse encode all skip an empty string using the same test. A value with
 * both names empty therefore writes only what writer.a(value.a()) adds. decode starts both fields
 * as empty, fills them from whichever tags appear, and builds the message when the reader reports
 * -1.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigSensitiveSpeciesCredentialsAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, type: KClass<ConfigSensitiveSpeciesCredentials>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<ConfigSensitiveSpeciesCredentials>(fieldEncoding, type, "type.googleapis.com/common.ConfigSensitiveSpeciesCredentials", syntax, null, "configmodel.proto") {
    override fun encodedSize(value: ConfigSensitiveSpeciesCredentials): Int {
        var size = value.a().e()
        if (value.usernameSecretName != "") {
            size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.usernameSecretName)
        }
        // Example: a username "u" with an empty password adds only the tag 1 size, and the
        // password term is skipped.
        return if (value.passwordSecretName != "") size + com.squareup.wire.ProtoAdapter.l_3.a(2, value.passwordSecretName) else size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigSensitiveSpeciesCredentials) {
        if (value.usernameSecretName != "") {
            com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.usernameSecretName)
        }
        if (value.passwordSecretName != "") {
            com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.passwordSecretName)
        }
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then the fields in descending tag order
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigSensitiveSpeciesCredentials) {
        writer.a(value.a())
        if (value.passwordSecretName != "") {
            com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.passwordSecretName)
        }
        if (value.usernameSecretName != "") {
            com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.usernameSecretName)
        }
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): ConfigSensitiveSpeciesCredentials {
        var usernameSecretName: String = ""
        var passwordSecretName: String = ""
        val token = reader.a()
        // Tag order in the input does not matter: tag 2 before tag 1 still fills each field. If a
        // tag repeats, the last string read is kept.
        while (true) {
            val tag = reader.b()
            when (tag) {
                1 -> usernameSecretName = com.squareup.wire.ProtoAdapter.l_3.a(reader)!!
                2 -> passwordSecretName = com.squareup.wire.ProtoAdapter.l_3.a(reader)!!
                -1 -> return ConfigSensitiveSpeciesCredentials(usernameSecretName, passwordSecretName, reader.a(token))
                else -> reader.a(tag)
            }
        }
    }

  /**
   * The value is returned unchanged, so both secret names remain in the result.
   */
  override fun redact(value: ConfigSensitiveSpeciesCredentials): ConfigSensitiveSpeciesCredentials = value
}
