/*
 * Shows a card with a measured area or length: a localized label on the left and the formatted
 * value with its unit on the right. Nothing is drawn when no measurement is given.
 */
package no.callelor.feature.map.mapfeatures.details

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.measurement_area
import resources.measurement_length
import no.callelor.feature.map.mapfeatures.edit.action.GeometryMeasurementUiModel
import no.callelor.feature.map.mapfeatures.edit.action.MeasureKind
import java.text.NumberFormat

@Composable
fun measurementLabel(kind: GeometryMeasurementUiModel?, modifier: Modifier = Modifier, ) {
    if (kind == null) return
    val isDaa = kind.getKind() == MeasureKind.AreaDaa
    val unit = stringResource(if (isDaa) Res.string.measurement_area else Res.string.measurement_length)
    // Uses the default locale's number format, so the decimal separator follows the device locale.
    val numberFormat = NumberFormat.getNumberInstance()
    numberFormat.minimumFractionDigits = 0
    // With zero to one fraction digits, 12.34 shows as 12.3 and 5.0 as 5.
    numberFormat.maximumFractionDigits = 1
    // Values below 0.1, such as 0.04, show as <0.1 instead of rounding to 0.
    val value = if (kind.getValue() < 0.1) "<${numberFormat.format(0.1)}" else numberFormat.format(kind.getValue())
    // The unit suffix is fixed text, while the label comes from string resources.
    val suffix = if (isDaa) "daa" else "m"
    Card(modifier = modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .semantics(mergeDescendants = true) { }
        ) {
            // The weight lets the label fill the spare width, which pushes the value to the end.
            Text(unit, modifier = Modifier.weight(1f))
            Text(
                value + " " + suffix,
                textAlign = TextAlign.End,
            )
        }
    }
}
