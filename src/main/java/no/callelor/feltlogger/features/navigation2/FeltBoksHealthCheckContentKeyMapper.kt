/*
 * Turns a FeltBoksHealthCheckKey into a content key by passing it to Navigation 3's
 * defaultContentKey.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.defaultContentKey

object FeltBoksHealthCheckContentKeyMapper : (FeltBoksHealthCheckKey) -> Any {
    override fun invoke(p1: FeltBoksHealthCheckKey): Any = defaultContentKey(key = p1)
}
