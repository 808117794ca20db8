/*
 * Measures the first child at its own size and asks the second for its max intrinsic width, then
 * compares their sum with the bounded max width to choose a row or a column. Only the first two
 * measurables are used, and at least two must be present.
 */
package no.callelor.feltlogger.ui

import androidx.compose.ui.layout.Measurable as au
import androidx.compose.ui.layout.MeasurePolicy as av
import androidx.compose.ui.layout.MeasureResult as aw
import androidx.compose.ui.layout.MeasureScope as ax
import androidx.compose.ui.unit.Constraints as a

// Places two children side by side, or stacks them when both don't fit the available width.
private object AdaptiveRowMeasurePolicy : av {
    override fun ax.measure(
        measurables: List<au>,
        constraints: a
    ): aw {
        // Minimums are dropped so neither child is stretched to the row's minimum size.
        val first = measurables[0].measure(constraints.copy(minWidth = 0, minHeight = 0))
        val secondMaxWidth = measurables[1].maxIntrinsicWidth(Int.MAX_VALUE)

        // With unbounded width it never stacks. Example: maxWidth 300 and first 120: a second
        // child with intrinsic width 200 gives 320 > 300, so it stacks, while 150 gives a row.
        val tooWide = constraints.hasBoundedWidth && first.measuredWidth + secondMaxWidth > constraints.maxWidth

        val second = measurables[1].measure(
            if (tooWide) constraints.copy(minWidth = 0, minHeight = 0)
            else constraints.copy(minWidth = 0, minHeight = 0, maxWidth = (constraints.maxWidth - first.measuredWidth).coerceAtLeast(0))
        )

        return if (tooWide) {
            val sizeX = maxOf(first.measuredWidth, second.measuredWidth)
            val sizeY = first.measuredHeight + second.measuredHeight
            layout(sizeX, sizeY) {
                first.placeRelative(0, 0)
                second.placeRelative(0, first.measuredHeight)
            }
        } else {
            val sizeX = first.measuredWidth + second.measuredWidth
            val sizeY = maxOf(first.measuredHeight, second.measuredHeight)
            layout(sizeX, sizeY) {
                val alignX = 0
                // Centres vertically: sizeY 40 and child height 24 give an offset of 8.
                val alignY = (sizeY - first.measuredHeight) / 2
                first.placeRelative(alignX, alignY)

                val alignX2 = first.measuredWidth
                val alignY2 = (sizeY - second.measuredHeight) / 2
                second.placeRelative(alignX2, alignY2)
            }
        }
    }
}
