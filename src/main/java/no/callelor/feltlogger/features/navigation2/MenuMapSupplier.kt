/*
 * Hands back its constructor map for any MenuKey and ignores the key.
 */
package no.callelor.feltlogger.features.navigation2

class MenuMapSupplier(private val map: Map<String, Any>) : (MenuKey) -> Map<String, Any> {
    override fun invoke(p1: MenuKey): Map<String, Any> = map
}
