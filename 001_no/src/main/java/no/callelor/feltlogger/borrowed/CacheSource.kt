// Borrowed by the settings jobs (datasources/cache owns this name): delete with this folder.
package no.callelor.feltlogger.datasources.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.common.Config
import no.callelor.feltlogger.datasources.features.DataAvailability
import no.callelor.feltlogger.datasources.remote.OrgConfigDataSource

class CacheSource(private val orgConfigs: OrgConfigDataSource) {
    /** The organisation's configuration, read once per collection. */
    fun observeConfig(orgNum: String): Flow<DataAvailability> = flow {
        emit((orgConfigs.getOrgConfig(orgNum) as? Config)?.let { DataAvailability.of(it) } ?: DataAvailability(orgNum))
    }
}
