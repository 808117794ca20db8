package no.callelor.standin.feltlogg.handlers

import no.callelor.common.OrgNumRequest
import no.callelor.common.PBString
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.on

// Stands in for the native core's calls behind the job screens (remaining tasks, forest fire,
// volume reports) that the other handler files do not answer.

val jobStepHandlers: Map<String, Handler<*, *>> = mapOf(
    // The collection the organisation keeps its remaining tasks in (setting org.<org>.remainingTasksCollection).
    "RemainingTasksCollection" to on(OrgNumRequest.ADAPTER, PBString.ADAPTER) { req ->
        PBString(store.read { requireLogin(req.orgNum); settings["org.${req.orgNum}.remainingTasksCollection"] ?: REMAINING_TASKS_COLLECTION })
    },
)

private const val REMAINING_TASKS_COLLECTION = "Restoppgaver"
