package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import resources.map_production_report
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.resources.StringResources
import app.resources.forwardedLoadPickupLocation
import androidx.compose.ui.unit.dp
import mapresources.Res
import mapresources.elevation_profile
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.GeometryEditState
import no.callelor.common.model.map.MapEditAction
import no.callelor.common.model.map.MapLayer
import no.callelor.design.compose.components.chart.profile.ProfileChart
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.design.compose.components.table.DataTable
import no.callelor.design.ui.components.card.expandable.ExpandableCard
import no.callelor.design.ui.components.widgets.buttons.PrimaryButton
import no.callelor.feature.formengine.model.FormElement
import no.callelor.feature.formengine.render.message
import no.callelor.feature.formengine.render.renderField
import no.callelor.feature.map.mapfeatures.search.MapSearchViewModel
import no.callelor.feltlogger.features.identify.IdentifyViewModel
import no.callelor.feltlogger.features.identifydetail.Content
import no.callelor.feltlogger.features.identifydetail.IdentifyDetailContent
import no.callelor.feltlogger.features.map.sheets.ElevationProfileViewModel
import no.callelor.feltlogger.features.map.sheets.FeatureEditViewModel
import no.callelor.feltlogger.features.maplayers.MapLayerViewModel
import no.callelor.feltlogger.features.mapreport.ProductionViewModel
import no.callelor.feltlogger.features.mapsettings.ui.MapSettingsContent
import no.callelor.feltlogger.features.nogozones.snooze.intent.SnoozeDismiss
import no.callelor.feltlogger.features.nogozones.snooze.intent.SnoozeDuration
import no.callelor.feltlogger.features.nogozones.snooze.intent.SnoozeFor
import no.callelor.feltlogger.features.nogozones.snooze.intent.StopTrackingIntent
import no.callelor.feltlogger.features.snooze.SnoozeAlertViewModel
import org.jetbrains.compose.resources.stringResource
import no.callelor.feature.map.mapfeatures.search2.MapSearchScreen as MapSearchContent
import app.resources.PageStrings

/** The map layers: base map, layer opacity, show all, geo-referenced image import (over the map context [state]). */
@Composable
fun MapLayersScreen(viewModel: MapLayerViewModel, state: MapLayer?) = MapSettingsContent(viewModel)

/** The production report of the job's map: a card per section with its rows, assortment table and legend. */
@Composable
fun ProductionReportScreen(viewModel: ProductionViewModel, onBackClicked: () -> Unit) {
    val state by viewModel.state.collectAsState()
    ScreenScaffold(title = stringResource(resources.Res.string.map_production_report), onBackClick = onBackClicked) {
        ResourceContent(state, onEvent = viewModel::refresh) { report ->
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                report.sections.forEach { section ->
                    var expanded by remember(section) { mutableStateOf(section.expanded) }
                    ExpandableCard(expanded = expanded, title = section.title, onExpandedChange = { expanded = it }) {
                        section.info.forEach { Row { Text(it.name, Modifier.weight(1f)); Text(it.value) } }
                        section.table?.let { DataTable(it, readOnly = true) }
                        section.legend.forEach { Text(it.text, style = MaterialTheme.typography.bodySmall) }
                    }
                }
            }
        }
    }
}

/** Map search: the search form of the map feature module. */
@Composable
fun MapSearchScreen(viewModel: MapSearchViewModel, onNavigateToPickUpLocations: () -> Unit, onBackClicked: () -> Unit) {
    ScreenScaffold(title = stringResource(PageStrings.mapSearch), onBackClick = onBackClicked) {
        Column(Modifier.fillMaxSize()) {
            TextButton(onClick = onNavigateToPickUpLocations, Modifier.testTag("pickup-locations")) { Text(stringResource(StringResources.forwardedLoadPickupLocation)) }
            MapSearchContent(viewModel.store, Modifier.weight(1f).fillMaxWidth())
        }
    }
}

/** The hits of an identify. */
@Composable
fun IdentifyOverviewScreen(viewModel: IdentifyViewModel, navigateBack: () -> Unit) = IdentifyDetailContent(viewModel)

/** One hit of an identify; editing it puts the map in its edit and opens the edit sheet. */
@Composable
fun IdentifyDetailScreen(
    feature: MapIdentifyDetailKey,
    navigateBack: () -> Unit,
    navigateToEditFeature: (EditRequest) -> Unit,
    viewModel: IdentifyViewModel,
) = Content(viewModel)

