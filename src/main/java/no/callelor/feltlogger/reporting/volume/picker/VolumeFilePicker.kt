package no.callelor.feltlogger.reporting.volume.picker

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument

/** Where a job's volume can be reported from: the report it starts, and the button's text. */
data class VolumeSource(val argument: ReportVolumeArgument, val label: String)

/** A button that starts a volume report from [source]; [onPicked] gets the source picked. */
@Composable
fun VolumeFilePicker(modifier: Modifier, source: VolumeSource, onPicked: (VolumeSource) -> Unit) {
    TextButton(onClick = { onPicked(source) }, modifier = modifier) { Text(source.label) }
}
