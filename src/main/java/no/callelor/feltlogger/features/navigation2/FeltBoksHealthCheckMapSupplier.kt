/*
 * Hands back the same constructor map for every FeltBoksHealthCheckKey; the key is never read.
 */
package no.callelor.feltlogger.features.navigation2

class FeltBoksHealthCheckMapSupplier(private val map: Map<String, Any>) : (FeltBoksHealthCheckKey) -> Map<String, Any> {
    override fun invoke(p1: FeltBoksHealthCheckKey): Map<String, Any> = map
}
