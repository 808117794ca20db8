package no.callelor.feltlogger.datasources.skogdata.logout

import kotlinx.coroutines.flow.filterIsInstance
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.go.session.LoggedOutRequest

/** Runs [action] with the organisation number of every logout the native core reports. */
internal suspend fun EventFlow.collect(action: suspend (orgNum: String) -> Unit) =
    events.filterIsInstance<LoggedOutRequest>().collect { action(it.orgNum) }
