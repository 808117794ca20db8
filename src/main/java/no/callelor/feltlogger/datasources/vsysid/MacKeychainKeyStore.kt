/*
 * Keeps one 32-byte key as a generic-password item in the macOS Keychain, found by service and
 * account name, by calling the Security functions and CoreFoundation through JNA. Each read and
 * write builds its query dictionary inside a release pool that frees the CoreFoundation objects it
 * retained when the block ends. A write that finds an item already present returns the stored key
 * instead. Failures to link the native libraries surface as VsysIDException.
 */
package no.callelor.feltlogger.datasources.vsysid

import com.sun.jna.Memory
import com.sun.jna.PointerType
import com.sun.jna.platform.mac.CoreFoundation
import com.sun.jna.platform.mac.CoreFoundation.CFDataRef
import com.sun.jna.platform.mac.CoreFoundation.CFIndex
import com.sun.jna.platform.mac.CoreFoundation.CFMutableDictionaryRef
import com.sun.jna.platform.mac.CoreFoundation.CFStringRef
import com.sun.jna.ptr.PointerByReference

/** Stores the 32-byte VSYS-ID session key in the macOS Keychain. */
class MacKeychainKeyStore(
    private val serviceName: String = "no.callelor.feltlogg.vsysid",
    private val accountName: String = "session-key"
) : ByteCodec {
    override fun getKey(): ByteArray? = guardLinkage { readKey() }

    override fun transform(value: ByteArray): ByteArray = guardLinkage { writeKey(value) }

    private fun readKey(): ByteArray? = CoreFoundationReleasePool().use { pool ->
        val query = buildQuery(
            pool,
            KeychainConstants.secReturnData to KeychainConstants.defaultKeychain,
            KeychainConstants.secMatchLimit to KeychainConstants.secMatchLimitOne
        )
        val result = PointerByReference()
        // A missing item maps to null so that callers can create a key. Any other status that is
        // not success becomes an exception carrying the OSStatus code.
        when (val status = KeychainConstants.security.SecItemCopyMatching(query, result)) {
            KeychainConstants.errSecItemNotFound -> null
            KeychainConstants.errSecSuccess -> {
                val data = pool.retain(CFDataRef(result.value))
                val length = CoreFoundation.INSTANCE.CFDataGetLength(data).toInt()
                // A stored value that is not exactly 32 bytes is rejected rather than returned.
                if (length != 32) throw VsysIDException(
                    "The Keychain key for the VSYS-ID session has the wrong size"
                )
                // The bytes are copied into a Java array before the pool releases the CFData.
                CoreFoundation.INSTANCE.CFDataGetBytePtr(data).getByteArray(0, length)
            }
            else -> throw keychainError("read", status)
        }
    }

    private fun writeKey(value: ByteArray): ByteArray {
        val status = CoreFoundationReleasePool().use { pool ->
            val buffer = Memory(value.size.toLong())
            buffer.write(0, value, 0, value.size)
            try {
                val data = pool.retain(
                    CoreFoundation.INSTANCE.CFDataCreate(
                        null, buffer, CFIndex(value.size.toLong())
                    )
                )
                val attributes = buildQuery(
                    pool,
                    KeychainConstants.secValueData to data,
                    KeychainConstants.secAttrLabel to pool.retain(
                        CFStringRef.createCFString("Trailbook VSYS-ID session key")
                    )
                )
                KeychainConstants.security.SecItemAdd(attributes, null)
            } finally {
                buffer.clear()
            }
        }
        return when (status) {
            // A duplicate means a key already exists under this service and account, so the
            // existing key is read back and returned in place of value.
            KeychainConstants.errSecDuplicateItem -> getKey()
                ?: throw VsysIDException("The Keychain reported a VSYS-ID key that cannot be read")
            // A copy is returned so the caller can wipe its own array without affecting the
            // result.
            KeychainConstants.errSecSuccess -> value.copyOf()
            else -> throw keychainError("store", status)
        }
    }

    private fun buildQuery(
        pool: CoreFoundationReleasePool,
        vararg extras: Pair<PointerType, PointerType>
    ): CFMutableDictionaryRef {
        val dictionary = pool.retain(
            CoreFoundation.INSTANCE.CFDictionaryCreateMutable(
                null,
                CFIndex(0L),
                CoreFoundationConstants.dictKeyCallbacks,
                CoreFoundationConstants.dictValueCallbacks
            )
        )!!
        // Every query sets class, service and account. The extras are added afterwards and would
        // replace any entry with the same key.
        dictionary.setValue(
            KeychainConstants.secClass, KeychainConstants.secClassGenericPassword
        )
        dictionary.setValue(
            KeychainConstants.secAttrService,
            pool.retain(CFStringRef.createCFString(serviceName))
        )
        dictionary.setValue(
            KeychainConstants.secAttrAccount,
            pool.retain(CFStringRef.createCFString(accountName))
        )
        extras.forEach { dictionary.setValue(it.first, it.second) }
        return dictionary
    }

    private fun keychainError(operation: String, status: Int) = VsysIDException(
        "Could not $operation the VSYS-ID key in the Keychain (OSStatus $status)"
    )

    /**
     * A LinkageError arises when the native libraries cannot be bound, for example off macOS. It
     * is wrapped so that callers see a single exception type.
     */
    private inline fun <T> guardLinkage(function: () -> T): T = try {
        function()
    } catch (error: LinkageError) {
        throw VsysIDException("macOS Keychain unavailable", error)
    }
}
