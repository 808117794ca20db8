import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import no.callelor.designsystem.compose.ui.AppThemeState

// Theme colour accessors the screens import from the root package.

/** Named roles of the onboarding drawer, resolved against the current colour scheme. */
enum class AppColors {
    accent, inactive, cardBackground, cardContent, title;

    val color: Color
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.let {
            when (this) {
                accent -> it.primary
                inactive -> it.outlineVariant
                cardBackground -> it.secondaryContainer
                cardContent -> it.onSecondaryContainer
                title -> it.onBackground
            }
        }
}

/** The colour scheme of the enclosing AppTheme. */
val appColorScheme: ColorScheme
    @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme

internal fun ColorScheme.isDark() = background.luminance() < 0.5f

/** Status colours Material3 has no role for. */
object StatusColors {
    fun getSuccess(scheme: ColorScheme): Color = if (scheme.isDark()) Color(0xFF8BD88F) else Color(0xFF1B7A2E)
}

enum class MapTheme { Light, Dark }

/** The map follows the app theme last composed. */
fun currentMapTheme(): MapTheme = if (AppThemeState.isDark) MapTheme.Dark else MapTheme.Light

fun ColorScheme.linkColor(): Color = primary

fun ColorScheme.mutedTextColor(): Color = onSurfaceVariant

fun ColorScheme.subtitleTextColor(): Color = onSurfaceVariant

/** Theme helper of the search suggestions: `l` is the subtle text colour. */
object c {
    fun l(scheme: ColorScheme): Color = scheme.onSurfaceVariant
}
