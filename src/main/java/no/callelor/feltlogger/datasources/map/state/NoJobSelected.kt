package no.callelor.feltlogger.datasources.map.state

/**
 * No job is selected.
 */
data object NoJobSelected : LoadedState(false)
