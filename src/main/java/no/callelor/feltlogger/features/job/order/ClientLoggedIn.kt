/*
 * Screen state holding the title, current client, search route and job results; showBadge is also
 * handed to PaneSlots.
 */
package no.callelor.feltlogger.features.job.order

import no.callelor.common.model.Resource

data class ClientLoggedIn(
    val title: String,
    val currentClient: ExportRow?,
    val searchState: FeatureCRoute,
    val userJobs: Resource<out JobResultUiModel>,
    val showBadge: Boolean
) : PaneSlots(showBadge)
