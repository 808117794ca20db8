/*
 * Forwards its arguments unchanged to the shared list divider, with 1 dp thickness and horizontal
 * orientation as the defaults.
 */
package no.callelor.designsystem.core.compose.widget.divider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.callelor.core.ui.design.components.divider.ListDivider

@Composable
fun AppDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, horizontal: Boolean = true) =
    ListDivider(modifier, thickness, horizontal)
