/*
 * Two job screens that read their view models' state flows and draw them in a ScreenScaffold
 * through JobResourceView. The pickup list has the view model record the tapped location and then
 * calls the caller's callback. The volume screen adds up the assortment lines of the last harvest
 * and shipping reports and sends every line tap to the same historic-volume callback. Both screens
 * collect with collectAsState, so collection follows the composition and not the lifecycle.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import no.callelor.common.PBAssortmentMatch
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.feltlogger.features.job.pickup.PickupLocationsViewModel
import no.callelor.feltlogger.features.job.report.ShowVolumeViewModel
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** The current job's pickup locations; the one tapped is picked. */
@Composable
fun PickUpLocationsScreen(viewModel: PickupLocationsViewModel, onBackClicked: () -> Unit, onPickUpLocationClicked: () -> Unit) {
    // The location list, with its loading and error states handled by JobResourceView.
    val state by viewModel.state.collectAsState()
    // The picked location is a separate flow. Each row compares itself to it by equality, so
    // picking a new location redraws the rows without a new list.
    val picked by viewModel.picked.collectAsState()
    ScreenScaffold(stringResource(PageStrings.pickupLocations), onNavigateBack = onBackClicked) {
        // An empty list shows the notice above a LazyColumn that has no rows.
        JobResourceView(state) { locations ->
            if (locations.isEmpty()) Text(stringResource(PageStrings.noPickupLocations), Modifier.padding(16.dp))
            LazyColumn(Modifier.fillMaxSize()) {
                // Rows show the picked string for the chosen location and the coordinates for all
                // others. "%.5f" keeps five decimals and uses the default locale's decimal sign,
                // so 59.9127 shows as 59.91270.
                items(locations) { location ->
                    ListItem(
                        headlineContent = { Text(location.name) },
                        supportingContent = { Text(if (location == picked) stringResource(PageStrings.picked) else "%.5f, %.5f".format(location.lat, location.lon)) },
                        modifier = Modifier.testTag("pickup:" + location.name).clickable {
                            // The pick is recorded before the callback runs, so the view model
                            // already holds the choice when the caller navigates.
                            viewModel.pick(location)
                            onPickUpLocationClicked()
                        },
                    )
                }
            }
        }
    }
}

/** The job's last produced and forwarded volumes by assortment, and the way to their history. */
@Composable
fun ShowVolumeScreen(viewModel: ShowVolumeViewModel, onNavigateToHistoricVolume: () -> Unit, onNavigateToVolumeHistory: () -> Unit, onBackClicked: () -> Unit) {
    val state by viewModel.state.collectAsState()
    // An empty title from the state falls back to the volume string resource.
    ScreenScaffold(state.title.ifEmpty { stringResource(PageStrings.volume) }, onNavigateBack = onBackClicked) {
        JobResourceView(state) { report ->
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Produced and forwarded lines share one callback, so any tapped line opens the
                // same historic volume view.
                VolumeLines(stringResource(PageStrings.produced), report.lastHarvestReport, onNavigateToHistoricVolume)
                VolumeLines(stringResource(PageStrings.forwarded), report.lastShippedReport, onNavigateToHistoricVolume)
                OutlinedButton(onClick = onNavigateToVolumeHistory) { Text(stringResource(PageStrings.volumeHistory)) }
            }
        }
    }
}

/**
 * Draws a heading with the total and one row per assortment. Null input still draws the heading.
 */
@Composable
private fun VolumeLines(title: String, match: PBAssortmentMatch?, onOpen: () -> Unit) {
    // A null match gives an empty list, so the heading shows 0.0 m³ and no rows follow.
    val volumes = match?.BeforeAtServer.orEmpty()
    // The total is the sum of the line volumes with one decimal. For example, 12.34 and 5.0 give
    // 17.3 m³.
    Text("$title: %.1f m³".format(volumes.sumOf { it.volume }), style = MaterialTheme.typography.titleMedium)
    // Every row opens the same view. No single assortment is passed to the callback.
    volumes.forEach { volume ->
        ListItem(headlineContent = { Text(volume.assName) }, trailingContent = { Text("%.1f m³".format(volume.volume)) }, modifier = Modifier.clickable(onClick = onOpen))
    }
}
