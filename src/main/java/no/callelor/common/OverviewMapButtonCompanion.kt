package no.callelor.common

import kotlin.jvm.JvmStatic

/**
 * Only wire values 0, 1 and 2 map to a button type. Every other value yields null.
 */
object OverviewMapButtonCompanion {
  /** Returns the button type for a wire value, or null if the value is unknown. */
  @JvmStatic
  fun fromValue(value: Int): OverviewMapButtonType? = when (value) {
    0 -> OverviewMapButtonType.OVERVIEW_MAP_BUTTON_UNKNOWN
    1 -> OverviewMapButtonType.OVERVIEW_MAP_BUTTON_ACTIVATE_AND_OPEN
    2 -> OverviewMapButtonType.OVERVIEW_MAP_BUTTON_OPEN
    else -> null
  }
}
