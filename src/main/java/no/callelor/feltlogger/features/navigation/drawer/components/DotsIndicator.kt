/*
 * Draws a row of round dots for paging, where the selected dot gets its own size and colour.
 */
package no.callelor.feltlogger.features.navigation.drawer.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** One dot per page, the [selectedIndex] one in [selectedColor]. */
@Composable
fun DotsIndicator(
    totalDots: Int,
    modifier: Modifier,
    selectedIndex: Int,
    selectedColor: Color,
    unSelectedColor: Color,
    dotSize: Dp,
    selectedDotSize: Dp,
    spacing: Dp,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = Alignment.CenterVertically) {
        // Dots are indexed from 0 to totalDots minus 1. A selectedIndex outside that range leaves
        // every dot unselected, and a totalDots of zero or less draws nothing.
        repeat(totalDots) {
            val selected = it == selectedIndex
            // Size and colour switch together, so a selected dot of 12.dp among 8.dp dots also
            // differs in colour. CircleShape makes each background a disc.
            Box(Modifier.size(if (selected) selectedDotSize else dotSize).background(if (selected) selectedColor else unSelectedColor, CircleShape))
        }
    }
}
