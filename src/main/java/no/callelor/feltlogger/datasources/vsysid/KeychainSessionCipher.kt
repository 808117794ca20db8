/*
 * Encrypts session strings with AES-GCM under a 32-byte key from the key store, and creates and
 * stores a random key on the first encode. The output is the prefix followed by Base64 of the
 * 12-byte nonce, the ciphertext and its tag. Decode reverses this and fails on a missing prefix,
 * short data, a missing key or failed authentication.
 */
package no.callelor.feltlogger.datasources.vsysid

import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES-256-GCM session codec whose key is kept by [keyStore]. */
class KeychainSessionCipher(
    private val keyStore: ByteCodec = MacKeychainKeyStore(),
    private val random: SecureRandom = SecureRandom()
) : StringCodec {
    companion object {
        private const val PREFIX = "callelor-keychain-v1:"
    }

    override fun encode(s: String): String {
        // The generated bytes are wiped after transform. The array that transform returns is the
        // key used below, and it is wiped in the finally block.
        val key = keyStore.getKey() ?: ByteArray(32).also(random::nextBytes).let { newKey ->
            try { keyStore.transform(newKey) } finally { newKey.fill(0) }
        }
        val nonce = ByteArray(12).also(random::nextBytes)
        val plaintext = s.toByteArray(Charsets.UTF_8)
        try {
            val encrypted = createCipher(Cipher.ENCRYPT_MODE, key, nonce)
                .doFinal(plaintext)
            // Example: a 5-byte plaintext gives 21 encrypted bytes (the data plus the 16-byte
            // tag), so 12 + 21 = 33 bytes are Base64-encoded.
            return PREFIX + Base64.getEncoder().encodeToString(
                ByteBuffer.allocate(nonce.size + encrypted.size)
                    .put(nonce)
                    .put(encrypted)
                    .array()
            )
        } finally {
            plaintext.fill(0)
            key.fill(0)
        }
    }

    override fun decode(s: String): String {
        require(s.startsWith(PREFIX)) { "macOS VSYS-ID session requires the Keychain" }
        val value = Base64.getDecoder().decode(s.removePrefix(PREFIX))
        // The data must hold at least the 12-byte nonce plus the 16-byte tag.
        require(value.size >= 12 + 16) { "macOS VSYS-ID session is truncated" }
        val key = keyStore.getKey()
            ?: throw VsysIDException("The Keychain key for the VSYS-ID session is missing")
        val decrypted = try {
            // The first 12 bytes are the nonce and the rest is ciphertext plus tag, which doFinal
            // checks before it returns any plaintext.
            createCipher(Cipher.DECRYPT_MODE, key, value.copyOfRange(0, 12))
                .doFinal(value, 12, value.size - 12)
        } finally {
            key.fill(0)
        }
        try {
            return String(decrypted, Charsets.UTF_8)
        } finally {
            decrypted.fill(0)
        }
    }

    private fun createCipher(mode: Int, key: ByteArray, nonce: ByteArray): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
            // The prefix is authenticated as associated data, so encode and decode must both add
            // it or the tag check fails.
            updateAAD(PREFIX.toByteArray())
        }
}
