/*
 * Handles a failure in fetching map data by logging the throwable under the repository's tag and
 * then emitting an ErrorState whose message is derived from that throwable, so collectors receive
 * the failure as a Resource.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.map.ui.menu.MapUiModel
import no.callelor.resources.ErrorMessages

/** Lambda holding the fetch-map-data error handler. */
internal class MapFetchErrorHandler(
    private val repository: MapRepository,
) : suspend (FlowCollector<Resource<MapUiModel>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Resource<MapUiModel>>,
        error: Throwable,
    ) {
        // Logging comes before the emit, so the error is recorded even if emitting fails.
        Logger.error(
            tag = repository.tag,
            message = "Failed to fetch map data",
            error = error,
        )
        collector.emit(
            ErrorState(ErrorMessages.messageFor(error)),
        )
    }
}
