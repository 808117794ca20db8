/*
 * Turns a ReportVolumeKey into its content key by delegating to navigation3's defaultContentKey,
 * so it can be passed wherever a key-to-content-key function is expected.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.defaultContentKey

object ReportVolumeContentKeyFunction : Function1<ReportVolumeKey, Any> {
    public override fun invoke(key: ReportVolumeKey): Any {
        return defaultContentKey(key)
    }
}
