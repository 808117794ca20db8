/*
 * Turns a PickJobKey into its content key by passing it straight to navigation3's
 * defaultContentKey, wrapped as a reusable function object.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.defaultContentKey

object DefaultContentKeyFunction : Function1<PickJobKey, Any> {
    public override fun invoke(key: PickJobKey): Any {
        return defaultContentKey(key)
    }
}
