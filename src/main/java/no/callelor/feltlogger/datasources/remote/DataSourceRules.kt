package no.callelor.feltlogger.datasources.remote

import no.callelor.common.CommonModel

/** The rules a job's synchronisation state sets for the actions that need the network. */
object DataSourceRules {
    /** Actions that reach the server are blocked while the order's data is offline. */
    fun isBlocked(model: CommonModel): Boolean = model.isOffline
}

/** Whether the order's data could not reach the server at its last synchronisation. */
fun CommonModel.isOffline(): Boolean = isOffline
