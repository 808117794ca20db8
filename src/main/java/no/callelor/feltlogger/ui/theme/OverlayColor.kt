package no.callelor.feltlogger.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Translucent veil laid over the map. */
fun ColorScheme.overlayColor(): Color = scrim.copy(alpha = 0.4f)
