/*
 * Names three colour roles on ColorScheme; secondaryText and subtleTextColor both return
 * onSurfaceVariant.
 */
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

fun ColorScheme.highlightBackground(): Color = secondaryContainer

val ColorScheme.secondaryText: Color get() = onSurfaceVariant

fun ColorScheme.subtleTextColor(): Color = onSurfaceVariant
