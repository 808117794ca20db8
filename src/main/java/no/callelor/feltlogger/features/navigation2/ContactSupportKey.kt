/*
 * Navigation key for a screen whose native UI visibility has showSNB set to true.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

data object ContactSupportKey : NavScreenConfig {

    /**
     * Built once and returned by every nativeVisibility call.
     */
    private val visibility = NoneNativeUIVisibility(showSNB = true)

    override fun nativeVisibility(): NoneNativeUIVisibility = visibility
}
