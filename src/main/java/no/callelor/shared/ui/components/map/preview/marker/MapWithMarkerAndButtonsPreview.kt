/*
 * Draws a placeholder card for a job position: a text glyph in the error colour above the
 * coordinates, centred in a rounded surface-variant box.
 */
package no.callelor.shared.ui.components.map.preview.marker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A small map tile with a marker at the job's position (latitude, longitude) and its coordinates. */
@Composable
fun MapWithMarkerAndButtonsPreview(modifier: Modifier = Modifier, jobLatLng: Pair<Double, Double>) {
    // The height is fixed at 96 dp, and the 8 dp padding is applied after the background, so the
    // content sits inside the rounded shape.
    Column(
        modifier.fillMaxWidth().height(96.dp).background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.medium).padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("\u2316", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.headlineMedium)
        // Each coordinate is rounded to five decimals in the default locale. For example,
        // 59.9138688 shows as 59.91387, and some locales use a comma as the decimal separator.
        Text("%.5f, %.5f".format(jobLatLng.first, jobLatLng.second), style = MaterialTheme.typography.bodySmall)
    }
}
