/*
 * Turns a PickFeltBoksKey into a content key by passing it to Navigation 3's defaultContentKey.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.defaultContentKey

object PickFeltBoksContentKeyMapper : (PickFeltBoksKey) -> Any {
    override fun invoke(p1: PickFeltBoksKey): Any = defaultContentKey(key = p1)
}
