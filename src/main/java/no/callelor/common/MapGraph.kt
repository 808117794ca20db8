package no.callelor.common

/** Something the map draws; a hidden one is drawn only in export mode. */
data class GraphItem(val id: String, val isHidden: Boolean = false)

/** What the map draws, by kind. */
data class MapGraph(
    val layers: List<GraphItem> = emptyList(),
    val overlays: List<GraphItem> = emptyList(),
    val tracks: List<GraphItem> = emptyList(),
    val labels: List<GraphItem> = emptyList(),
    val markers: List<GraphItem> = emptyList(),
)
