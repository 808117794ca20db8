/*
 * Argument-free singleton destination built with the base constructor's default arguments.
 */
package no.callelor.feltlogger.features.destinations

data object NoGoZonesSnoozeDialog : DefaultDestination()
