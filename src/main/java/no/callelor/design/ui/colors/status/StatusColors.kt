package no.callelor.design.ui.colors.status

import androidx.compose.ui.graphics.Color

// Label colours by status, matched on the status name (SUCCESS, CAUTION/WARNING, DANGER/ERROR,
// INFO; anything else is neutral). Fixed, as labels sit on map images in either theme.
private fun pair(status: Enum<*>?): Pair<Color, Color> {
    val name = status?.name?.uppercase().orEmpty()
    return when {
        "SUCCESS" in name -> Color(0xFFB7F0B1) to Color(0xFF00390A)
        "CAUTION" in name || "WARN" in name -> Color(0xFFFFE08A) to Color(0xFF3D2E00)
        "DANGER" in name || "ERROR" in name -> Color(0xFFFFDAD6) to Color(0xFF410002)
        "INFO" in name -> Color(0xFFCDE5FF) to Color(0xFF001D32)
        else -> Color(0xFFE1E4DA) to Color(0xFF191D17)
    }
}

fun statusContainerColor(status: Enum<*>?): Color = pair(status).first

fun statusContentColor(status: Enum<*>?): Color = pair(status).second
