/*
 * Turns an AttachmentsKey into a content key through Navigation 3's defaultContentKey.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.defaultContentKey

object AttachmentsContentKeyMapper : (AttachmentsKey) -> Any {
    override fun invoke(p1: AttachmentsKey): Any = defaultContentKey(key = p1)
}
