package no.callelor.feltlogger.features.map.sheets

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.ElevationResponse
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Resource
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MeasureAction
import no.callelor.common.model.map.MeasureType
import no.callelor.ui.chart.LineChartUiModel
import no.callelor.util.ErrorMessages
import no.callelor.feature.map.JobFlowProvider
import no.callelor.feature.map.mapfeatures.elevation.ElevationChartMapper
import no.callelor.feature.map.mapfeatures.elevation.graph.model.ElevationProfile
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.datasources.map.MapCoordinator

/**
 * The elevation profile along the line drawn on the map, anew each time the drawing changes; an empty profile while
 * nothing is drawn. Opened with the map's state [mapState] (from a page over the map), it is the profile of that
 * state's measured line, and empty when the map was measuring an area or nothing (its last drawing was of something else).
 */
class ElevationProfileViewModel(
    context: JobFlowProvider,
    private val coordinator: MapCoordinator,
    private val mapper: ElevationChartMapper,
    mapState: MapLayer? = null,
) : BaseViewModel() {
    @OptIn(ExperimentalCoroutinesApi::class)
    val profile: StateFlow<Resource<LineChartUiModel>> = context.sketch
        .flatMapLatest { json ->
            flow<Resource<LineChartUiModel>> {
                val line = json?.takeIf { mapState == null || (mapState as? MeasureAction)?.type == MeasureType.PolyLine }
                val heights = line?.let { emit(LoadingState); coordinator.bridge.elevationForEsriGeometry(it) } ?: ElevationResponse()
                emit(ContentState(mapper.map(ElevationProfile(heights, isLine = true))))
            }.catch { emit(ErrorState(ErrorMessages.messageFor(it), it)) }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), LoadingState)
}
