/*
 * Forwards a map edit request to the map event data source through the publishEdit extension.
 * Callers invoke an instance like a function.
 */
package no.callelor.feltlogger.features.job.remainingtasks

import no.callelor.common.model.map.EditRequest
import no.callelor.feature.map.data.MapEventDataSource
import no.callelor.feltlogger.features.job.edit.publishEdit

internal class MapEventForwarder(
    private val mapEventDataSource: MapEventDataSource,
) {
    suspend operator fun invoke(editRequest: EditRequest) {
        mapEventDataSource.publishEdit(editRequest)
    }
}
