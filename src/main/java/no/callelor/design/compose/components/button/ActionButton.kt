package no.callelor.design.compose.components.button

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The main action of a card or screen. */
@Composable
fun ActionButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit, enabled: Boolean = true) =
    Button(onClick, modifier, enabled) { Text(text) }
