package no.callelor.common.view

import kotlin.jvm.JvmStatic

object StatusCompanion {
    // Maps a wire value to its constant, or null when the value is unknown.
    @JvmStatic
    fun fromValue(value: Int): TableStatus? = when (value) {
        0 -> TableStatus.PB_STATUS_NEUTRAL
        1 -> TableStatus.PB_STATUS_INFO
        2 -> TableStatus.PB_STATUS_SUCCESS
        3 -> TableStatus.PB_STATUS_CAUTION
        4 -> TableStatus.PB_STATUS_DANGER
        else -> null
    }
}
