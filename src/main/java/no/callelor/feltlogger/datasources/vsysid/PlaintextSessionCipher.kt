package no.callelor.feltlogger.datasources.vsysid

/**
 * Development codec that stores the session as plain text behind a marker prefix.
 */
object PlaintextSessionCipher : StringCodec {
    override fun encode(s: String) = "callelor-plaintext-dev-v1:$s"

    override fun decode(s: String): String {
        // This rejects values produced by other codecs, such as Keychain-encrypted sessions,
        // instead of returning them unchanged.
        require(s.startsWith("callelor-plaintext-dev-v1:")) { "Not a development VSYS-ID session" }
        return s.removePrefix("callelor-plaintext-dev-v1:")
    }
}
