/*
 * Exposes the repository's observed overview for one link kind as a StateFlow, and passes user
 * actions back to the repository. Sharing starts eagerly in viewModelScope, so collection begins
 * before any UI subscribes.
 */
package no.callelor.feltlogger.features.volume.overview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.features.status.LinkKind
import no.callelor.feltlogger.features.status.VolumeOverviewAction
import no.callelor.feltlogger.features.status.VolumeOverviewUiModel

class VolumeOverviewViewModel(
    private val interactor: VolumeOverviewRepository,
    direction: LinkKind
) : BaseViewModel() {
    /**
     * Holds DefaultSignState until the repository emits its first value.
     */
    val state: StateFlow<Resource<VolumeOverviewUiModel>> = interactor.observe(direction)
        .stateIn(viewModelScope, SharingStarted.Eagerly, DefaultSignState())

    fun dispatch(action: VolumeOverviewAction) {
        interactor.handleIntent(action)
    }
}
