/*
 * Modifiers for borders. sideBorders paints a filled rectangle along each requested edge, and
 * verticalFadingEdge forwards to scrollFade.
 */
package no.callelor.design.compose.components.modifier

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.callelor.design.ui.components.util.scrollFade

/**
 * Width defaults to 1dp; colour has no default and must always be given.
 */
data class Border(val width: Dp = 1.dp, val color: Color)

/** Draws a line along each side that has a [Border]. */
fun Modifier.sideBorders(start: Border? = null, top: Border? = null, end: Border? = null, bottom: Border? = null): Modifier =
    drawWithContent {
        /**
         * Content is drawn first, so the border rectangles paint over it.
         */
        drawContent()
        start?.let { drawRect(it.color, Offset.Zero, Size(it.width.toPx(), size.height)) }
        top?.let { drawRect(it.color, Offset.Zero, Size(size.width, it.width.toPx())) }
        /**
         * The end border is inset by its own width. For example, a 100px wide node with a 2px
         * border fills x from 98 to 100.
         */
        end?.let { drawRect(it.color, Offset(size.width - it.width.toPx(), 0f), Size(it.width.toPx(), size.height)) }
        bottom?.let { drawRect(it.color, Offset(0f, size.height - it.width.toPx()), Size(size.width, it.width.toPx())) }
    }

fun Modifier.verticalFadingEdge(state: ScrollState): Modifier = scrollFade(state)
