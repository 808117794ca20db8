package no.callelor.feltlogger.features.job.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import no.callelor.common.GetOrderStatusResponse
import no.callelor.feature.formengine.data.PortalResolver
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.targets.SourceState
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.skogdata.job.JobFilter
import no.callelor.feltlogger.flow.JobFlows

// The job menu's names for its sources' values.

/** The order's status as the menu reads it; [workOrderDto] is null when it could not be read. */
data class MenuOrderStatus(val workOrderDto: GetOrderStatusResponse?)

/** Whether the order is locked: both the production and the forwarding are signed out. */
fun JobFilter.matches(status: GetOrderStatusResponse): Boolean = isLocked(status)

/** Logs each value of [flow] under [label] as it arrives. */
fun <T> JobFlows.traced(flow: Flow<T>, label: String): Flow<T> = flow.onEach { logPerformance(label) }

val JobMenuRepository.eventFlow get() = getEventFlow()
val JobMenuRepository.mapFeatureFlow get() = getMapFeatureFlow()

/** Opening the job menu shows the current job's map state. */
internal suspend fun loadJobMenu(session: MapStateRepository) = session.refreshCurrentJob()

/** Whether the job is production, forwarding or both. */
val JobRecord.status: SourceState get() = serviceType

/** The job's form can be edited where the organisation's portal has settings of its own. */
fun PortalResolver.isEditable(orgNum: String): Boolean = !hasStandardSettings(orgNum)
