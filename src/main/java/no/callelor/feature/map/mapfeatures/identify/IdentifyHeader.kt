package no.callelor.feature.map.mapfeatures.identify

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.feature.map.mapfeatures.identify.results.MapFeatureEntry
import no.callelor.feature.map.mapfeatures.identify.results.MapFeatureParams
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureClear
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureItem

/**
 * The head of the identify sheet: [title] with a close button, a back button while a hit is
 * [selection]ed, and a progress bar while layers have still to answer. Closing clears the
 * selection on the map first.
 */
@Composable
fun MapDetailHeader(
    title: String,
    entry: MapFeatureEntry,
    selection: MutableState<String?>,
    onClose: () -> Unit,
    onIntent: (MapFeatureItem) -> Unit,
    editable: Boolean,
    onBack: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (selection.value != null) {
            IconButton(onClick = { selection.value = null; onBack() }) { Text("\u2190", style = MaterialTheme.typography.titleLarge) }
        }
        Text(title, Modifier.weight(1f).padding(8.dp), style = MaterialTheme.typography.titleMedium)
        IconButton(onClick = { onIntent(MapFeatureClear); onClose() }) { Text("\u2715", style = MaterialTheme.typography.titleLarge) }
    }
    if ((entry as? MapFeatureParams)?.isLoading == true) {
        LinearProgressIndicator(Modifier.fillMaxWidth())
    }
}

/** The head of a hit's detail sheet. */
object MapFeatureForm {
    @Composable
    fun show(
        title: String,
        entry: MapFeatureEntry,
        selection: MutableState<String?>,
        onClose: () -> Unit,
        onIntent: (MapFeatureItem) -> Unit,
        editable: Boolean,
        onBack: () -> Unit,
    ) = MapDetailHeader(title, entry, selection, onClose, onIntent, editable, onBack)
}
