/*
 * Coordinates adding and editing remaining tasks from the map. Each action goes through one
 * EditGuard keyed by the intent's order id. The guard runs a branch object built from this editor
 * and the intent, so the editor's public function fields are what such branches can call. The
 * public constructor builds every function from data sources, the map back stack and the event
 * channels. The private constructor takes the same functions directly.
 */
package no.callelor.feltlogger.features.job.remainingtasks

import no.callelor.common.FeatureRecord
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.map.EditRequest
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.map.events.MapEventDataSource
import no.callelor.feltlogger.datasources.map.LockStatusChecker
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.features.job.edit.EditGuard
import no.callelor.feltlogger.features.job.remainingtasks.model.CreateInMapIntent
import no.callelor.feltlogger.features.job.remainingtasks.model.EditInMapIntent
import no.callelor.feltlogger.features.navigation2.MapBackStack

/**
 * Every collaborator is a plain function, so each can be replaced by a lambda. requestScope and
 * notifyOpenFailure are not stored as properties and are only used to build the guard.
 */
class RemainingTaskMapEditor private constructor(
    val isLocked: suspend (String, String) -> Boolean,
    val newFeatureDefaults: suspend (collection: String, orgNum: String) -> Map<String, String>?,
    val lookupFeature: suspend (collection: String, globalId: String) -> FeatureRecord?,
    requestScope: (orderId: String) -> () -> Boolean,
    val startEditing: suspend (EditRequest, () -> Boolean) -> Boolean,
    val showOnMap: suspend (EditRequest) -> Unit,
    val openForm: suspend (FormEngineTypes.Feature) -> Unit,
    private val notifyAddFailure: suspend () -> Unit,
    notifyOpenFailure: suspend () -> Unit,
) {

    /**
     * Each function is a method reference bound to a wrapper created here, so one editor holds one
     * instance of each. requestScope builds a new lock check for every order id it is given.
     */
    constructor(
        mapCreationLockDataSource: LockStatusChecker,
        mapFeatureDataSource: MapFeatureDataSource,
        feltLoggGoFeature: FeltLoggGoDataSource,
        mapWorkflow: MapBackStack,
        mapEventDataSource: MapEventDataSource,
        eventChannel: EventChannel,
        mapLayerRepository: MapLayerRepository,
        resourceProvider: ResourceProvider,
    ) : this(
        isLocked = IsMapLockedLambda(mapCreationLockDataSource)::invoke,
        newFeatureDefaults = NewFeatureDefaultsLambda(mapFeatureDataSource)::invoke,
        lookupFeature = LookupFeatureLambda(feltLoggGoFeature)::invoke,
        requestScope = { orderId -> createLockCheck(mapWorkflow, orderId) },
        startEditing = StartEditingLambda(mapWorkflow)::invoke,
        showOnMap = MapEventForwarder(mapEventDataSource)::invoke,
        openForm = FeatureNavigationAction(eventChannel)::invoke,
        notifyAddFailure = ShowTaskToastAction(mapLayerRepository, resourceProvider)::invoke,
        notifyOpenFailure = ShowOrderToastAction(mapLayerRepository, resourceProvider)::invoke,
    )

    /**
     * The guard receives requestScope to build the check for an order, together with
     * notifyOpenFailure. addTask hands notifyAddFailure over separately on each call.
     */
    private val guard = EditGuard("RemainingTaskMapEditStarter", requestScope, notifyOpenFailure)

    /**
     * Unlike editTask, this also passes notifyAddFailure as alternativeAction. The return type is
     * whatever runGuarded returns.
     */
    suspend fun addTask(intent: CreateInMapIntent) =
        guard.runGuarded(
            orderId = intent.orderId,
            alternativeAction = notifyAddFailure,
            branch = TaskSubmissionGuard(this, intent)::invoke,
        )

    /**
     * No alternativeAction is passed here, unlike addTask.
     */
    suspend fun editTask(intent: EditInMapIntent) =
        guard.runGuarded(
            orderId = intent.orderId,
            branch = TaskSubmissionGuardWithOrder(this, intent)::invoke,
        )

}
