/*
 * Holds two flags. Only clearStack is passed on to the DefaultDestination constructor. By default
 * clearStack is false and showCloseButton is true.
 */
package no.callelor.feltlogger.features.destinations

data class FeltLoggLogin(val clearStack: Boolean = false, val showCloseButton: Boolean = true) : DefaultDestination(clearStack)
