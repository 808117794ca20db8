/*
 * Draws the map screen's overlay as layers in one Box: the map view, a no-go zone highlight, a top
 * list of notices and status indicators, and a bottom menu bar. MapOverlayContent reads panel
 * preferences injected through Koin and combines them with the `loading` flag to pick a layout.
 * When `loading` is true, status notices sit top-end and map menu notices plus the elevation chart
 * sit bottom-start above the menu bar. Otherwise all notices and the chart share one top-centre
 * list. Menu taps and the quick action button report through onAction, and map events report
 * through onMapEvent.
 */
package no.callelor.feltlogger.features.map.legend

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.a.bq
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.common.model.map.LineMeasurement
import no.callelor.common.model.map.MapEvent
import no.callelor.common.model.map.MeasureInteraction
import no.callelor.design.ui.common.TutorialStep
import no.callelor.design.ui.common.chart.elevation.ElevationChart
import no.callelor.design.ui.common.chart.elevation.model.ElevationChartState
import no.callelor.core.ui.compose.state.collectAsLifecycleState
import no.callelor.design.ui.common.tutorialTarget
import no.callelor.feature.map.mapfeatures.loading.MapLoadingIndicator
import no.callelor.feature.map.mapfeatures.loading.MapLoadingState
import no.callelor.feature.map.mapfeatures.menu.MapMenuBar
import no.callelor.feature.map.mapfeatures.menu.MapMenuButton
import no.callelor.feature.map.mapfeatures.nogozone.NoGoZoneHighlight
import no.callelor.feature.map.mapfeatures.nogozone.NoGoZoneWarning
import no.callelor.feature.map.mapfeatures.notice.MapNoticeCard
import no.callelor.feature.map.mapfeatures.notice.NoticePlacement
import no.callelor.feature.map.mapfeatures.quickaction.MapQuickActionButton
import no.callelor.feature.map.mapfeatures.tracking.TrackingAccuracyIndicator
import no.callelor.feature.map.view.MapView
import no.callelor.feature.map.view.MapViewConfig
import no.callelor.feltlogger.datasources.map.panel.PanelMode
import no.callelor.feltlogger.features.map.legend.model.MapOverlayAction
import no.callelor.feltlogger.features.map.legend.model.MapOverlayUiState
import no.callelor.feltlogger.features.map.legend.model.MapTrackingUiState
import no.callelor.feltlogger.features.panel.layout.MapMenuBarHeight
import no.callelor.feltlogger.features.panel.layout.bottomSystemInset
import no.callelor.feltlogger.features.panel.layout.mapBottomPadding
import no.callelor.feltlogger.features.panel.layout.panelContentHeight
import no.callelor.feltlogger.features.panel.layout.panelVisibleHeight
import no.callelor.feltlogger.preferences.MapPanelPreferences
import org.koin.compose.koinInject

