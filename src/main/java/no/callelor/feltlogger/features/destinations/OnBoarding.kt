/*
 * Argument-free destination that the screen mapper reports as the OnBoarding screen.
 */
package no.callelor.feltlogger.features.destinations

data object OnBoarding : DefaultDestination()
