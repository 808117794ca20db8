/*
 * Hands back its constructor map for any PickFeltBoksKey and ignores the key.
 */
package no.callelor.feltlogger.features.navigation2

class PickFeltBoksMapSupplier(private val map: Map<String, Any>) : (PickFeltBoksKey) -> Map<String, Any> {
    override fun invoke(p1: PickFeltBoksKey): Map<String, Any> = map
}