@Composable
fun MapOverlayContent(
    modifier: Modifier,
    uiModel: MapOverlayUiState,
    trackingUi: MapTrackingUiState,
    mapFeature: MapLoadingState?,
    elevationSource: ElevationChartState?,
    events: bq<out ArcGISEvents>,
    config: MapViewConfig,
    blending: Boolean,
    smallScreen: Boolean,
    loading: Boolean,
    onAction: (MapOverlayAction) -> Unit,
    action: MapOverlayAction,
    onMapEvent: (MapEvent) -> Unit,
) {
    Box(modifier = modifier) {
        // The two then() calls are mutually exclusive, so exactly one size applies. When blending
        // is false the map shrinks to 1 dp instead of filling the Box, so MapView stays in
        // composition but takes almost no space.
        val mapModifier = Modifier
            .then(if (blending) Modifier.fillMaxSize() else Modifier)
            .then(if (!blending) Modifier.size(1.dp) else Modifier)
        MapView(
            mapModifier,
            uiModel.mapState,
            events,
            loading,
            config,
            smallScreen,
        ) { event -> onMapEvent(event) }

        NoGoZoneHighlight(Modifier.fillMaxSize(), trackingUi.noGoZone)

        // Each collectAsLifecycleState below recomposes this overlay when its preference changes,
        // so toggling the panel updates the notices and padding without any extra wiring.
        val preferences: MapPanelPreferences = koinInject()
        val quickActionEnabled = preferences.quickActionEnabled.collectAsLifecycleState().value
        val panelMode = preferences.panelMode.collectAsLifecycleState().value
        val panelExpanded = preferences.panelExpanded.collectAsLifecycleState().value
        // Example: loading=false, panelExpanded=true and panelMode=Full gives true. The whole top
        // list is then skipped, including the tracking accuracy, the no-go warning and the loading
        // indicator, not just the notices.
        val hideNotices = !loading && panelExpanded && panelMode == PanelMode.Full

        // The button sends the fixed `action` argument, not a menu entry's action.
        if (loading && quickActionEnabled) {
            MapQuickActionButton(
                Modifier
                    .statusBarsPadding()
                    .align(Alignment.TopStart)
                    .padding(8.dp),
            ) { onAction(action) }
        }

        // In this layout only status notices go in the top list; map menu notices sit above the menu bar.
        val notices = if (loading) {
            uiModel.notices.filter { it.placement == NoticePlacement.Status }
        } else {
            // With loading false, every notice goes in the top list whatever its placement. The
            // bottom Column is not drawn in that case.
            uiModel.notices
        }

        if (!hideNotices) {
            LazyColumn(
                modifier = Modifier
                    .statusBarsPadding()
                    .align(if (loading) Alignment.TopEnd else Alignment.TopCenter),
                contentPadding = PaddingValues(16.dp),
                horizontalAlignment = if (loading) Alignment.End else Alignment.CenterHorizontally,
            ) {
                // LazyColumn keys must be unique within the list, so each source-and-id pair must
                // appear at most once. Combining the two lets notices from different sources share
                // an id.
                items(notices, key = { notice -> "notice_${notice.source}_${notice.id}" }) { notice ->
                    MapNoticeCard(notice, Modifier.padding(bottom = 8.dp))
                }
                // When loading is true the chart is drawn in the bottom Column instead, so it
                // never appears in both places.
                if (!loading) {
                    item(key = "map_measure_chart") {
                        ElevationChartSection(uiModel, elevationSource)
                    }
                }
                item(key = "tracking_accuracy") {
                    TrackingAccuracyIndicator(trackingUi.accuracy, Modifier.padding(bottom = 8.dp))
                }
                item(key = "no_go_zone_warning") {
                    NoGoZoneWarning(Modifier.padding(bottom = 8.dp), trackingUi.noGoZone)
                }
                item(key = "map_loading_state") {
                    MapLoadingIndicator(Modifier, mapFeature)
                }
            }
        }

        val panelSize = preferences.panelSize.collectAsLifecycleState().value
        // The panel height flows through panelContentHeight and panelVisibleHeight into
        // mapBottomPadding, which lifts the menu bar clear of the panel.
        val contentHeight = panelContentHeight(panelSize.height)
        val visibleHeight = panelVisibleHeight(contentHeight, panelExpanded)
        val bottomInset = bottomSystemInset()
        // The target is 0.dp when loading is true, or when the mode is Full and the panel is
        // collapsed. Example: panelMode=Full with panelExpanded=false gives 0.dp. The 250 ms tween
        // makes the bar slide as the target changes rather than jump.
        val bottomPadding = animateDpAsState(
            targetValue = if (!loading && (panelMode != PanelMode.Full || panelExpanded)) {
                mapBottomPadding(panelMode, contentHeight, bottomInset, visibleHeight)
            } else {
                0.dp
            },
            animationSpec = tween(durationMillis = 250),
        ).value

        // The modifier order matters: system insets come first, then the animated panel padding,
        // then a fixed 16 dp gap. The bar itself is fixed at 68 dp high.
        MapMenuBar(
            Modifier
                .windowInsetsPadding(WindowInsets.navigationBars.union(WindowInsets.displayCutout))
                .align(if (loading) Alignment.BottomStart else Alignment.BottomCenter)
                .padding(bottom = bottomPadding)
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp)
                .tutorialTarget("MapMenuBar")
                .height(68.dp),
        ) {
            for (entry in uiModel.menu.entries) {
                MapMenuButton(entry.button) { alternate ->
                    if (entry.action != null) {
                        if (alternate && entry.alternateAction != null) {
                            onAction(entry.alternateAction)
                        } else {
                            onAction(entry.action)
                        }
                    }
                }
            }
        }
        // The "MapMenuBar" key matches the tutorialTarget tag set on the menu bar above.
        TutorialStep("MapMenuBar")

        if (loading) {
            // The Column uses the same insets and animated bottomPadding as the menu bar, plus
            // MapMenuBarHeight minus 8 dp. This keeps it sitting just above the bar as the panel
            // moves.
            Column(
                modifier = Modifier
                    .windowInsetsPadding(WindowInsets.navigationBars.union(WindowInsets.displayCutout))
                    .align(Alignment.BottomStart)
                    .padding(bottom = bottomPadding)
                    .padding(bottom = MapMenuBarHeight - 8.dp)
                    .padding(horizontal = 16.dp),
            ) {
                // weight with fill=false lets the chart take at most the Column's remaining height
                // without being stretched to fill it.
                ElevationChartSection(uiModel, elevationSource, Modifier.weight(1f, fill = false))
                for (notice in uiModel.notices.filter { it.placement == NoticePlacement.MapMenu }) {
                    MapNoticeCard(notice, Modifier.padding(bottom = 8.dp))
                }
            }
        }
    }
}

@Composable
private fun ElevationChartSection(
    mapUi: MapOverlayUiState,
    elevationChart: ElevationChartState?,
    modifier: Modifier = Modifier,
) {
    // The safe cast gives null for any other interaction type, which makes the check below false
    // and hides the chart.
    val measure = mapUi.mapState.interaction as? MeasureInteraction
    // The elevation chart is only shown while measuring a line.
    if (elevationChart != null && measure?.measurement is LineMeasurement) {
        // The 8 dp bottom padding comes after height(230.dp), so it falls inside the 230 dp rather
        // than adding to it.
        Card(
            modifier = modifier
                .width(250.dp)
                .height(230.dp)
                .padding(bottom = 8.dp)
                .tutorialTarget("MapElevationChart"),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        ) {
            // This step is paired with the "MapElevationChart" tutorialTarget on the Card.
            TutorialStep("MapElevationChart")
            ElevationChart(Modifier.padding(8.dp), elevationChart)
        }
    }
}
