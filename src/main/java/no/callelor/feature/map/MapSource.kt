package no.callelor.feature.map

/** Where a map view gets its map: a tile service or a local tile file. */
sealed class MapSource

/** [url] of a tile service. */
data class TileMapSource(private val url: String) : MapSource() {
    fun layer(): String = url
}

/** [path] of a local tile file. */
data class FileMapSource(private val path: String) : MapSource() {
    fun layer(): String = path
}
