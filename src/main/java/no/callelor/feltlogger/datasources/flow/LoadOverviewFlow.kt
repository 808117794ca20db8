/*
 * Emits the volume overview for one organisation and order: the cached copy first, then, if the
 * feature source is enabled, a web copy wrapped as Success with Web. The cached value is flagged
 * stale only when a web fetch follows, so a later emission clears the flag. Failed fetches are
 * logged, and exceptions the filter selects are rethrown.
 */
package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.common.model.Web
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.library.feature.common.ExceptionFilter

internal class LoadOverviewFlow(
    private val dataSource: ForwardedLoadDataSource,
    private val orgNum: String,
    private val orderId: String,
) : suspend (FlowCollector<ModelResult<VolumeOverview>>) -> Unit {
    override suspend fun invoke(it: FlowCollector<ModelResult<VolumeOverview>>) {
        // Read once so that the stale flag and the decision to fetch from the web agree for the
        // whole run.
        val getStems = ForwardedLoadDataSource.getFeatureSource(dataSource).isEnabled
        val cached = try {
            val overview = ForwardedLoadDataSource.getStemPointStore(dataSource).fetchVolumeOverview(
                orgNum,
                orderId,
                forceCache = true
            )
            it.emit(overview.toTimedValue(stale = getStems))
            overview
        } catch (exception: Exception) {
            // Any other exception leaves cached as null, which later decides between emitting an
            // error and replaying the cache.
            if (ExceptionFilter.shouldRethrow(exception)) throw exception
            Logger.warning(
                ForwardedLoadDataSource.getTag(dataSource),
                "Cached forwarded load overview failed: ${exception.message}"
            )
            null
        }
        if (getStems) {
            try {
                val overview = ForwardedLoadDataSource.getStemPointStore(dataSource).fetchVolumeOverview(
                    orgNum,
                    orderId,
                    forceCache = false
                )
                it.emit(Success(overview, Web))
            } catch (exception: Exception) {
                if (ExceptionFilter.shouldRethrow(exception)) throw exception
                Logger.warning(
                    ForwardedLoadDataSource.getTag(dataSource),
                    "Forwarded load overview from web failed: ${exception.message}"
                )
                // if we have no data from the cache, emit the error to give a more prominent error message
                if (cached == null)
                    it.emit(ErrorResult(exception))
                else
                    // otherwise, replay the cache response to clear the stale indicator
                    it.emit(cached.toTimedValue(stale = false))
            }
        } else {
            // Without a web fetch and without a cache hit, the collector would get nothing, so an
            // explicit error is emitted; a successful cache read needs nothing more.
            if (cached == null) {
                it.emit(ErrorResult(IllegalStateException("No cached volumes")))
            }
        }
    }
}
