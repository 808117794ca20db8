/*
 * Argument-free destination that the screen mapper reports as the ShowVolume screen.
 */
package no.callelor.feltlogger.features.destinations

data object OldShowVolume : DefaultDestination()
