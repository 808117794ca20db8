/*
 * Active search state: query and hint go to the FeatureCRoute base, alongside team and status
 * filters, a new-client button and results.
 */
package no.callelor.feltlogger.features.job.order

import no.callelor.common.model.Resource

data class Searching(
    val searchQuery: String,
    val searchHint: String,
    val teamsPicker: TeamFilter,
    val productionStatusPicker: StatusFilter,
    val newClientButton: NewClientButton,
    val searchResult: Resource<out JobResultUiModel>
) : FeatureCRoute(searchQuery, searchHint)
