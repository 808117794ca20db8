@file:OptIn(ExperimentalComposeUiApi::class)

package no.callelor.design.android.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.backhandler.BackHandler

internal val LocalBackEnabled = compositionLocalOf { true }

// How many back handlers are enabled right now.
internal object ActiveBackHandlers {
    var count by mutableIntStateOf(0)
}

/** Back handlers inside stay off while [enabled] is false. */
@Composable
fun BackHandlerScope(enabled: Boolean, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalBackEnabled provides (enabled && LocalBackEnabled.current), content = content)

/** Calls [onBack] on a back press (Esc on the desktop) while enabled and its scope is. */
@Composable
fun FeltBackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val active = enabled && LocalBackEnabled.current
    if (active) {
        DisposableEffect(Unit) {
            ActiveBackHandlers.count++
            onDispose { ActiveBackHandlers.count-- }
        }
    }
    BackHandler(active, onBack)
}

/** True while some [FeltBackHandler] will take a back press. */
fun hasActiveBackHandler(): Boolean = ActiveBackHandlers.count > 0
