/*
 * Maps the Security framework keychain functions for JNA. Each returns an OSStatus code, with zero
 * meaning success, and SecItemCopyMatching writes its match into result.
 */
package no.callelor.feltlogger.datasources.vsysid

import com.sun.jna.Library
import com.sun.jna.Pointer
import com.sun.jna.platform.mac.CoreFoundation.CFDictionaryRef
import com.sun.jna.ptr.PointerByReference

interface MacSecurity : Library {
    fun SecItemAdd(attributes: CFDictionaryRef, result: Pointer?): Int

    fun SecItemCopyMatching(query: CFDictionaryRef, result: PointerByReference): Int

    fun SecItemDelete(query: CFDictionaryRef): Int
}
