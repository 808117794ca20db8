package no.callelor.designsystem.compose.core.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import no.callelor.designsystem.compose.ui.AppTheme

@Composable
fun FeltTheme(darkTheme: Boolean, content: @Composable () -> Unit) = AppTheme(darkTheme, content)

/** Widths above which a window counts as large and extra large. */
object Breakpoints {
    val largeWidth = 840.dp
    val extraLargeWidth = 1200.dp
}
