package no.callelor.feature.map

/** The basemap a map panel shows, with the API key its service needs. */
sealed class MapPanelSource(val apiKey: String)

/** Esri's world topographic basemap. */
class StandardMapSource(apiKey: String) : MapPanelSource(apiKey)

/** The Norwegian basemap. */
class CustomMapSource(apiKey: String) : MapPanelSource(apiKey)
