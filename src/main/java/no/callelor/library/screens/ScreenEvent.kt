/*
 * Analytics event for a shown screen, named after that screen's name.
 */
package no.callelor.library.screens

import no.callelor.library.analytics.AnalyticsEvent

/** A screen was shown. */
data class ScreenEvent(val screen: Screen, override val parameters: Map<String, String>?) : AnalyticsEvent {
    override val name: String get() = screen.name
}
