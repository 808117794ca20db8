/*
 * Looks up CoreFoundation's exported globals through JNA when the object is first accessed, for
 * use with CF dictionaries and boolean values.
 */
package no.callelor.feltlogger.datasources.vsysid

import com.sun.jna.NativeLibrary
import com.sun.jna.Pointer
import com.sun.jna.platform.mac.CoreFoundation.CFTypeRef

internal object CoreFoundationConstants {
    private val library = NativeLibrary.getInstance("CoreFoundation")

    val dictKeyCallbacks: Pointer = library.getGlobalVariableAddress("kCFTypeDictionaryKeyCallBacks")
    val dictValueCallbacks: Pointer = library.getGlobalVariableAddress("kCFTypeDictionaryValueCallBacks")
    /**
     * kCFBooleanTrue holds a pointer, so its address is dereferenced to reach the CFBoolean
     * object.
     */
    val booleanTrue =
        CFTypeRef(library.getGlobalVariableAddress("kCFBooleanTrue").getPointer(0L))
}