/** The identify detail page's view model is made for its key. */
val MapIdentifyDetailKey.feature: MapIdentifyDetailKey get() = this

/** The elevation along the line drawn on the map. */
@Composable
fun ElevationProfileScreen(mapState: MapLayer?, viewModel: ElevationProfileViewModel, onBack: () -> Unit) {
    val profile by viewModel.profile.collectAsState()
    ScreenScaffold(title = stringResource(Res.string.elevation_profile), onBackClick = onBack) {
        ResourceContent(profile) { ProfileChart(Modifier.fillMaxWidth().height(240.dp).padding(16.dp), it) }
    }
}

/**
 * The feature being added or edited: its title and values to change, the fields as the collection's
 * form shows them (by alias, a required one marked, the core's own fields hidden); the map's toolbar
 * draws and saves it; the sheet tells what and can cancel.
 */
@Composable
fun FeatureEditSheetScreen(viewModel: FeatureEditViewModel, navigateBack: () -> Unit) {
    val request by viewModel.request.collectAsState()
    val form by viewModel.form.collectAsState()
    LaunchedEffect(request == null) { if (request == null) navigateBack() }
    val edit = request ?: return
    ScreenScaffold(title = edit.layer.title ?: edit.layer.layerId, onCloseClick = viewModel::cancel) {
        Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(form?.header?.title ?: edit.layer.layerId, style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(edit.layer.title.orEmpty(), viewModel::setTitle, Modifier.fillMaxWidth().testTag("title"), label = { Text(stringResource(PageStrings.title)) }, singleLine = true)
            // Each field drawn by the form engine's own renderer, as the form page draws it (a coded field offers its codes).
            form?.elements.orEmpty().filterIsInstance<FormElement>().filter { it.isVisibleToUser }.forEach { field ->
                Box(Modifier.testTag(field.key)) { field.renderField(rememberUpdatedState(field.elementValidation.message()), viewModel::onAction) }
            }
            Text(stringResource(hintOf(edit)))
            PrimaryButton(text = stringResource(PageStrings.cancel), onClick = viewModel::cancel)
        }
    }
}

/**
 * The sheet's hint, as the map's toolbar enables Confirm (MapToolbarBuilder: an edit's change, or a new
 * feature's place, with values the form takes): no place yet, values refused, Confirm on, or an edit
 * that has its place and nothing changed yet.
 */
private fun hintOf(edit: EditRequest) = when {
    !(edit.editState.hasChanges || edit.isValid || (edit.action == MapEditAction.Edit && edit.editState is GeometryEditState)) -> PageStrings.tapMap
    !edit.valuesValid -> PageStrings.fillRequiredFields
    edit.editState.hasChanges || edit.action == MapEditAction.Add -> PageStrings.drawnPressConfirm
    else -> PageStrings.changeValueOrTapMap
}

/** The no-go-zone alarm: snooze it for a while, stop tracking, or close. */
@Composable
fun MapSnoozeDurationDialog(viewModel: SnoozeAlertViewModel) {
    val state by viewModel.state.collectAsState()
    AlertDialog(
        onDismissRequest = { viewModel.dispatchIntent(SnoozeDismiss) },
        title = { Text(stringResource(PageStrings.noGoZones)) },
        text = {
            Column {
                TextButton(onClick = { viewModel.dispatchIntent(SnoozeFor(SnoozeDuration.Snooze10min)) }) { Text(stringResource(PageStrings.snooze10min)) }
                TextButton(onClick = { viewModel.dispatchIntent(SnoozeFor(SnoozeDuration.Snooze30min)) }) { Text(stringResource(PageStrings.snooze30min)) }
                TextButton(onClick = { viewModel.dispatchIntent(SnoozeFor(SnoozeDuration.SnoozeUntilTomorrow)) }) { Text(stringResource(PageStrings.snoozeUntilTomorrow)) }
                if (state.data?.tracking == true) {
                    TextButton(onClick = { viewModel.dispatchIntent(StopTrackingIntent) }) { Text(stringResource(PageStrings.stopTrack)) }
                }
            }
        },
        confirmButton = { TextButton(onClick = { viewModel.dispatchIntent(SnoozeDismiss) }) { Text(stringResource(PageStrings.close)) } },
    )
}
