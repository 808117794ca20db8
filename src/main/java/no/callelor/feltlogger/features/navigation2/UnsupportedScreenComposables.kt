/*
 * Supplies placeholder screens for navigation keys that have no real screen here. Each lambda
 * ignores the key it receives and renders only a short text message, so these keys can still be
 * given a screen.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object UnsupportedScreenComposables {

    /**
     * The key argument is unused, so every call shows the same text.
     */
    val notSupportedAddFeltBoks: @Composable (AddFeltBoksKey) -> Unit = {
        Text("Not supported on desktop")
    }

    val notSupportedPickFeltBoks: @Composable (PickFeltBoksKey) -> Unit = {
        Text("Not supported on desktop")
    }

    val notSupportedHealthCheck: @Composable (FeltBoksHealthCheckKey) -> Unit = {
        Text("Not supported on desktop")
    }

    val notSupportedFirmwareUpdate: @Composable (FeltBoksFirmwareUpdateKey) -> Unit = {
        Text("Not supported on desktop")
    }

    val notSupportedMenu: @Composable (MenuKey) -> Unit = {
        Text("Not supported on desktop")
    }

    /**
     * Unlike the other placeholders, this message does not mention desktop.
     */
    val notSupportedExternalFile: @Composable (GetExternalFileKey) -> Unit = {
        Text("Not supported")
    }
}
