import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

// Colours of statuses and notices that Material's scheme has no role for; they follow its tones.

val ColorScheme.caution: Color get() = Color(0xFFB26A00)
val ColorScheme.onCaution: Color get() = Color.White
val ColorScheme.cautionContainer: Color get() = Color(0xFFFFDDB3)
val ColorScheme.onCautionContainer: Color get() = Color(0xFF2A1800)
val ColorScheme.infoContainer: Color get() = secondaryContainer
val ColorScheme.onInfoContainer: Color get() = onSecondaryContainer
val ColorScheme.successContainer: Color get() = Color(0xFFC4EED0)
val ColorScheme.onSuccessContainer: Color get() = Color(0xFF00210E)
