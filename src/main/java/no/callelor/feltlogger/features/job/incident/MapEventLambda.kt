package no.callelor.feltlogger.features.job.incident

import no.callelor.common.model.map.EditRequest
import no.callelor.feature.map.event.MapEventDataSource
import no.callelor.feltlogger.features.job.edit.publishEdit

/** Publish an edit request through the map event data source. */
internal class MapEventLambda(private val mapEventDataSource: MapEventDataSource) :
    suspend (EditRequest) -> Unit {
    /**
     * Returns once publishEdit returns; nothing here reports whether the request was handled.
     */
    override suspend fun invoke(request: EditRequest) = publishEdit(mapEventDataSource, request)
}
