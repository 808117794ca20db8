/*
 * Exposes repository flows, two of them as StateFlows, and passes dialog intents back to the
 * repository, each in its own viewModelScope coroutine. All of this work stops when that scope is
 * cancelled.
 */
package no.callelor.feltlogger.features.job.menu

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.feltlogger.datasources.map.state.MapStateRepository as ApplicationLifecycle
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.features.job.summary.DialogIntent

class JobViewModel(
    private val repository: JobMenuRepository,
    private val session: ApplicationLifecycle
) : Constants() {

    /**
     * Upstream stays collected for 5000 ms after the last subscriber leaves, and
     * DefaultSignState() is the value until the first emission.
     */
    val clientFeatures = repository.observeCount().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = DefaultSignState()
    )

    val mapFeatures = repository.mapFeatureFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        null
    )

    val jobs = repository.eventFlow

    /**
     * Both coroutines start in parallel at construction, so the attachment sync does not wait for
     * loadJobMenu to finish.
     */
    init {
        viewModelScope.launch { loadJobMenu(session) }
        viewModelScope.launch { repository.syncAttachments() }
    }

    fun handleIntent(intent: DialogIntent) {
        viewModelScope.launch {
            repository.handleIntent(intent)
        }
    }
}
