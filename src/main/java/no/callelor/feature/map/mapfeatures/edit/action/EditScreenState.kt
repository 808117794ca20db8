/*
 * Holds the state of the edit screen for one map feature: its id, edit config, geometry and its
 * JSON, the selected object, operation result, measurement, layer kind and the offered create and
 * overview actions. Getters below expose the same values under second names and read the
 * constructor properties on every call, so a subclass overriding one also changes its alias.
 */
package no.callelor.feature.map.mapfeatures.edit.action

import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.LayerKind

sealed class EditScreenState(
    open val id: String?,
    sessionId: String,
    open val orgNum: String?,
    title2: String,
    open val editConfig: EditConfigBundle,
    open val geometry: GeometryModel,
    open val geometryJson: String?,
    open val selectMapObjectIntent: SelectMapObject?,
    open val elevation: OperationResult,
    open val measurement: GeometryMeasurementUiModel?,
    open val esriSymbolJson: LayerKind?,
    open val createActions: List<CreateFeatureFromIdentify>,
    open val overviewActions: List<OverviewMapAction>,
) {
    /**
     * Stored once at construction from title2, unlike the getters below, so overriding title in a
     * subclass replaces it.
     */
    open val title: String = title2
    open val createFeatureActions: List<CreateFeatureFromIdentify> get() = createActions
    open val overviewMapActions: List<OverviewMapAction> get() = overviewActions

    /** What a chosen hit hands on: its id (the detail looks the hit up by it), else its title. */
    val searchText: String get() = id ?: title
    val selectedObject: SelectMapObject? get() = selectMapObjectIntent
    val layerKind: LayerKind? get() = esriSymbolJson
    val operationResult: OperationResult get() = elevation
    /**
     * Returns the geometry JSON string, not separate description text.
     */
    val description: String? get() = geometryJson
    val config: EditConfigBundle get() = editConfig
}
