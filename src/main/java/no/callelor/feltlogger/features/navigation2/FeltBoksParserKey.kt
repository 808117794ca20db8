/*
 * Navigation screen config that carries a local file's name, its path and an SSID.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

data class FeltBoksParserKey(val localFileName: String, val localFilPath: String, val ssid: String) : NavScreenConfig {
    /**
     * Both the status bar and the navigation bar are hidden for this screen.
     */
    override val noneNativeUiVisibility = NoneNativeUIVisibility(hideStatusBar = true, hideNavigationBar = true)
}
