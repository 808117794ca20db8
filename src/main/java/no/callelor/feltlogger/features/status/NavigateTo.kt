/*
 * An action carrying a navigation destination, passed on through the view model's dispatch.
 */
package no.callelor.feltlogger.features.status

import no.callelor.feltlogger.features.destinations.NavDestination

data class NavigateTo(val destination: NavDestination) : VolumeOverviewAction()
