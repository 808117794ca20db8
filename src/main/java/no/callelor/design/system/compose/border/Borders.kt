/*
 * Full rectangular borders from a Border spec.
 */
package no.callelor.design.system.compose.border

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import no.callelor.design.compose.components.modifier.Border

typealias BorderSpec = Border

/**
 * Unlike sideBorders, this draws all four sides.
 */
fun Modifier.borders(spec: BorderSpec): Modifier = border(spec.width, spec.color)
