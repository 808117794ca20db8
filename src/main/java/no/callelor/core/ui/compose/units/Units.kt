/*
 * Converts a Dp length to pixels with the current composition's screen density.
 */
package no.callelor.core.ui.compose.units

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * At density 2.0, 4.dp gives 8f.
 */
@Composable
fun dpToPx(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }
