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
import kotlinx.coroutines.flow.StateFlow
import no.callelor.feature.map.mapfeatures.model.MapFeature

// Borrowed by the job menu (jobsA): the smallest forms of the map module's names it uses.

/** A job's map as its card shows it; [action] names the secondary button (download or download again). */
data class MapFeature2(val title: String, val subtitle: String?, val action: String, val isCollapsible: Boolean = false)

/** The job's map card: tapping it shows the map, its button downloads the map; the bar shows a running download. */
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
    Card(modifier.fillMaxWidth().clickable(onClick = onClick), shape = shape) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(feature.title, style = if (isSelected) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyLarge)
                feature.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
            TextButton(onClick = onSecondaryClick) { Text(feature.action) }
        }
        state?.progress?.let { LinearProgressIndicator(progress = { it }, modifier = Modifier.fillMaxWidth()) }
    }
}
