/*
 * Sealed root of all map states, each fixing at construction whether it is minimized.
 */
package no.callelor.feltlogger.datasources.map.state

sealed class MapState(val isMinimized: Boolean)
