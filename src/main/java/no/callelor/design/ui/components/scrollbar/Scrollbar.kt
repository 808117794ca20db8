package no.callelor.design.ui.components.scrollbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Thumb at the end edge, from top to top + length (pixels of the node).
private fun DrawScope.thumb(color: Color?, top: Float, length: Float) {
    val width = 4.dp.toPx()
    drawRoundRect(color ?: Color(0x99888888), Offset(size.width - width, top), Size(width, length), CornerRadius(width / 2))
}

/** A thumb showing where a scrolled column is; drawn only while there is something to scroll. */
fun Modifier.scrollbar(state: ScrollState, color: Color? = null): Modifier = drawWithContent {
    drawContent()
    val max = state.maxValue
    if (max == 0 || max == Int.MAX_VALUE) return@drawWithContent
    // Inside verticalScroll the node spans the whole content and the visible part starts at value.
    val inside = size.height > state.viewportSize + 1
    val viewport = if (inside) state.viewportSize.toFloat() else size.height
    val total = viewport + max
    thumb(color, (if (inside) state.value.toFloat() else 0f) + state.value / total * viewport, viewport / total * viewport)
}

/** A thumb showing which part of a lazy list is visible. */
fun Modifier.scrollbar(state: LazyListState, color: Color? = null): Modifier = drawWithContent {
    drawContent()
    val info = state.layoutInfo
    val total = info.totalItemsCount
    val visible = info.visibleItemsInfo.size
    if (total == 0 || visible >= total) return@drawWithContent
    thumb(color, state.firstVisibleItemIndex.toFloat() / total * size.height, visible.toFloat() / total * size.height)
}
