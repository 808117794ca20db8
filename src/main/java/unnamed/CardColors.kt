package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Colours of the small cards that float over the map. */
object ThemeColors {
    fun cardContainerColor(scheme: ColorScheme): Color = scheme.surfaceContainerHigh
    fun cardContentColor(scheme: ColorScheme): Color = scheme.onSurface
}
