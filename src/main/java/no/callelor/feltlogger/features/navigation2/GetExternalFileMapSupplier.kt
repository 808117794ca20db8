/*
 * Hands back the same constructor map for every GetExternalFileKey; the key is never read.
 */
package no.callelor.feltlogger.features.navigation2

class GetExternalFileMapSupplier(private val map: Map<String, Any>) : (GetExternalFileKey) -> Map<String, Any> {
    override fun invoke(p1: GetExternalFileKey): Map<String, Any> = map
}
