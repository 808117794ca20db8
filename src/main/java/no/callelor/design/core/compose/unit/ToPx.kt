/*
 * Converts Dp to pixels using the current composition's density.
 */
package no.callelor.design.core.compose.unit

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * The inner toPx is Density's member, not this function calling itself.
 */
@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) { this@toPx.toPx() }
