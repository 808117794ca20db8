package no.callelor.feltlogger.datasources.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.feltlogger.datasources.availability.DataAvailability
import no.callelor.feltlogger.datasources.remote.EnabledSkogFeaturesService

/** The SkogData features enabled for an organisation, as the job and map screens ask for them. */
class CacheSource(private val service: EnabledSkogFeaturesService) {
    /** One lookup of [orgNum]'s enabled features per collection. */
    fun observe(orgNum: String): Flow<DataAvailability> = flow {
        emit(DataAvailability(service.fetchEnabledSkogFeatures(orgNum)))
    }
}
