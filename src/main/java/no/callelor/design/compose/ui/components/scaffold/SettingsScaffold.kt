/*
 * Settings screen scaffold with a close button.
 */
package no.callelor.design.compose.ui.components.scaffold

import androidx.compose.runtime.Composable
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold

/**
 * onCloseClick makes ScreenScaffold show its close button.
 */
@Composable
fun SettingsScaffold(title: String, onCloseClicked: () -> Unit, content: @Composable () -> Unit) =
    ScreenScaffold(title, onCloseClick = onCloseClicked, content = content)
