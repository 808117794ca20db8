package no.callelor.library.analytics

import no.callelor.common.Logger

/** Usage events. The desktop sends them nowhere, so they are logged. */
class CalleLorAnalytics {
    fun logEvent(event: AnalyticsEvent) = Logger.log("Analytics", "${event.name} ${event.parameters.orEmpty()}")

    fun report(event: AnalyticsEvent) = logEvent(event)
}
