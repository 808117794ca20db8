/*
 * Collects small Compose helpers: two ways of collecting a StateFlow as State, a border alias, and
 * a modifier that fades scrolled content out at an edge with more to show.
 */
package no.callelor.design.ui.components.util

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import no.callelor.design.compose.components.modifier.Border

@Composable
fun <T> collectState(flow: StateFlow<T>): State<T> = flow.collectAsState()

/**
 * The JvmName keeps this extension from clashing on the JVM with the top-level collectState above,
 * which compiles to the same name and parameter list.
 */
@Composable
@JvmName("collectStateOf")
fun <T> StateFlow<T>.collectState(): State<T> = collectAsState()

typealias BorderLine = Border

/** Fades the content out at an edge that has more to scroll to. */
fun Modifier.scrollFade(state: ScrollState, length: Dp = 24.dp): Modifier =
    graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }.drawWithContent {
        // The content is drawn first. The offscreen layer set above then lets the DstIn rectangles
        // cut only this node's alpha, leaving whatever lies beneath untouched.
        drawContent()
        val fade = length.toPx()
        // Inside verticalScroll the node spans the whole content; the visible part starts at value.
        val inside = size.height > state.viewportSize + 1
        // Example: content 1000 px tall in a 400 px viewport, scrolled to 250, gives top 250 and
        // bottom 650. The fades then sit on the visible window rather than on the content's ends.
        val top = if (inside) state.value.toFloat() else 0f
        val bottom = if (inside) top + state.viewportSize else size.height
        if (state.canScrollBackward) {
            drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color.Black), top, top + fade),
                Offset(0f, top), Size(size.width, fade), blendMode = BlendMode.DstIn)
        }
        if (state.canScrollForward) {
            drawRect(Brush.verticalGradient(listOf(Color.Black, Color.Transparent), bottom - fade, bottom),
                Offset(0f, bottom - fade), Size(size.width, fade), blendMode = BlendMode.DstIn)
        }
    }
