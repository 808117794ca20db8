package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.common.Config
import no.callelor.feltlogger.datasources.features.DataAvailability
import no.callelor.feltlogger.datasources.remote.OrgConfigDataSource

/** Each organisation's configuration, as the settings page shows it: its features and switchable settings. */
class OrgConfigSource(private val orgConfigs: OrgConfigDataSource) {
    /** Read once per collection; an organisation without a configuration has none of either. */
    fun observeConfig(orgNum: String): Flow<DataAvailability> = flow {
        emit((orgConfigs.getOrgConfig(orgNum) as? Config)?.let { DataAvailability.of(it) } ?: DataAvailability(orgNum))
    }
}

/**
 * The role's own work starts when one of its jobs opens; applying the machine type has nothing more
 * to start.
 */
suspend fun no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource.runHarvester() = Unit

suspend fun no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource.runForwarder() = Unit
