/*
 * Holds the map screen's state by turning flows from the repository, the map tracker and the
 * tracker into StateFlows. In init it starts a set of long-running coroutines, each given the view
 * model itself. Input arrives through handleAction, handleEvent and refresh, and each one launches
 * a single coroutine that gets the view model and the input. All coroutines and shared flows live
 * in viewModelScope, so they stop together when the view model is cleared.
 */
package no.callelor.feltlogger.features.mapevents

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.map.MapClick
import no.callelor.common.model.map.MapViewStatus
import no.callelor.feature.map.config.MapConfig
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.feltlogger.features.map.ui.menu.MapAction
import no.callelor.feltlogger.features.map.ui.menu.MapTrackingUiModel

class MapViewModel(
    private val repository: MapRepository,
    private val mapSource: MapTracker,
    private val locationSource: LocationSource,
    private val tracker: Tracker,
    val mapView: MapConfig,
    private val store: ArcGISEventChannel,
) : Constants() {

    val events = store.sharedFlow

    /**
     * The upstream keeps running for 5 seconds after the last subscriber leaves. Until its first
     * value arrives, subscribers see an empty MapTrackingUiModel.
     */
    val mapState = mapSource
        .observeMapState()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            MapTrackingUiModel(),
        )
    /**
     * WhileSubscribed(0, 0) stops the route flow as soon as no one collects it. It also resets the
     * cached value back to null, so a new subscriber never sees an old route.
     */
    val routeState = tracker
        .observeRoute()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(0, 0),
            null,
        )

    /**
     * Property initializers and init blocks run in declaration order. So locations, features,
     * loading, ready, selected and status are not yet assigned when these launches are made.
     */
    init {
        viewModelScope.launch { repository.collectStateUpdates() }
        viewModelScope.launch(block = SelectionLambda(this@MapViewModel))
        viewModelScope.launch(block = EventsLambda(this@MapViewModel))
        viewModelScope.launch(block = FeaturesLambda(this@MapViewModel))
        viewModelScope.launch(block = StatusLambda(this@MapViewModel))
        viewModelScope.launch(block = GpsLambda(this@MapViewModel))
        viewModelScope.launch(block = LocationsLambda(this@MapViewModel))
        viewModelScope.launch(block = RouteLambda(this@MapViewModel))
        viewModelScope.launch(block = CollectorLambda(this@MapViewModel))
        viewModelScope.launch { repository.observeLocation() }
        viewModelScope.launch { locationSource.close() }
        viewModelScope.launch(block = LoadingLambda(this@MapViewModel))
    }

    val locations = repository
        .observeMapEvents()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            DefaultSignState()
        )


    val features = repository
        .debouncedFeature
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null,
        )
    val loading = repository
        .networkOnline
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            false,
        )

    val ready = repository
        .canEdit
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            true
        )
    /**
     * The initial value is the repository's current value, read once at construction. This way the
     * first value seen matches the source instead of a placeholder.
     */
    val selected = repository
        .featureStateView
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            repository.featureStateView.value
        )
    private val status = repository
        .mapStateView
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            MapViewStatus.INITIAL
        )

    /**
     * Each call starts its own coroutine, so the call returns at once and several actions can run
     * at the same time.
     */
    fun handleAction(action: MapAction) {
        viewModelScope.launch(
            block = ActionLambda(
                this@MapViewModel,
                action,
            )
        )
    }

    fun handleEvent(event: MapClick) {
        viewModelScope.launch(
            block = MapClickLambda(
                this@MapViewModel,
                event
            )
        )
    }

    fun refresh() {
        viewModelScope.launch(block = JobStartLambda(this@MapViewModel))
    }
}
