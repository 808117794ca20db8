/*
 * Collects CF references so they are all released together when the pool closes.
 */
package no.callelor.feltlogger.datasources.vsysid

import com.sun.jna.platform.mac.CoreFoundation.CFTypeRef

internal class CoreFoundationReleasePool : AutoCloseable {
    private val refs = mutableListOf<CFTypeRef>()

    fun <T : CFTypeRef> retain(ref: T): T {
        refs.add(ref)
        return ref
    }

    override fun close() {
        // Releases references in reverse order of retention and skips any null pointers.
        for (ref in refs.asReversed()) {
            if (ref.pointer != null) {
                ref.release()
            }
        }
    }
}
