/*
 * Renders a full-width Material 3 button with an empty click handler and enabled set to false, so
 * it never reacts to taps and serves only to display the localized forwarded-load report text.
 */
package no.callelor.feltlogger.features.detail.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import resources.Strings
import resources.forwardedLoadReport

@Composable
fun ForwardedLoadReportScreen() {
    // Disabled button that only shows the report label
    Button(
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
        enabled = false,
    ) {
        Text(text = stringResource(Strings.forwardedLoadReport))
    }
}
