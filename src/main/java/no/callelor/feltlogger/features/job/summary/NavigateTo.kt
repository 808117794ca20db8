package no.callelor.feltlogger.features.job.summary

import no.callelor.feltlogger.features.destinations.NavDestination
import no.callelor.feltlogger.features.navigation.destinations.toScreen
import no.callelor.library.analytics.AnalyticsEvent

// Without an explicit event, the screen event of the destination is reported.
data class NavigateTo(val destination: NavDestination, override val analyticsEvent: AnalyticsEvent? = toScreen(destination, null)) : DialogIntent(
    analyticsEvent = analyticsEvent ?: toScreen(destination, null)
)
