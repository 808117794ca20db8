/*
 * Handler shaped like a catch lambda for a Unit flow: it logs the refresh source failure with the
 * data source's tag and the what label, then returns without emitting or rethrowing.
 */
package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger

internal class ForwardedRefreshErrorHandler(
    private val dataSource: ForwardedLoadDataSource, private val what: String
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, it: Throwable) {
        Logger.warning(
            ForwardedLoadDataSource.getTag(dataSource),
            "Forwarded load $what refresh source failed, restarting: ${it.message}"
        )
    }
}
