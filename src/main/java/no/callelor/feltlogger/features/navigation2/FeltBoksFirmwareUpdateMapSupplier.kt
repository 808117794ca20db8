/*
 * Hands back the same constructor map for every FeltBoksFirmwareUpdateKey; the key itself is never
 * read.
 */
package no.callelor.feltlogger.features.navigation2

class FeltBoksFirmwareUpdateMapSupplier(private val map: Map<String, Any>) : (FeltBoksFirmwareUpdateKey) -> Map<String, Any> {
    override fun invoke(p1: FeltBoksFirmwareUpdateKey): Map<String, Any> = map
}
