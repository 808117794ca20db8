/*
 * Loads the macOS Security framework through JNA and exposes the OSStatus codes and keychain query
 * keys needed to build CoreFoundation query dictionaries. Each key constant is read once, when the
 * object is first initialised.
 */
package no.callelor.feltlogger.datasources.vsysid

import com.sun.jna.Native
import com.sun.jna.NativeLibrary
import com.sun.jna.platform.mac.CoreFoundation.CFTypeRef

internal object KeychainConstants {

    val security: MacSecurity = Native.load("Security", MacSecurity::class.java)

    // OSStatus codes of the Security framework.
    const val errSecSuccess = 0
    const val errSecDuplicateItem = -25299
    const val errSecItemNotFound = -25300
    /**
     * Must stay above the loadConstant properties, because object properties initialise in order
     * and it would still be null when they run.
     */
    private val securityLibrary = NativeLibrary.getInstance("Security")

    val secClass: CFTypeRef = loadConstant("kSecClass")
    val secClassGenericPassword: CFTypeRef = loadConstant("kSecClassGenericPassword")
    val secAttrService: CFTypeRef = loadConstant("kSecAttrService")
    val secAttrAccount: CFTypeRef = loadConstant("kSecAttrAccount")
    val secAttrLabel: CFTypeRef = loadConstant("kSecAttrLabel")
    val secValueData: CFTypeRef = loadConstant("kSecValueData")
    val secReturnData: CFTypeRef = loadConstant("kSecReturnData")
    val secMatchLimit: CFTypeRef = loadConstant("kSecMatchLimit")
    val secMatchLimitOne: CFTypeRef = loadConstant("kSecMatchLimitOne")
    val defaultKeychain: CFTypeRef get() = CoreFoundationConstants.booleanTrue

    // Reads the CFTypeRef stored in the named global variable of the Security framework
    private fun loadConstant(name: String): CFTypeRef {
        // Dereferences the global's address to get the CFTypeRef value it holds.
        return CFTypeRef(securityLibrary.getGlobalVariableAddress(name).getPointer(0))
    }
}
