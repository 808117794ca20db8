/*
 * A singleton DefaultDestination that carries no data, so every use refers to the same object.
 */
package no.callelor.feltlogger.features.destinations

data object LogOutFeltLoggUser : DefaultDestination()
