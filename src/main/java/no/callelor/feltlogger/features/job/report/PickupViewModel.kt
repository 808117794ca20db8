/*
 * Turns pickup-screen intents into state changes and exposes a flow of pickup-location view data
 * for the current job. handleIntent writes to pickingActive, loadingFlag and pickedState, and
 * jobFlowState combines the last two. Any change to them, a new current job or a data-source
 * update restarts the location query through flatMapLatest, which cancels the previous inner flow.
 * Every location result, including failures and loading, is mapped to PickupViewData and wrapped
 * in Success.
 */
package no.callelor.feltlogger.features.job.report

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import no.callelor.common.Logger
import no.callelor.common.model.ApiFailure
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.ContentWithFlag
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.common.model.events.EventChannel
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.datasources.locations.LocationStore
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.targets.SourceRoleResolver
import no.callelor.feltlogger.features.job.pickup.ClearIntent
import no.callelor.feltlogger.features.job.pickup.IdIntent
import no.callelor.feltlogger.features.job.pickup.PickedIntent
import no.callelor.feltlogger.features.job.pickup.PickupIntent
import no.callelor.feltlogger.features.job.pickup.PickupJobState
import no.callelor.feltlogger.features.job.pickup.PickupLocationLoader
import no.callelor.feltlogger.features.job.pickup.ReadyIntent
import no.callelor.feltlogger.features.job.pickup.ShowIntent
import no.callelor.library.feature.common.datasource.CommonDataSource

internal class PickupViewModel(
    private val pickupRepository: PickupLocationLoader,
    private val skogdataJobs: SkogJobSource,
    private val pickupDataSource: LocationStore,
    private val dataSource: CommonDataSource,
    private val resultNotifier: EventChannel,
    private val formEngine: FormEngine
) {
    val jobFlow: Flow<Resource<PickupJobState>>
        get() = jobFlowState

    /**
     * Set to true by ReadyIntent and read by isSelectable; nothing here sets it back to false.
     */
    val pickingActive = MutableStateFlow(false)

    suspend fun handleIntent(intent: PickupIntent) {
        Logger.log(logTag, "Intent: $intent")
        when (intent) {
            is ReadyIntent -> {
                // Marks picking as active before the chosen location is saved for the job.
                pickingActive.emit(true)
                pickupDataSource.savePickupLocation(intent.jobId, intent.locationId)
            }
            ShowIntent -> {
                resultNotifier.finish()
                return
            }
            is PickedIntent -> resultNotifier.post(intent.message)
            // Resets the selection and flips loadingFlag. StateFlow skips equal values, so the
            // flip forces combine to emit even when pickedState is already JobIdentifier. Starting
            // from true, one ClearIntent gives false, which hides any later Picked id until a
            // second ClearIntent sets it back to true.
            ClearIntent -> {
                pickedState.emit(JobIdentifier)
                loadingFlag.emit(!loadingFlag.value)
            }
            is IdIntent -> {
                // A null or blank id falls back to JobIdentifier, so " " gives JobIdentifier and
                // "A7" gives Picked("A7"). Re-sending the same id emits nothing, because Picked is
                // a data class and compares equal.
                pickedState.emit(intent.id?.takeIf { it.isNotBlank() }?.let { Picked(it) } ?: JobIdentifier)
                return
            }
        }
    }

    /**
     * loadingFlag and pickedState are declared further down. Reading them only inside this lambda
     * delays that access until the flow is collected, after construction.
     */
    private val jobFlowState: Flow<Resource<PickupJobState>> = skogdataJobs.currentJob().flatMapLatest { jobDb ->
        combine(loadingFlag, pickedState) { enabled, state ->
            enabled to state
        }.flatMapLatest {
            val (showPicked, pickedStateItem) = it

            // An id is selected only when both inputs allow it: (true, Picked("7")) gives "7", and
            // (false, Picked("7")) gives null.
            val selectedPickupLocationId = if (showPicked && pickedStateItem is Picked) {
                pickedStateItem.id
            } else null

            // With no current job, the result channel is finished and a single ApiSuccess is
            // emitted without querying locations.
            val drd = jobDb ?: run {
                resultNotifier.finish()
                return@flatMapLatest flowOf(ApiSuccess("No job"))
            }
            // The alternate flag picks the placeholder text shown when the list is empty.
            val useAlt = SourceRoleResolver.isAlternate(drd)
            val placeholderText = pickupRepository.getPlaceholderText(useAlt)

            dataSource.observeUpdates().flatMapLatest {
                val sourceFlow = pickupDataSource.pickupLocations(drd.databaseId, drd.id, selectedPickupLocationId)

                sourceFlow
            }.map {
                val viewData = when (it) {
                    is Success -> {
                        val datum = it.data
                        // A null payload gives an empty list rather than an error.
                        val stops = datum?.locations.orEmpty()

                        val stopIds = stops.toIdItems { (index, loc) ->
                            loc.id
                        }
                        // With no selected id no index is selected. An id missing from the list yields
                        // -1 from indexOfFirst.
                        val selectedIndex = if (selectedPickupLocationId == null) {
                            null
                        } else {
                            stopIds.indexOfFirst { it.id == selectedPickupLocationId }
                        }

                        // autoSelectSingle follows showPicked. The title appends the result's
                        // message to a fixed prefix.
                        PickupViewData(
                            items = stopIds,
                            selectedItem = selectedIndex,
                            autoSelectSingle = showPicked,
                            pickupTitle = "Pre hentsted${it.message}",
                            emptyMessage = placeholderText
                        )
                    }
                    is ApiFailure -> PickupViewData(
                        items = emptyList(),
                        selectedItem = null,
                        autoSelectSingle = false,
                        pickupTitle = "Error",
                        emptyMessage = "${it.message}"
                    )
                    else -> PickupViewData(
                        items = emptyList(),
                        autoSelectSingle = false,
                        pickupTitle = "Loading",
                        selectedItem = null,
                        emptyMessage = "Loading..."
                    )
                }
                // Failures also come out as Success, so consumers must read the view data to tell
                // an error from a result.
                Success(viewData, it.message)
            }
        }
    }

    /**
     * Acts only on a changed id: it stores the id and resets pickedState to JobIdentifier.
     */
    private fun setSelectedId(id: String?) {
        if (id != selectedId) {
            selectedId = id
            pickedState.value = JobIdentifier
        }
    }

    /**
     * Returns true only while picking is active and the data is a ContentWithFlag whose flag is
     * set. Every other case returns false.
     */
    private fun isSelectable(success: Success<*>): Boolean {
        if (pickingActive.value) {
            (success.data as? ContentWithFlag<*>)?.let {
                return it.flag
            }
        }
        return false
    }

    private val logTag = "OldShowVolumeRepository"
    /**
     * Starts true, so a Picked state shows as selected until a ClearIntent flips this value.
     */
    private val loadingFlag = MutableStateFlow(true)
    /**
     * StateFlow always holds a value, so starting at JobIdentifier lets combine emit as soon as
     * collection begins.
     */
    private val pickedState = MutableStateFlow<PickState>(JobIdentifier)
    private var selectedId: String? = null
}
