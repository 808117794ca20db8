/*
 * Pairs a NavDestination with a name string in one immutable value.
 */
package no.callelor.feltlogger.features.destinations

data class ActionDestination(
    val destination: NavDestination,
    val name: String,
)
