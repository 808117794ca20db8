/*
 * Shares the repository's snooze state as a StateFlow held in viewModelScope, and forwards UI
 * intents to the repository in coroutines.
 */
package no.callelor.feltlogger.features.snooze

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.features.nogozones.snooze.intent.SnoozeIntent
import no.callelor.feltlogger.features.nogozones.snooze.intent.SnoozeState

class SnoozeAlertViewModel(
    private val repository: SnoozeAlertRepository,
) : Constants() {
    /**
     * Collects while there are subscribers and keeps collecting for 5 seconds after the last one
     * leaves. Until the repository emits, the value is DefaultSignState().
     */
    val state: StateFlow<Resource<SnoozeState>> = repository.observeState().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = DefaultSignState(),
    )

    fun dispatchIntent(intent: SnoozeIntent) {
        // Each intent runs in its own launched coroutine, so rapid intents are not ordered or
        // serialized here.
        viewModelScope.launch { repository.handleIntent(intent) }
    }
}
