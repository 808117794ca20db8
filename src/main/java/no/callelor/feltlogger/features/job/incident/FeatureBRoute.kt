/*
 * Serves an order's incidents (deviations) for its page and the map. IncidentSource searches the
 * incident collection for the order's features, and searches again each time the collection is
 * reported updated. FeatureBRoute follows the current job and turns those features into rows:
 * severity, category, type and description, an edit action per row, and an add button. Taps come
 * back through route and handleAction, which send adds and edits to the map edit feature and
 * navigation to the event channel. The remaining helpers call the map, edit guard and location
 * sources by the names the incident code uses.
 */
package no.callelor.feltlogger.features.job.incident

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import no.callelor.common.AttributeValue
import no.callelor.common.ElevationGraph
import no.callelor.common.Logger
import no.callelor.common.PbFeatures
import no.callelor.common.SearchFeaturesRequest
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.location.data.LocationServiceDataSource
import no.callelor.feature.map.events.MapEventWrapper
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.remote.ConfigStore
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.job.edit.EditGuard
import no.callelor.feltlogger.features.job.edit.runEditCheck
import no.callelor.feltlogger.features.job.incident.model.AddIncidentAction
import no.callelor.feltlogger.features.job.incident.model.EditIncidentAction
import no.callelor.feltlogger.features.job.incident.model.Incident
import no.callelor.feltlogger.features.job.incident.model.IncidentAction
import no.callelor.feltlogger.features.job.incident.model.IncidentButton
import no.callelor.feltlogger.features.job.incident.model.IncidentField
import no.callelor.feltlogger.features.job.incident.model.IncidentSeverity
import no.callelor.feltlogger.features.job.incident.model.IncidentsUiModel
import no.callelor.feltlogger.features.job.incident.model.NavigateAction
import no.callelor.feltlogger.features.navigation2.MapBackStack
import app.resources.packedString

/** The collection the app records a job's incidents (deviations) in. */
val JobRecord.collection: String get() = "Avvik"

/** The incidents of an order: its features in the incident collection, read again after each update of the collection. */
class IncidentSource(private val backend: BackendClient, private val collections: ConfigStore) {
    /**
     * Each emission of the collection watch starts one search, and flatMapLatest cancels a search
     * still running when a newer update arrives, so only the latest result is emitted.
     */
    fun observeIncidents(collection: String, orderId: String): Flow<PbFeatures> =
        collections.watchCollection(orderId, collection) { flow { emit(Unit) } }.flatMapLatest {
            // Matches features whose "_orderId" attribute equals orderId, within the given
            // collection only.
            flow { emit(backend.searchFeatures(SearchFeaturesRequest(attribute = "_orderId", value_ = orderId, colName = collection))) }
        }
}

/** The incident page: the current job's incidents, adding one in the map and opening one there. */
class FeatureBRoute(
    val eventChannel: EventChannel,
    val incidentSource: IncidentSource,
    private val jobs: SkogJobSource,
    private val mapEdit: IncidentMapEditFeature,
    private val resources: ResourceProvider,
) {
    private val tag = "IncidentRepository"

    /**
     * A change of current job cancels the load for the previous job and starts loadIncidents for
     * the new one.
     */
    fun uiModelFlow(): Flow<Resource<IncidentsUiModel>> = jobs.observeCurrentJob().flatMapLatest { job -> flow { loadIncidents(this, job) } }

    suspend fun route(action: IncidentAction) = handleAction(action)

    suspend fun handleAction(action: IncidentAction) {
        // Every action is logged before it is handled.
        Logger.log(tag, "Action: $action")
        // Adds carry the organisation and order, while edits carry the feature's global id.
        when (action) {
            is AddIncidentAction -> mapEdit.startIncidentEdit(action.orgNum, action.orderId, action.collection)
            is EditIncidentAction -> mapEdit.resumeIncidentEdit(action.globalId, action.orderId, action.collection)
            is NavigateAction -> eventChannel.navigate(action.destination)
        }
    }

    /**
     * Rows keep the order of the search's features, and the page title falls back to the
     * collection name when the result has no title.
     */
    internal suspend fun toUiResource(incidents: PbFeatures, collection: String, orderId: String): Resource<IncidentsUiModel> {
        val fields = incidents.fields?.fields.orEmpty()
        // Feature values carry only a type id, so this map links them to a field name. With
        // duplicate type ids, associate keeps the last one.
        val names = fields.associate { it.typeId to it.name }
        // A field is labelled by its alias (its name where it has none), as the map's edit sheet labels it.
        fun List<AttributeValue>.field(name: String) = IncidentField(fields.firstOrNull { it.name == name }?.alias?.ifEmpty { null } ?: name, firstOrNull { names[it.typeId] == name }?.stringValue.orEmpty())
        // Read once per build. With no current job, the add button's orgNum is "".
        val job = jobs.currentJob()
        // Example: a field {typeId 3, name "severity", alias "Level"} and a value {typeId 3,
        // stringValue "High"} give IncidentField("Level", "High"). A field with no matching value
        // gets the value "".
        val rows = incidents.features.map { feature ->
            val values = feature.values?.values.orEmpty()
            // The shown severity is its value, or the field's label when the value is empty. It is
            // marked high only when the value equals "high" ignoring case, so "HIGH" counts but
            // "medium" does not.
            val severity = values.field("severity")
            Incident(
                feature.title,
                IncidentSeverity(severity.value.ifEmpty { severity.name }, severity.value.equals("high", ignoreCase = true)),
                values.field("category"), values.field("type"), values.field("description"),
                EditIncidentAction(orderId, collection, feature.geometry?.GlobalId.orEmpty()),
            )
        }
        // The edit action on each row uses the feature's GlobalId, or "" when the feature has no
        // geometry.
        val add = IncidentButton(resources.resolve(packedString(DIR, "incidents_add", 108, 45, 112, 37)), AddIncidentAction(job?.orgNum.orEmpty(), orderId, collection))
        return ContentState(IncidentsUiModel(rows, add), title = incidents.title.ifEmpty { collection })
    }

    /**
     * The throwable's own message wins, and the localised failure text is used only when it has
     * none.
     */
    internal suspend fun toErrorResource(error: Throwable): Resource<IncidentsUiModel> =
        ErrorState(error.message ?: resources.resolve(packedString(DIR, "incidents_failed", 154, 60, 150, 64)), error)

    private companion object {
        const val DIR = "no.callelor.feltlogger.features.job.incident"
    }
}

/** Runs [action] under the guard with the guard's own failure notice. */
internal suspend fun EditGuard.runGuarded(key: String, action: suspend (() -> Boolean) -> Boolean) = runGuarded(key, action = action)

/** The new-feature values of the job's map. */
fun ElevationGraph.toMap(): Map<String, String> = newFeatureDefaults

/** Opens [request] on the map while [isActive] holds. */
suspend fun MapBackStack.navigateToMapSafe(request: EditRequest, isActive: () -> Boolean) = runEditCheck(this, request, isActive)

/** Puts the map in [request]'s context. */
fun ShowOnMapEvent(request: EditRequest) = MapEventWrapper(request)

fun LocationServiceDataSource.locations() = locationUpdates()

/**
 * Delegates to the top-level currentPointJson that takes the source as its argument.
 */
suspend fun LocationServiceDataSource.currentPointJson() = currentPointJson(this)
