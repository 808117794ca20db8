/*
 * For each loading Boolean, builds a RuntimeContext from the map workflow and that value. It
 * passes along a callback that pushes a new SlideSheetKey onto the back stack.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class MapWorkflowCollector(
    private val mapWorkflow: MapBackStack,
    private val backStack: MutableList<NavKey>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Runs on the main dispatcher, with no redispatch when already there, so any back stack
        // change from the callback happens on the main thread.
        withContext(Dispatchers.Main.immediate) {
            RuntimeContext(
                mapWorkflow,
                value
            ) { back(backStack) }
        }
    }

    private fun back(backStack: MutableList<NavKey>) {
        backStack.add(SlideSheetKey())
    }
}
