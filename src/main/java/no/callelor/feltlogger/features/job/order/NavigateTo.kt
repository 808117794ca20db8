/*
 * A JobAction that carries the NavDestination to go to, without debounce.
 */
package no.callelor.feltlogger.features.job.order

import no.callelor.feltlogger.features.destinations.NavDestination

data class NavigateTo(val destination: NavDestination) : JobAction()
