/*
 * NavDestination singleton built through NavDestination's no-argument constructor, not
 * DefaultDestination.
 */
package no.callelor.feltlogger.features.destinations

data object FinishPage : NavDestination()
