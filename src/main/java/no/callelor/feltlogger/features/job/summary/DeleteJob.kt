/*
 * Requests deleting one order for an organisation and hands its analytics event to DialogIntent.
 */
package no.callelor.feltlogger.features.job.summary

import no.callelor.feltlogger.attachments.sync.PendingUploadVersion
import no.callelor.library.analytics.AnalyticsEvent

/**
 * Both discard options default to off: false and an empty set.
 */
data class DeleteJob(
    override val analyticsEvent: AnalyticsEvent,
    val orderId: String,
    val orgNum: String,
    val discardUnsentChanges: Boolean = false,
    val discardPendingAttachments: Set<PendingUploadVersion> = setOf()
) : DialogIntent(analyticsEvent)
