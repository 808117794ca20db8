/*
 * Starts incident map edits through a guard, with every outside service reached only through
 * function-valued dependencies. The public constructor adapts data sources, navigation and
 * resources into those functions, and the private one stores them. Both entry points hand the
 * guard a scope key and a save lambda built with this feature, so the lambda can call the public
 * function properties. The failure notice and scope check are passed only to the guard.
 */
package no.callelor.feltlogger.features.job.incident

import no.callelor.common.FeatureRecord
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.map.EditRequest
import no.callelor.feature.location.datasource.LocationServiceDataSource
import no.callelor.feature.map.events.MapEventDataSource
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.features.job.edit.EditGuard
import no.callelor.feltlogger.features.navigation2.MapBackStack

/**
 * Starts map editing for incidents: adding a new order ([startIncidentEdit]) and editing
 * an existing one ([resumeIncidentEdit]), both run through an [EditGuard].
 */
class IncidentMapEditFeature private constructor(
    val newFeatureDefaults: suspend (recordGlobalId: String, userId: String) -> Map<String, String>,
    val currentPointJson: suspend () -> String?,
    val lookupFeature: suspend (globalId: String, recordGlobalId: String) -> FeatureRecord?,
    requestScope: (userId: String) -> () -> Boolean,
    val startEditing: suspend (request: EditRequest, isActive: () -> Boolean) -> Boolean,
    val showOnMap: suspend (request: EditRequest) -> Unit,
    notifyFailure: suspend () -> Unit,
) {
    /**
     * requestScope and notifyFailure are not kept as properties, so only this guard uses them; the
     * tag names this guard instance.
     */
    private val editStarter = EditGuard(
        tag = "IncidentMapEditStarter",
        requestScope = requestScope,
        notifyFailure = notifyFailure,
    )

    /**
     * Each service becomes one lambda: map features are turned into a map with toMap, and the
     * location uses the top-level currentPointJson, which gives null after two seconds without a
     * current fix. The scope check matches IncidentsKey entries for the given key. A failure shows
     * a toast with the resume-failed string.
     */
    constructor(
        mapFeatureDataSource: MapFeatureDataSource,
        locationServiceDataSource: LocationServiceDataSource,
        remoteSource: FeltLoggGoDataSource,
        navigation: MapBackStack,
        mapEventDataSource: MapEventDataSource,
        mapLayerRepository: MapLayerRepository,
        resourceProvider: ResourceProvider,
    ) : this(
        newFeatureDefaults = { recordGlobalId, userId ->
            mapFeatureDataSource.loadMapFeatures(recordGlobalId, userId).toMap()
        },
        currentPointJson = { currentPointJson(locationServiceDataSource) },
        lookupFeature = { globalId, recordGlobalId ->
            remoteSource.fetchMapFeature(globalId, recordGlobalId)
        },
        requestScope = { createScopeRequest(navigation, it) },
        startEditing = { request, isActive -> navigation.navigateToMapSafe(request, isActive) },
        showOnMap = { request -> mapEventDataSource.send(ShowOnMapEvent(request)) },
        notifyFailure = { mapLayerRepository.showToastMessage(resourceProvider.getString(Res.string.incident_traffic_lights_resume_failed)) },
    )

    /** Starts editing a new incident order; the edit is scoped by [userId]. */
    suspend fun startIncidentEdit(
        recordId: String,
        userId: String,
        recordGlobalId: String,
    ): Boolean =
        editStarter.runGuarded(userId, OrderSaveLambda(this, recordId, userId, recordGlobalId))

    /** Starts editing an existing order; the edit is scoped by [orderId], as the map's order is. */
    suspend fun resumeIncidentEdit(globalId: String, orderId: String, recordId: String): Boolean =
        editStarter.runGuarded(orderId, GlobalIdSaveLambda(this, globalId, recordId, orderId))

    /**
     * SOURCE_ID takes EditGuard.counter's value once, when the companion is initialized, so later
     * changes to counter do not change it.
     */
    companion object {
        /** This feature's map-edit source id. */
        @JvmField
        val SOURCE_ID: Int = EditGuard.counter
    }
}
