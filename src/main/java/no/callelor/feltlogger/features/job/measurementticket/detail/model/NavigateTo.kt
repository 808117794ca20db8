package no.callelor.feltlogger.features.job.measurementticket.detail.model

import no.callelor.feltlogger.features.destinations.NavDestination

/**
 * Navigates to [destination].
 */
data class NavigateTo(val destination: NavDestination) : DetailIntent()
