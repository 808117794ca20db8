package no.callelor.feltlogger.features.navigation.destinations

import no.callelor.feltlogger.features.destinations.NavDestination
import no.callelor.feltlogger.features.destinations.toScreen
import no.callelor.library.analytics.AnalyticsEvent

/** The screen event reported when [destination] is opened; null for destinations without one. */
fun toScreen(destination: NavDestination, label: String?): AnalyticsEvent? = with(destination) { toScreen(label) }
