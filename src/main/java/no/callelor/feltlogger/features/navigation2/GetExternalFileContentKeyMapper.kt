/*
 * Turns a GetExternalFileKey into a content key by passing it to Navigation 3's defaultContentKey.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.defaultContentKey

object GetExternalFileContentKeyMapper : (GetExternalFileKey) -> Any {
    override fun invoke(p1: GetExternalFileKey): Any = defaultContentKey(key = p1)
}
