package no.callelor.feature.map.mapfeatures.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import app.resources.AppStrings
import app.resources.mapNotDownloaded
import kotlinx.coroutines.flow.StateFlow
import org.jetbrains.compose.resources.stringResource
import shared.resources.SharedStrings
import shared.resources.offlineMapLabel
import no.callelor.feature.map.mapfeatures.model.MapFeature
import app.resources.PageStrings

// Borrowed by the job menu (jobsA): the smallest forms of the map module's names it uses.

/** A job's map as its card shows it; [action] names the secondary button (download or download again). */
data class MapFeature2(val title: String, val subtitle: String?, val action: String, val isCollapsible: Boolean = false)

/**
 * The job's map card: tapping it shows the map, its button downloads the map (again, once it is
 * prepared for offline use); the bar shows a running download.
 */
@Composable
fun MapFeatureCard(
    modifier: Modifier,
    feature: MapFeature2,
    mapFeatureFlow: StateFlow<MapFeature?>,
    isSelected: Boolean,
    shape: CornerBasedShape,
    onClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    val state by mapFeatureFlow.collectAsState()
    val downloaded = state?.downloaded == true
    Card(modifier.fillMaxWidth().clickable(onClick = onClick), shape = shape) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(feature.title, style = if (isSelected) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyLarge)
                val status = when {
                    state?.progress != null -> stringResource(PageStrings.downloading)
                    downloaded -> stringResource(SharedStrings.offlineMapLabel)
                    state != null -> stringResource(AppStrings.mapNotDownloaded)
                    else -> feature.subtitle
                }
                status?.let { Text(it, Modifier.testTag("map_status"), style = MaterialTheme.typography.bodySmall) }
            }
            TextButton(onClick = onSecondaryClick, Modifier.testTag("map_download"), enabled = state?.progress == null) {
                Text(if (downloaded) stringResource(PageStrings.downloadAgain) else feature.action)
            }
        }
        // A progress of 0 is not known yet: the bar runs without a share.
        state?.progress?.let { progress ->
            if (progress > 0f) LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
            else LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }
}
