/*
 * Draws the map page from three flows of MapViewModel: hints sit above the map, the map fills the
 * space between, and the toolbar sits below. The box around the map reports its pixel size to
 * screenSizeFlow each time it changes. Map events go to onMapEvent, and toolbar presses go to
 * onAction. MapToolbar draws each menu item by the kind of its uiItem: a separator becomes a gap,
 * a text button or the share item becomes a button, and MenuItemData becomes a clickable column
 * with a glyph and an optional label. glyphOf picks the single character shown for each
 * MapFeatureAction.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import no.callelor.feature.map.mapfeatures.items.MapFeatureAction
import no.callelor.feature.map.mapfeatures.items.MenuItemData
import no.callelor.feature.map.mapfeatures.items.Separator
import no.callelor.feature.map.mapfeatures.items.ShareItem
import no.callelor.feature.map.mapfeatures.items.TextButton
import no.callelor.feature.map.mapfeatures.model.MapFeatureItem
import no.callelor.feature.map.mapscreen.ArcGISMap
import no.callelor.feltlogger.debuginfo.MapViewModel
import no.callelor.feltlogger.features.map.ui.menu.MapAction
import no.callelor.feltlogger.features.map.ui.menu.Menu
import no.callelor.feltlogger.features.map.ui.menu.MenuItem
import no.callelor.ui.layout.model.ViewSize

/** The map: the hints above the ArcGIS map view and the toolbar of the map context below it. */
@Composable
fun MapScreen(viewModel: MapViewModel, modifier: Modifier = Modifier) {
    // Each collectAsState recomposes the screen when its flow emits; mapState reaches the map as
    // its position state.
    val mapState by viewModel.mapState.collectAsState()
    val menu by viewModel.menu.collectAsState()
    val hints by viewModel.hints.collectAsState()
    // A column, not a box: the map is a Swing panel, which paints over any Compose content on it.
    Column(modifier.fillMaxSize()) {
        // Hints take only the height they need; the weighted box below gets everything left over.
        MapHints(hints)
        // In a box: ArcGISMap lays out two children with the modifier it is given.
        Box(Modifier.weight(1f).fillMaxWidth().onSizeChanged { viewModel.screenSizeFlow.tryEmit(ViewSize(it.width.toFloat(), it.height.toFloat())) }) {
            // Commands reach the map through the shared flow of arcGISEvents, and its events come
            // back through onMapEvent; OSM inversion and the traffic layer are always off here.
            ArcGISMap(
                modifier = Modifier.fillMaxSize(),
                positionState = mapState,
                arcGISEvents = viewModel.arcGISEvents.sharedFlow,
                osmInvertedState = false,
                trafficLayerVisible = false,
                onEvent = viewModel::onMapEvent,
            )
        }
        // Every toolbar press arrives at the view model as a MapAction.
        MapToolbar(menu, viewModel::onAction)
    }
}

/** The machine status, measurements and hints over the map. */
@Composable
fun MapHints(items: List<MapFeatureItem>, modifier: Modifier = Modifier) {
    // With an empty list the column draws no hints but still takes its padding.
    Column(modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        items.forEach { item ->
            Surface(shape = RoundedCornerShape(8.dp), tonalElevation = 2.dp) {
                // Every hint carries the same "hint" tag, so tests find hints as a group rather
                // than one by one.
                Text(item.label, Modifier.padding(8.dp).testTag("hint"), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** The toolbar: a press runs an item's action, holding it its tap-and-hold action. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MapToolbar(menu: Menu, onAction: (MapAction) -> Unit, modifier: Modifier = Modifier) {
    // horizontalScroll comes before padding, so the padding scrolls with the items; more items
    // than fit scroll sideways instead of wrapping.
    Row(
        modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).horizontalScroll(rememberScrollState()).padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Items appear in the order of menu.menuItems.
        menu.menuItems.forEach { item -> MapToolbarItem(item, onAction) }
    }
}

/**
 * The opt-in is needed for combinedClickable, which gives the long press.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MapToolbarItem(item: MenuItem, onAction: (MapAction) -> Unit) {
    when (val ui = item.uiItem) {
        is Separator -> Spacer(Modifier.width(if (ui.wide) 24.dp else 8.dp))
        is TextButton -> Button(onClick = { item.intent?.let(onAction) }, enabled = ui.enabled) { Text(ui.text) }
        // The share button has no enabled flag; like the text button, a press does nothing when
        // the item has no intent.
        ShareItem -> Button(onClick = { item.intent?.let(onAction) }) { Text("\u21EA") }
        is MenuItemData -> {
            val colors = MaterialTheme.colorScheme
            // The cell is highlighted when selected or highlighted. It cannot be clicked when
            // disabled or without an intent. A long press falls back to the plain intent when
            // tapAndHoldIntent is null. Tests find the cell by the name of its action.
            Column(
                Modifier.padding(2.dp)
                    .background(if (ui.selected || ui.highlighted) colors.primaryContainer else colors.surface, RoundedCornerShape(8.dp))
                    .combinedClickable(
                        enabled = ui.enabled && item.intent != null,
                        onClick = { item.intent?.let(onAction) },
                        onLongClick = { (item.tapAndHoldIntent ?: item.intent)?.let(onAction) },
                    )
                    .padding(8.dp)
                    .testTag(ui.action.name),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A disabled item keeps its colour but drops to 38% alpha.
                val color = if (ui.enabled) colors.onSurface else colors.onSurface.copy(alpha = 0.38f)
                // Modifier.rotate takes degrees, so a rotation of 90 turns the glyph a quarter
                // turn clockwise.
                Text(glyphOf(ui.action), Modifier.rotate(ui.rotation.toFloat()), color = color, style = MaterialTheme.typography.titleMedium)
                // The label shows only when showLabel is set and the item has a name.
                if (ui.showLabel && ui.name != null) Text(ui.name, color = color, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/** The sign a toolbar button shows for its action. */
private fun glyphOf(action: MapFeatureAction): String = when (action) {
    // The when is the function's value and has no else, so each MapFeatureAction needs a branch;
    // adding a new action fails to compile until it gets a glyph.
    MapFeatureAction.Close -> "\u2715"
    MapFeatureAction.Undo -> "\u21B6"
    MapFeatureAction.Redo -> "\u21B7"
    MapFeatureAction.ZoomIn -> "+"
    MapFeatureAction.ZoomOut -> "\u2212"
    MapFeatureAction.RotateLeft -> "\u27F2"
    MapFeatureAction.RotateRight -> "\u27F3"
    MapFeatureAction.Compass -> "\u2191"
    MapFeatureAction.Layer -> "\u2630"
    // Measure and MeasureLine share a glyph, as do Forwarded and Produced, so their buttons look
    // the same; their test tags still differ by action name.
    MapFeatureAction.Measure, MapFeatureAction.MeasureLine -> "\u2194"
    MapFeatureAction.MeasurePolygon -> "\u25B1"
    MapFeatureAction.TrackStart -> "\u25CF"
    MapFeatureAction.TrackStop -> "\u25A0"
    MapFeatureAction.Navigate -> "\u27A4"
    MapFeatureAction.NavigateOff -> "\u21E5"
    MapFeatureAction.AddFeature -> "\u271A"
    MapFeatureAction.Search -> "\u2315"
    MapFeatureAction.ToolBox -> "\u2692"
    MapFeatureAction.MapSection -> "\u25A3"
    MapFeatureAction.Logs -> "\u2263"
    MapFeatureAction.Forwarded, MapFeatureAction.Produced -> "\u2211"
}
