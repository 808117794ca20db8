/*
 * Immutable proto3 message holding two strings, usernameSecretName and passwordSecretName, plus
 * the unknownFields bytes passed to the Message base. Its ADAPTER, a
 * ConfigSensitiveSpeciesCredentialsAdapter, is handed to the base constructor and does all
 * encoding and decoding. This class supplies value equality, a cached hash and a text form. Both
 * strings default to empty, which the adapter treats as absent on the wire.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class ConfigSensitiveSpeciesCredentials constructor(usernameSecretName: String = "", passwordSecretName: String = "", unknownFields: okio.ByteString = okio.ByteString.EMPTY) : com.squareup.wire.Message<ConfigSensitiveSpeciesCredentials, Nothing>(ADAPTER, unknownFields) {
    val usernameSecretName: String

    val passwordSecretName: String
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigSensitiveSpeciesCredentials) return false
        // Two instances are equal only when a() matches and both names match, so values that
        // differ only in a() are unequal.
        return if (a() != other.a()) false else this.usernameSecretName == other.usernameSecretName && this.passwordSecretName == other.passwordSecretName
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, and 0 means not yet computed. A value whose hash really
        // is 0 is therefore recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = ((a().hashCode() * 37 + this.usernameSecretName.hashCode()) * 37 + this.passwordSecretName.hashCode()).also { super.hashCode = it }
        }
        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        result.add("usernameSecretName=" + b.a(this.usernameSecretName))
        result.add("passwordSecretName=" + b.a(this.passwordSecretName))
        return result.joinToString(", ", "ConfigSensitiveSpeciesCredentials{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigSensitiveSpeciesCredentials> = ConfigSensitiveSpeciesCredentialsAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ConfigSensitiveSpeciesCredentials::class, com.squareup.wire.Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

    init {
        this.usernameSecretName = usernameSecretName
        this.passwordSecretName = passwordSecretName
    }


  /**
   * This always throws, because the builder type is Nothing. Make a changed copy by calling the
   * constructor with new arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
