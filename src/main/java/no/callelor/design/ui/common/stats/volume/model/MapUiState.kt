package no.callelor.design.ui.common.stats.volume.model

/** Volume figures of the map area: a title and (label, value) pairs. */
data class MapUiState(val title: String, val values: List<Pair<String, String>>)
