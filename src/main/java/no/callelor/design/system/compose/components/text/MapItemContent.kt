/*
 * Body-medium text with 16dp of padding for map items.
 */
package no.callelor.design.system.compose.components.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Padding is added after the caller's modifier, inside any size it sets.
 */
@Composable
fun MapItemContent(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onSurface) =
    Text(text, modifier.padding(16.dp), color = color, style = MaterialTheme.typography.bodyMedium)
