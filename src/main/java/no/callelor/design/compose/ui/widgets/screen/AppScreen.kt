/*
 * Screen scaffold with a back button.
 */
package no.callelor.design.compose.ui.widgets.screen

import androidx.compose.runtime.Composable
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold

/**
 * The back callback shows a back-tagged navigation button.
 */
@Composable
fun AppScreen(title: String, onBack: () -> Unit, content: @Composable () -> Unit) =
    ScreenScaffold(title, onBackClick = onBack, content = content)
