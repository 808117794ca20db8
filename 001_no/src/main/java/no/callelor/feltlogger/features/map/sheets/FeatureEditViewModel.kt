package no.callelor.feltlogger.features.map.sheets

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.MapConfig
import no.callelor.feature.map.JobFlowProvider
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.features.navigation2.EditMapFeatureKey
import no.callelor.feltlogger.features.navigation2.NavState

/**
 * The sheet of a feature being added or edited on the map: puts the map in the edit of the page's
 * key, and tells when the edit is over (saved or cancelled from the map's toolbar, or here).
 */
class FeatureEditViewModel(nav: NavState, private val context: JobFlowProvider) : BaseViewModel() {
    private val key = nav.keys.lastOrNull { it is EditMapFeatureKey } as? EditMapFeatureKey

    init {
        key?.let { context.update(it.initialMapContext) }
    }

    /** The edit shown; null once the map has left it. */
    val request: StateFlow<EditRequest?> = context.flow.map { it as? EditRequest }
        .stateIn(viewModelScope, SharingStarted.Eagerly, key?.initialMapContext)

    fun cancel() = context.update(MapConfig)
}
