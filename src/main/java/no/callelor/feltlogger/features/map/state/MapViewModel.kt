/*
 * Bridges the map repository, presenter and data source to the UI. It turns their flows into
 * StateFlows that hold a default until the first emission, and it routes UI actions, map events,
 * refresh requests and commands back to the presenter or data source. Actions pass through a
 * shared flow that a coroutine started in init forwards to the presenter. The other init
 * coroutines run the observers of the presenter, repository and data source in scope(). Every
 * public function returns at once and does its work in a new coroutine.
 */
package no.callelor.feltlogger.features.map.state

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.LoadState
import no.callelor.common.model.Outcome
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.common.model.map.MapEvent
import no.callelor.common.model.map.MapSettings
import no.callelor.common.model.map.MapSettingsDefaults
import no.callelor.feature.map.mapfeatures.group.FeatureCollection
import no.callelor.feature.map.view.MapView
import no.callelor.feltlogger.features.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.features.map.state.model.EventsProvider
import no.callelor.feltlogger.features.map.state.model.FeatureUpdate
import no.callelor.feltlogger.features.map.state.model.MapAction
import no.callelor.feltlogger.features.map.state.model.MapCommand
import no.callelor.feltlogger.features.map.state.model.MapState
import no.callelor.feltlogger.features.map.state.model.ViewState
import no.callelor.shared.data.map.location.model.selection.SelectionSource

class MapViewModel(
    private val repository: MapRepository,
    private val presenter: MapPresenter,
    private val dataSource: MapDataSource,
    private val locationSource: LocationSource,
    val mapView: MapView,
    private val eventsProvider: EventsProvider,
) : BaseViewModel() {

    /**
     * Has no replay or buffer, so emit suspends until the collector started in init takes each
     * action, and an action emitted while no collector is subscribed is dropped.
     */
    private val actions = MutableSharedFlow<MapAction>()

    val mapEvents: SharedFlow<ArcGISEvents> = eventsProvider.events()

    /**
     * WhileSubscribed(5000) keeps the upstream collected until 5 seconds after the last subscriber
     * leaves, then stops it. The StateFlow keeps its last value and holds MapState() only before
     * the first emission.
     */
    val mapState: StateFlow<MapState> =
        dataSource.mapState()
            .stateIn(scope(), SharingStarted.WhileSubscribed(5000), MapState())

    val viewState: StateFlow<ViewState> =
        presenter.viewState()
            .stateIn(scope(), SharingStarted.WhileSubscribed(5000), ViewState())

    val selectionState: StateFlow<SelectionSource?> =
        locationSource.selection()
            .stateIn(scope(), SharingStarted.WhileSubscribed(5000), null)

    /**
     * Property initializers and init blocks run in declaration order, so these coroutines start
     * after mapState, viewState and selectionState are built but before featureState and the later
     * properties.
     */
    init {
        scope().launch {
            // collect handles one action at a time, so the presenter receives actions in the order
            // they were emitted.
            actions.collect { action -> presenter.onAction(action) }
        }
        scope().launch {
            presenter.observeFeatures()
        }
        scope().launch {
            presenter.observeSelection()
        }
        scope().launch {
            presenter.observeSettings()
        }
        scope().launch {
            repository.observeFeatures()
        }
        scope().launch {
            repository.observeConnection()
        }
        scope().launch {
            dataSource.observeMapState()
        }
        scope().launch {
            dataSource.observeLayers()
        }
        scope().launch {
            dataSource.observeLocation()
        }
    }

    val featureState: StateFlow<Outcome<out FeatureUpdate>> =
        repository.featureUpdates()
            .stateIn(scope(), SharingStarted.WhileSubscribed(5000), LoadState())

    val featureCollection: StateFlow<FeatureCollection?> =
        repository.featureCollection()
            .stateIn(scope(), SharingStarted.WhileSubscribed(5000), null)

    val loading: StateFlow<Boolean> =
        repository.loading()
            .stateIn(scope(), SharingStarted.WhileSubscribed(5000), false)

    val online: StateFlow<Boolean> =
        repository.online()
            .stateIn(scope(), SharingStarted.WhileSubscribed(5000), true)

    private val settings: StateFlow<MapSettings> =
        repository.settings()
            .stateIn(scope(), SharingStarted.WhileSubscribed(5000), MapSettingsDefaults)

    fun handleAction(action: MapAction) {
        // Launching keeps the caller from suspending while emit waits for the action collector.
        scope().launch {
            actions.emit(action)
        }
    }

    fun handleMapEvent(event: MapEvent) {
        scope().launch {
            presenter.onMapEvent(event)
        }
    }

    fun refresh() {
        scope().launch {
            presenter.updateRefreshed(refreshed = true)
        }
    }

    fun handleCommand(command: MapCommand) {
        scope().launch {
            dataSource.execute(command)
        }
    }

    companion object
}
