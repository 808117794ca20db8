package no.callelor.feltlogger.features.workflow.navigation

import androidx.navigation3.runtime.NavKey
import no.callelor.common.model.map.EditRequest
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.features.navigation2.OriginSnapshot

/** The map's steps as the job actions that open an object on the map see them. */
class WorkflowNavigator(private val steps: MapBackStack) {
    /** The step the map shows now. */
    val currentEntry: WorkflowEntry get() = steps.snapshot().let { WorkflowEntry(it.orderId, it.active.owner, it) }

    /** True while nothing has moved the map on since [entry] was taken. */
    fun isOnTop(entry: WorkflowEntry): Boolean = steps.isSameOrigin(entry.snapshot)

    /** Puts [edit] on the map as the active step's context. */
    suspend fun open(edit: EditRequest) = steps.commitNow(edit)
}

/** A step of the map: the order it was taken for and the screen that owned the map. */
class WorkflowEntry(val key: String?, val navKey: NavKey, val snapshot: OriginSnapshot)
