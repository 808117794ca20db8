/*
 * Edit-screen state for an identified feature whose details are an InfoContent, such as key-value
 * pairs or a form reference, alongside an optional order id.
 */
package no.callelor.feature.map.mapfeatures.edit.action

import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.LayerKind

/**
 * Unlike HtmlIdentityItem, it passes its own esriSymbolJson to EditScreenState. The title maps to
 * the parent's title2, and only createFeatureActions has a default, an empty list.
 */
data class InfoIdentityItem(
    override val id: String?,
    val sessionId: String,
    override val orgNum: String?,
    override val title: String,
    override val editConfig: EditConfigBundle,
    override val geometry: GeometryModel,
    override val geometryJson: String?,
    override val selectMapObjectIntent: SelectMapObject?,
    override val elevation: OperationResult,
    override val measurement: GeometryMeasurementUiModel?,
    override val esriSymbolJson: LayerKind?,
    val info: InfoContent,
    val orderId: String?,
    override val createFeatureActions: List<CreateFeatureFromIdentify> = emptyList(),
    override val overviewMapActions: List<OverviewMapAction>
) : EditScreenState(
    id = id,
    sessionId = sessionId,
    orgNum = orgNum,
    title2 = title,
    editConfig = editConfig,
    geometry = geometry,
    geometryJson = geometryJson,
    selectMapObjectIntent = selectMapObjectIntent,
    elevation = elevation,
    measurement = measurement,
    esriSymbolJson = esriSymbolJson,
    createActions = createFeatureActions,
    overviewActions = overviewMapActions
)
