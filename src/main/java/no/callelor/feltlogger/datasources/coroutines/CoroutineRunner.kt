package no.callelor.feltlogger.datasources.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs the data layer's background work for the app's whole life; one failed job stops no other. */
class CoroutineRunner {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun scope(): CoroutineScope = scope

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
