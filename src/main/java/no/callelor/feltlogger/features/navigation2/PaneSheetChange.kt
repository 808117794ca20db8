package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.datasources.map.state.MapMode

/**
 * A [MapMode] change between two navigation entries, tagged with the current
 * layout and the entry's transition flags.
 *
 * @property inPlace the destination handles its own motion, so no sheet
 *   transition is played.
 */
data class PaneSheetChange(
    val before: MapMode?,
    val after: MapMode?,
    val isLargeScreen: Boolean,
    val inPlace: Boolean,
    val returning: Boolean,
)
