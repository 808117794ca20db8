package no.callelor.feature.map.mapfeatures.edit.action

import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.LayerKind

/**
 * globalId is private and not open, so subclasses cannot override it and callers cannot read it;
 * the rest are open.
 */
sealed class EditScreenState(
    open val title: String,
    private val globalId: String,
    open val collectionName: String,
    open val sourceGeometryJson: String,
    open val editConfig: EditConfigBundle,
    open val geometry: GeometryModel,
    open val description: String,
    open val selectedObject: SelectMapObject,
    open val operationResult: OperationResult,
    open val editSource: GeometryMeasurementUiModel,
    open val layerKind: LayerKind,
    open val createActions: List<CreateFeatureFromIdentify>,
    open val overviewActions: List<OverviewMapAction>,
)
