/*
 * Argument-free NavDestination singleton built through NavDestination's no-argument constructor.
 */
package no.callelor.feltlogger.features.destinations

data object PopEntireBackStack : NavDestination()
