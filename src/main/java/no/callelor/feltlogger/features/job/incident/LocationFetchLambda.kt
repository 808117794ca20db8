package no.callelor.feltlogger.features.job.incident

import no.callelor.feature.location.data.LocationServiceDataSource

/** Current point from the location service data source, null when not available. */
internal class LocationFetchLambda(
    private val locationServiceDataSource: LocationServiceDataSource
) : suspend () -> String? {
    /**
     * A null from the data source is returned unchanged.
     */
    override suspend fun invoke(): String? = locationServiceDataSource.currentPointJson()
}
