package no.callelor.feltlogger.features.job.order.state

import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.job.order.ExportRow
import no.callelor.feltlogger.features.job.order.FeatureCRoute
import no.callelor.feltlogger.features.job.order.JobResultUiModel

/** The job list's state under the names the error and message builders give its parts. */
fun ClientLoggedIn(
    selectedClient: String,
    activeClient: ExportRow?,
    searchState: FeatureCRoute,
    organizationLogo: Resource<out JobResultUiModel>,
    haveFields: Boolean,
) = no.callelor.feltlogger.features.job.order.ClientLoggedIn(selectedClient, activeClient, searchState, organizationLogo, haveFields)
