/*
 * Turns an AddFeltBoksKey into a content key through Navigation 3's defaultContentKey.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.defaultContentKey

object AddFeltBoksContentKeyMapper : (AddFeltBoksKey) -> Any {
    override fun invoke(p1: AddFeltBoksKey): Any = defaultContentKey(key = p1)
}
