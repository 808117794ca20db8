/*
 * A navigation action that targets a destination and hands an optional analytics event to
 * NavigationAction.
 */
package no.callelor.feltlogger.features.job.export

import no.callelor.feltlogger.features.destinations.NavDestination
import no.callelor.library.analytics.AnalyticsEvent

data class NavigateTo(
    val destination: NavDestination,
    val analyticsEvent: AnalyticsEvent? = null
) : NavigationAction(analyticsEvent)
