/*
 * Muted text takes the scheme's onSurfaceVariant colour, read from whichever ColorScheme it is
 * called on.
 */
package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

val ColorScheme.mutedText: Color get() = onSurfaceVariant
