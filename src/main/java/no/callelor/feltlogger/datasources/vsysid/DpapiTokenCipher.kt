/*
 * Encrypts strings with Windows DPAPI through JNA's Crypt32Util and stores the result as Base64
 * text behind a fixed version prefix, and decode reverses both steps. Both DPAPI calls pass
 * CRYPTPROTECT_UI_FORBIDDEN, so no prompt is shown. The plaintext byte arrays are zeroed in
 * finally blocks once they have been used.
 */
package no.callelor.feltlogger.datasources.vsysid

import com.sun.jna.platform.win32.Crypt32Util
import com.sun.jna.platform.win32.WinCrypt
import java.util.Base64

class DpapiTokenCipher : StringCodec {
    override fun encode(value: String): String {
        val bytes = value.toByteArray(Charsets.UTF_8)
        try {
            val encrypted = callWithDpapi { protect(bytes) }
            return "callelor-dpapi-v1:${Base64.getEncoder().encodeToString(encrypted)}"
        } finally {
            bytes.fill(0)
        }
    }

    override fun decode(blob: String): String {
        // A blob without the prefix fails here with IllegalArgumentException before any native
        // call.
        require(blob.startsWith("callelor-dpapi-v1:")) { "Windows VSYS-ID session requires DPAPI" }
        val decrypted = callWithDpapi { unprotect(blob) }
        try {
            return String(decrypted, Charsets.UTF_8)
        } finally {
            decrypted.fill(0)
        }
    }

    /**
     * Only LinkageError, thrown when the native bindings cannot load, becomes VsysIDException;
     * other exceptions pass through unchanged.
     */
    private fun <T> callWithDpapi(block: () -> T): T {
        return try {
            block()
        } catch (error: LinkageError) {
            throw VsysIDException("Windows DPAPI unavailable", error)
        }
    }

    private fun protect(bytes: ByteArray): ByteArray {
        return Crypt32Util.cryptProtectData(bytes, WinCrypt.CRYPTPROTECT_UI_FORBIDDEN)
    }

    private fun unprotect(blob: String): ByteArray {
        return Crypt32Util.cryptUnprotectData(
            Base64.getDecoder().decode(blob.removePrefix("callelor-dpapi-v1:")),
            WinCrypt.CRYPTPROTECT_UI_FORBIDDEN,
        )
    }

    private companion object
}
