package no.callelor.feltlogger.features.loaddetail

import no.callelor.common.model.map.Graphic
import no.callelor.library.feature.common.format.DateFormatter

/** Clears the load selected in the history (and its graphics on the map). */
data object ClearAction : VolumeHistorySelection()

/** A map graphic from its Esri symbol and geometry JSON. */
fun Graphic(symbol: String, geometry: String): Graphic = Graphic(symbolJson = symbol, geometryJson = geometry)

/** One row of the history list: a load by its entry id. */
fun VolumeHistoryRow(id: String, primaryText: String, secondaryText: String, valueText: String, isSelected: Boolean) =
    LoadRecord(globalId = id, date = primaryText, subtitle = secondaryText, volume = valueText, selected = isSelected)

/** A load's time, given in Unix seconds. */
fun DateFormatter.formatTimestamp(unixSeconds: Double): String = formatTimestamp(unixSeconds.toLong())
