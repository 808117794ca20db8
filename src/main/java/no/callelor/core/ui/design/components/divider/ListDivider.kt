/*
 * Draws a thin list divider in the theme's outlineVariant colour, 1dp thick by default. It is
 * horizontal unless told to be vertical.
 */
package no.callelor.core.ui.design.components.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Thin line between list rows; vertical when not [horizontal]. */
@Composable
fun ListDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, horizontal: Boolean = true) {
    val color = MaterialTheme.colorScheme.outlineVariant
    // A horizontal divider fills the width it is given and a vertical one the height, so the
    // parent sets its length.
    if (horizontal) HorizontalDivider(modifier, thickness, color) else VerticalDivider(modifier, thickness, color)
}
