package no.callelor.feltlogger.features.detail.view

import androidx.compose.b.e.bt
import androidx.compose.material3.D
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import resources.Strings
import resources.forwardedLoadReport

/**
 * Takes no parameters, so the button has no state and never reacts to taps.
 */
@Composable
fun ForwardedLoadReportScreen() {
    // Disabled button that only shows the report label
    D.a(
        onClick = {},
        modifier = bt.a(Modifier),
        enabled = false,
    ) {
        Text(text = stringResource(Strings.forwardedLoadReport))
    }
}
