/*
 * Wraps a filled Material3 button holding only a text label. The click handler comes last so it
 * can be a trailing lambda.
 */
package no.callelor.design.ui.components.widgets.buttons

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PrimaryButton(text: String, enabled: Boolean = true, modifier: Modifier = Modifier, onClick: () -> Unit) =
    Button(onClick, modifier, enabled) { Text(text) }
