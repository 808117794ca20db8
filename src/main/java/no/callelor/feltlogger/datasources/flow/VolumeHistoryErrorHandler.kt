/*
 * Logs a failure of the volume history change source under the data source's tag, in the shape of
 * a catch handler for a Unit flow.
 */
package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger

internal class VolumeHistoryErrorHandler(
    private val dataSource: ForwardedLoadDataSource
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, it: Throwable) {
        Logger.warning(
            ForwardedLoadDataSource.getTag(dataSource),
            "Volume history change source failed, restarting: ${it.message}"
        )
    }
}
