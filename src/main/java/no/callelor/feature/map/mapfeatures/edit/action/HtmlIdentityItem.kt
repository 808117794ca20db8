/*
 * Edit-screen state for an identified feature whose details are carried as an HTML string, with
 * all shared fields forwarded to the EditScreenState constructor.
 */
package no.callelor.feature.map.mapfeatures.edit.action

import no.callelor.common.model.map.GeometryModel

/**
 * The title becomes the parent's title2 and esriSymbolJson is always null. createFeatureActions
 * defaults to an empty list, while overviewMapActions must be given.
 */
data class HtmlIdentityItem(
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
    val htmlContent: String,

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
    esriSymbolJson = null,
    createActions = createFeatureActions,
    overviewActions = overviewMapActions
)
