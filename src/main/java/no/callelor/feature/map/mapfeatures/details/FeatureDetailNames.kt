/*
 * These extension properties and getters read an EditScreenState and its action and content types
 * under the names the details panel uses. FeatureContent reads header, info, objectName, the
 * action lists and editKey through them to decide what to draw and which MapAction each button
 * sends. info turns the elevation result into a FeaturePreview. DetailHeader carries the title and
 * measurement to FeatureHeader. HtmlContent hands the HTML straight to swingPanelHost.
 */
package no.callelor.feature.map.mapfeatures.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import no.callelor.feature.map.mapfeatures.details.ui.model.ElevationPreview
import no.callelor.feature.map.mapfeatures.details.ui.model.FeaturePreview
import no.callelor.feature.map.mapfeatures.details.ui.model.LoadingPreview
import no.callelor.feature.map.mapfeatures.details.ui.model.NoPreview
import no.callelor.feature.map.mapfeatures.edit.action.CreateFeatureFromIdentify
import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState
import no.callelor.feature.map.mapfeatures.edit.action.FormReadOnly
import no.callelor.feature.map.mapfeatures.edit.action.GeometryMeasurementUiModel
import no.callelor.feature.map.mapfeatures.edit.action.HtmlIdentityItem
import no.callelor.feature.map.mapfeatures.edit.action.InfoContent
import no.callelor.feature.map.mapfeatures.edit.action.InfoIdentityItem
import no.callelor.feature.map.mapfeatures.edit.action.KeyValue
import no.callelor.feature.map.mapfeatures.edit.action.OpenMode
import no.callelor.feature.map.mapfeatures.edit.action.OverviewMapAction
import no.callelor.feature.map.mapfeatures.edit.action.Request
import no.callelor.feature.map.mapfeatures.edit.action.Success

// A feature's details as the details panel reads them from its edit screen state.

/** The elevation profile once it is there, progress while it is asked for. */
val EditScreenState.info: FeaturePreview
    get() = when (val result = elevation) {
        is Success -> result.lineChartUi?.let { ElevationPreview(result.title, result.subtitle, it) } ?: NoPreview
        is Request -> LoadingPreview
        else -> NoPreview
    }

/**
 * A new DetailHeader is built on every read, and a null measurement is passed through unchanged.
 */
val EditScreenState.header: DetailHeader get() = DetailHeader(title, measurement)

/** The selected map object's id: a new feature can only be made from a selected object. */
val EditScreenState.objectName: String? get() = selectMapObjectIntent?.objectId

/** The collection a new feature made from this one goes to. */
val EditScreenState.featureType: String get() = editConfig.collectionName

/**
 * The details action row draws one activate button per entry, in list order.
 */
val EditScreenState.activateActions: List<CreateFeatureFromIdentify> get() = createFeatureActions
/**
 * Each entry's mode picks its icon in the action row.
 */
val EditScreenState.openActions: List<OverviewMapAction> get() = overviewMapActions
/**
 * Null for every item built by the HtmlIdentityItem and InfoIdentityItem factories, since they set
 * orgNum to null, so EditData receives null for them.
 */
val EditScreenState.editKey: String? get() = orgNum

/**
 * For actions built by the CreateFeatureFromIdentify factory, this is the objectName passed in.
 */
val CreateFeatureFromIdentify.label: String get() = buttonText
val OverviewMapAction.label: String get() = buttonText
/**
 * ActivateAndOpen gets the activate icon and Open gets the open icon in the action row.
 */
val OverviewMapAction.mode: OpenMode get() = kind
val HtmlIdentityItem.html: String get() = htmlContent
/**
 * FeatureContent branches on this, drawing KeyValue as a property list and FormReadOnly through
 * the custom slot or its backup list.
 */
val InfoIdentityItem.content: InfoContent get() = info
val KeyValue.attributes: List<Pair<String, String>> get() = infoMap
/**
 * Drawn only when FeatureContent has no custom slot for the form.
 */
val FormReadOnly.attributes: List<Pair<String, String>> get() = infoMapAsBackup

// Getter names of the edit-intent and elevation coroutines.
fun EditScreenState.getEditConfig() = editConfig
fun EditScreenState.getOperationResult() = operationResult
fun InfoIdentityItem.getGeometry() = geometry
fun InfoIdentityItem.getDescription() = description
fun InfoIdentityItem.getOrderId() = orderId
fun no.callelor.feature.map.mapfeatures.edit.action.EditConfigBundle.isOpenInEditMode() = openInEditMode
fun no.callelor.feature.map.mapfeatures.edit.action.EditConfigBundle.isSupportsEditDataAndGeometryAtOnce() = supportsEditDataAndGeometryAtOnce
fun no.callelor.feature.map.mapfeatures.edit.action.EditConfigBundle.getGlobalId() = globalId
fun no.callelor.feature.map.mapfeatures.edit.action.EditConfigBundle.getCollectionName() = collectionName
fun no.callelor.feature.map.mapfeatures.edit.action.EditConfigBundle.isCanEditGeometry() = canEditGeometry
/**
 * Request marks an elevation that is still pending, for which info shows LoadingPreview.
 */
fun Request.getIntent() = intent
fun GeometryMeasurementUiModel.getKind() = kind
fun GeometryMeasurementUiModel.getValue() = value

/** The head of a feature's details: its title and, for a line or an area, its measurement. */
data class DetailHeader(val title: String, val measurement: GeometryMeasurementUiModel?)

/**
 * Stacks the title above whatever measurementLabel draws for the header's measurement.
 */
@Composable
fun FeatureHeader(header: DetailHeader) {
    Column {
        // The 16dp start and end padding line the title up with the preview and property rows
        // below it.
        Text(
            header.title,
            Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        // The measurement is passed on as is, null included.
        measurementLabel(header.measurement)
    }
}

/** A feature's HTML description. */
@Composable
fun HtmlContent(modifier: Modifier, html: String) = swingPanelHost(modifier, html)
