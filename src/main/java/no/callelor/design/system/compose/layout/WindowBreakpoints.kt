/*
 * Window-width breakpoints for layout.
 */
package no.callelor.design.system.compose.layout

import androidx.compose.ui.unit.dp

object WindowBreakpoints {
    val medium = 600.dp
}
