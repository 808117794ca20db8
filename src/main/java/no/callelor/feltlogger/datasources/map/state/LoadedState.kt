package no.callelor.feltlogger.datasources.map.state

// Borrowed by the navigation (the map state owns it).
/** A map state after the current job was looked up. */
sealed class LoadedState(isMinimized: Boolean) : MapState(isMinimized)
