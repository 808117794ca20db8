/*
 * Holds the current map state in a flow that starts as Loading and is set from the assignment
 * store's current job once the runner starts. Every state written through emitState or
 * updateConstraints passes through applyJobConstraints, so a job state's sheet is resolved against
 * the latest constraints. Callers watch state, loading and mapVisible, while the expand methods
 * and isMapImageReady move a job toward the Full sheet.
 */
package no.callelor.feltlogger.datasources.map.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.callelor.feltlogger.config.AppConfig
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner

class MapStateRepository(
    private val selection: AppConfig,
    private val user: CoroutineRunner
) {

    private val sourceTag = "MapStateDataSource"
    private val stateFlow = MutableStateFlow<MapState>(Loading)
    private val loadingFlow = MutableStateFlow(true)
    /**
     * The default allows every mode with Full as fallback, so job states pass through unchanged
     * until updateConstraints narrows them.
     */
    private var constraints = PaneSheetConstraints.getDefault()

    init {
        // State stays Loading until this coroutine has read the assignment store.
        user.launch { refreshCurrentJob() }
    }

    val state: StateFlow<MapState> = stateFlow
    val loading: StateFlow<Boolean> = loadingFlow

    @JvmName("currentState")
    fun getState(): StateFlow<MapState> = state

    suspend fun refreshCurrentJob() {
        selection.assignmentStore.currentJob?.let {
            emitState(JobMapState(it.organizationId, it.orderId))
            return
        } ?: run { emitState(NoJobSelected) }
    }

    fun updateConstraints(constraints: PaneSheetConstraints, sheet: MapMode?) {
        this.constraints = constraints
        stateFlow.update {
            // A non-null sheet replaces only a job state's mode. Other states, or a null sheet,
            // keep the current value, which is then constrained again under the new rules.
            val selected = (it as? JobMapState)?.let { job ->
                sheet?.let { job.copy(sheet = sheet) }
            }
            (selected ?: it)
                .applyJobConstraints()
        }
    }

    suspend fun setLoading(z: Boolean) = loadingFlow.emit(z)

    private val mapVisibleFlow = MutableStateFlow(true)

    /** Whether the navigation shows the map beside its panes. */
    val mapVisible: StateFlow<Boolean> = mapVisibleFlow

    fun setMapVisible(visible: Boolean) {
        mapVisibleFlow.value = visible
    }

    // Expands a minimized job sheet or turns a section image into a job state;
    // returns whether a new state was emitted.
    suspend fun isMapImageReady(): Boolean {
        return when (val state = state.value) {
            is JobMapState -> {
                if (state.isMinimized) {
                    emitState(state.copy(sheet = MapMode.Full))
                    return true
                }
                return false
            }
            is Loading -> return false
            is NoJobSelected -> return false
            is SectionImageForJob -> {
                // The same ids become a job state that starts at Full before constraints apply.
                emitState(JobMapState(state.orgNum, state.orderId))
                return true
            }
        }
    }

    suspend fun expandCollapsedSheet() {
        (state.value as? JobMapState)?.let {
            if (it.sheet == MapMode.Collapsed) {
                emitState(it.copy(sheet = MapMode.Full))
            }
        }
    }

    suspend fun expandSheet() {
        (state.value as? JobMapState)
            ?.let {
                if (it.sheet != MapMode.Full) {
                    emitState(it.copy(sheet = MapMode.Full))
                }
            }
    }


    suspend fun emitState(state: MapState) = stateFlow.emit(state.applyJobConstraints())

    /**
     * For example, constraints {Full, Collapsed} with fallback Full turn any other requested mode
     * into Full. Non-job states pass through untouched.
     */
    private fun MapState.applyJobConstraints(): MapState {
        if (this is JobMapState) {
            val constrained = constraints.resolve(sheet)
            return copy(sheet = constrained)
        }
        return this
    }
}
