/*
 * Argument-free destination that the screen mapper reports as the PickFeltBoks screen.
 */
package no.callelor.feltlogger.features.destinations

data object PickFeltBoks : DefaultDestination()
