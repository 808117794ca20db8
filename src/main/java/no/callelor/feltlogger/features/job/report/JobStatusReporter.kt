package no.callelor.feltlogger.features.job.report

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** How the background tasks of the native core ended: task id to true (succeeded) or false (failed). */
class JobStatusReporter {
    private val state = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val results: StateFlow<Map<String, Boolean>> = state

    fun emptyHandler(id: String) = state.update { it + (id to false) }

    fun emptyAction(id: String) = state.update { it + (id to true) }
}
