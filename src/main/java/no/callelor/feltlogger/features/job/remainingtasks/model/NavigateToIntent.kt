/*
 * TaskIntent variant wrapping one NavDestination; toString prints it as
 * NavigateTo(destination=...).
 */
package no.callelor.feltlogger.features.job.remainingtasks.model

import no.callelor.feltlogger.features.destinations.NavDestination

data class NavigateToIntent(
    val destination: NavDestination
) : TaskIntent() {
    override fun toString(): String = "NavigateTo(destination=$destination)"
}
