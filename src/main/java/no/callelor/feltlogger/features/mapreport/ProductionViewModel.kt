/*
 * Exposes the repository's report stream as a StateFlow for the screen and forwards refresh
 * requests to the repository.
 */
package no.callelor.feltlogger.features.mapreport

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.features.info.model.MapProductionReportUiModel

class ProductionViewModel(
    private val repository: MapProductionReportRepository
) : Constants() {

    val state: StateFlow<Resource<MapProductionReportUiModel>> =
        repository.observeReports()
            .stateIn(viewModelScope, SharingStarted.Lazily, DefaultSignState())

    fun refresh() = repository.refresh()
}
