/*
 * Produces the content key of a VsysIDLoginUpdatedKey by handing it unchanged to
 * defaultContentKey.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.defaultContentKey

internal object VsysIDLoginUpdatedContentKeyFunction : (VsysIDLoginUpdatedKey) -> Any {
    override fun invoke(key: VsysIDLoginUpdatedKey): Any {
        return defaultContentKey(key)
    }
}
