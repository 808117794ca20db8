package no.callelor.ui.shared.widgets

import androidx.compose.ui.graphics.Color

/** Chart colours: "#RRGGBB" texts as given, enum entries from a palette of distinct colours. */
class ColorMapper {
    private val palette = listOf(0xFF2E7D32, 0xFF1565C0, 0xFFEF6C00, 0xFF6A1B9A, 0xFFC62828, 0xFF00838F, 0xFF9E9D24, 0xFF4E342E)

    fun toColor(color: Any?): Color = when {
        color is Enum<*> -> Color(palette[color.ordinal % palette.size])
        color is String && color.startsWith("#") && color.length == 7 -> Color(0xFF000000 or color.drop(1).toLong(16))
        else -> Color.Gray
    }
}
