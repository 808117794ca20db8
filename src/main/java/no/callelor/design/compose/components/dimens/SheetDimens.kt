/*
 * Sizes shared by sheets: corner rounding and inner padding, both 16dp.
 */
package no.callelor.design.compose.components.dimens

import androidx.compose.ui.unit.dp

object SheetDimens {
    val cornerRadius = 16.dp
    val sheetPadding = 16.dp
}
