/*
 * Logs a line under the APP category when the Compose disposable effect is disposed.
 */
package no.callelor.feltlogger

import androidx.compose.runtime.DisposableEffectResult
import no.callelor.common.Logger

internal class AppCloseListener : DisposableEffectResult {

    override fun dispose() {
        Logger.log(
            "APP", "App closed by user"
        )
    }
}
