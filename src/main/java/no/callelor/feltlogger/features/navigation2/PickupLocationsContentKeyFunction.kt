/*
 * Derives a PickupLocationsKey's content key by passing the key unchanged to defaultContentKey.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.defaultContentKey

internal object PickupLocationsContentKeyFunction : (PickupLocationsKey) -> Any {
    override fun invoke(key: PickupLocationsKey): Any {
        return defaultContentKey(key)
    }
}
