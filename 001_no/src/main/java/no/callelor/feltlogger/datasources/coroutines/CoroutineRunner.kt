package no.callelor.feltlogger.datasources.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The app's own coroutine scope, for work that outlives any screen. */
class CoroutineRunner {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun launch(block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)
}
