package no.callelor.feltlogger.datasources.map.state

/**
 * Loading state.
 */
data object Loading : MapState(false)
