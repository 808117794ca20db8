/*
 * Argument-free destination that the screen mapper reports as the SignJob screen.
 */
package no.callelor.feltlogger.features.destinations

data object SignWorkOrder : DefaultDestination()
