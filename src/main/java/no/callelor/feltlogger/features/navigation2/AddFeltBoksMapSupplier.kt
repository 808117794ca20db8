/*
 * Hands back its constructor map for any AddFeltBoksKey and ignores the key.
 */
package no.callelor.feltlogger.features.navigation2

class AddFeltBoksMapSupplier(private val map: Map<String, Any>) : (AddFeltBoksKey) -> Map<String, Any> {
    override fun invoke(p1: AddFeltBoksKey): Map<String, Any> = map
}
