package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import no.callelor.common.ConfigCreateFeatureFromIdentify
import no.callelor.common.GetOrderStatusResponse
import no.callelor.common.model.map.MapContext
import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureItem
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureSelect
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.go.session.MapIdentify
import no.callelor.feltlogger.datasources.map.CreateFeatureFromIdentifyConfig
import no.callelor.feltlogger.datasources.skogdata.job.JobFilter
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.destinations.navigation.IdentifyFeatureKey
import no.callelor.feltlogger.features.map.ui.menu.IdentifyIntentWrapper

internal fun JobIdentifier.getOrgNum(): String = orgNum

internal fun JobIdentifier.getOrderId(): String = orderId

/** The job whose map is shown, each time it changes. */
internal fun SkogJobSource.activeJob(): Flow<JobIdentifier?> =
    observeCurrentJob().map { job -> job?.let { JobIdentifier(it.orgNum, it.orderId) } }

/** The identify answers of the native core. */
internal fun EventFlow.updates(): Flow<MapIdentify?> = events.filterIsInstance<MapIdentify>()

/** True while the organisation's data is cached, so the order is locked against changes. */
internal fun CacheSource.isCached(orgNum: String): Flow<Boolean> = observe(orgNum).map { it.isAvailable() }

/** True while the order can take new features: its status is known and not locked. */
internal fun GetOrderStatusResponse?.isOpen(): Boolean = this != null && !JobFilter.isLocked(this)

internal fun CreateFeatureFromIdentifyConfig.getOps(): List<ConfigCreateFeatureFromIdentify> = ops

internal fun CreateFeatureFromIdentifyConfig.getNewFeatureDefaults(): Map<String, String> = newFeatureDefaults

internal val IdentifyFeatureKey.source: MapContext get() = context

internal val IdentifyFeatureKey.recordId: String? get() = resultId

/** Opening a hit's detail selects it on the map. */
internal fun EditScreenState.getItem(): MapFeatureItem? = selectedObject?.let { MapFeatureSelect(it) }

internal fun IdentifyIntentWrapper.getIntent(): MapFeatureItem = intent

/** A job record as the pair of its organisation and order. */
internal val no.callelor.feltlogger.config.JobRecord.key: String get() = orgNum

internal val no.callelor.feltlogger.config.JobRecord.value: String get() = orderId
