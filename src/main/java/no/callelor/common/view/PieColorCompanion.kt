package no.callelor.common.view

import kotlin.jvm.JvmStatic

object PieColorCompanion {
    // Maps a wire value to its constant, or null when the value is unknown.
    @JvmStatic
    fun fromValue(value: Int): PieColor? = when (value) {
        0 -> PieColor.PB_PIE_COLOR_PRIMARY
        1 -> PieColor.PB_PIE_COLOR_CAUTION
        2 -> PieColor.PB_PIE_COLOR_SUCCESS
        else -> null
    }
}
