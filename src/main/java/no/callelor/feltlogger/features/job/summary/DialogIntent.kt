package no.callelor.feltlogger.features.job.summary

import no.callelor.library.actions.Action
import no.callelor.library.analytics.AnalyticsEvent

/**
 * Base for dialog intents; action is null for confirmation wrappers.
 */
sealed class DialogIntent(
    val action: Action?
) {
    constructor(analyticsEvent: AnalyticsEvent? = null) : this(null as Action?) {
        event = analyticsEvent
    }

    private var event: AnalyticsEvent? = null

    /** The event reported once the intent is handled, if any. */
    open val analyticsEvent: AnalyticsEvent? get() = event
}
