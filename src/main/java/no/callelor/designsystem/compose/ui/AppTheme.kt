/*
 * Defines the app's Material3 theme and its two fixed colour schemes. AppTheme picks the dark or
 * light scheme from its flag. After each committed composition it also copies that flag into a
 * global snapshot state, so code outside composition can read which scheme is in use.
 */
package no.callelor.designsystem.compose.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/** The app's Material3 theme: a forest-green light scheme and a dark one. */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // SideEffect runs only after a composition commits, so a discarded composition never changes
    // the global flag. When several themes are composed, the last one committed wins.
    SideEffect { AppThemeState.isDark = darkTheme }
    MaterialTheme(colorScheme = if (darkTheme) AppDarkColors else AppLightColors, content = content)
}

/** Whether the last composed [AppTheme] is dark; read by code outside composition (the map). */
object AppThemeState {
    /**
     * Backed by mutableStateOf, so composables that read it recompose when the theme flips. It
     * stays false until the first AppTheme commits.
     */
    var isDark by mutableStateOf(false)
}

/**
 * Roles not set here keep Material3's light defaults.
 */
val AppLightColors = lightColorScheme(
    primary = Color(0xFF2E6B30), onPrimary = Color.White,
    primaryContainer = Color(0xFFB1F1A9), onPrimaryContainer = Color(0xFF002204),
    secondary = Color(0xFF53634F), onSecondary = Color.White,
    secondaryContainer = Color(0xFFD6E8CE), onSecondaryContainer = Color(0xFF111F0F),
    tertiary = Color(0xFF38656A), onTertiary = Color.White,
    tertiaryContainer = Color(0xFFBCEBF0), onTertiaryContainer = Color(0xFF002023),
    error = Color(0xFFBA1A1A), onError = Color.White,
    errorContainer = Color(0xFFFFDAD6), onErrorContainer = Color(0xFF410002),
    background = Color(0xFFF8FBF1), onBackground = Color(0xFF191D17),
    surface = Color(0xFFF8FBF1), onSurface = Color(0xFF191D17),
    surfaceVariant = Color(0xFFDEE5D8), onSurfaceVariant = Color(0xFF42493F),
    outline = Color(0xFF72796F), outlineVariant = Color(0xFFC2C9BD),
)

/**
 * Roles not listed here keep Material3's dark defaults. Both schemes must be edited together to
 * keep the same roles customised in each.
 */
val AppDarkColors = darkColorScheme(
    primary = Color(0xFF96D58F), onPrimary = Color(0xFF003909),
    primaryContainer = Color(0xFF12521A), onPrimaryContainer = Color(0xFFB1F1A9),
    secondary = Color(0xFFBACCB3), onSecondary = Color(0xFF253423),
    secondaryContainer = Color(0xFF3B4B38), onSecondaryContainer = Color(0xFFD6E8CE),
    tertiary = Color(0xFFA0CFD4), onTertiary = Color(0xFF00363B),
    tertiaryContainer = Color(0xFF1F4D52), onTertiaryContainer = Color(0xFFBCEBF0),
    error = Color(0xFFFFB4AB), onError = Color(0xFF690005),
    errorContainer = Color(0xFF93000A), onErrorContainer = Color(0xFFFFDAD6),
    background = Color(0xFF11140F), onBackground = Color(0xFFE1E4DA),
    surface = Color(0xFF11140F), onSurface = Color(0xFFE1E4DA),
    surfaceVariant = Color(0xFF42493F), onSurfaceVariant = Color(0xFFC2C9BD),
    outline = Color(0xFF8C9388), outlineVariant = Color(0xFF42493F),
)
