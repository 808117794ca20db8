package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.defaultContentKey

/**
 * Single function instance returning the default content key of an [OldShowVolumeKey].
 */
object OldShowVolumeContentKeyFunction : (OldShowVolumeKey) -> Any {
    /**
     * One shared instance, so every use passes the same function object.
     */
    override fun invoke(key: OldShowVolumeKey): Any = defaultContentKey(key)
}
