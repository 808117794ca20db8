/*
 * Shared fixed sizes for corners, borders, panes, sheets and the cap on content width.
 */
package no.callelor.designsystem.compose.theme.dimens

import androidx.compose.ui.unit.dp

object Dimens {
    val cornerRadius = 12.dp
    val borderWidth = 1.dp
    val listPaneWidth = 400.dp
    val sheetPeekHeight = 96.dp
    val sheetCornerRadius = 16.dp
    val maxContentWidth = 720.dp
}
