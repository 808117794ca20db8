/*
 * Returns the constructor's map for every PickupLocationsKey, without looking at the key.
 */
package no.callelor.feltlogger.features.navigation2

internal class PickupLocationsExtrasMapFunction(private val map: Map<String, Any>) : (PickupLocationsKey) -> Map<String, Any> {
    override fun invoke(key: PickupLocationsKey): Map<String, Any> {
        return map
    }
}
