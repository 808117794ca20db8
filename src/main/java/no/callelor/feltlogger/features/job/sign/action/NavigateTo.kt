/*
 * An action asking the sign screen to navigate to a destination.
 */
package no.callelor.feltlogger.features.job.sign.action

import no.callelor.feltlogger.features.destinations.NavDestination

data class NavigateTo(
    val destination: NavDestination
): SignAction()
