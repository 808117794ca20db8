package no.callelor.designsystem.ui.common.table

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/** Colours of a data table: header band, header text, dividers, soft text. */
data class TableStyle(val headerBackground: Color, val headerText: Color, val divider: Color, val softText: Color)

/** The style tables below use; null means the theme's default. */
val LocalTableStyle = compositionLocalOf<TableStyle?> { null }

@Composable
fun rememberTableStyle(): TableStyle = MaterialTheme.colorScheme.let {
    TableStyle(it.surfaceVariant, it.onSurfaceVariant, it.outlineVariant, it.onSurfaceVariant)
}
