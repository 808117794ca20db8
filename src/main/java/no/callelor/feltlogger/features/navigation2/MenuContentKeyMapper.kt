/*
 * Turns a MenuKey into a content key through Navigation 3's defaultContentKey.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.defaultContentKey

object MenuContentKeyMapper : (MenuKey) -> Any {
    override fun invoke(p1: MenuKey): Any = defaultContentKey(key = p1)
}
