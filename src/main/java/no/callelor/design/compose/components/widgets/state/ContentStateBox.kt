/*
 * Shorthand for ResourceContent without a retry callback, plus a plain body-text block.
 */
package no.callelor.design.compose.components.widgets.state

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.common.model.Resource
import no.callelor.design.compose.components.layout.resource.ResourceContent

/**
 * No onEvent is passed, so an error state shows its message without a retry button.
 */
@Composable
fun <T> ContentStateBox(state: Resource<T>, modifier: Modifier = Modifier, content: @Composable BoxScope.(T) -> Unit) =
    ResourceContent(state, modifier, content = content)

/** A block of body text. */
@Composable
fun TextBlockView(block: String, modifier: Modifier = Modifier) =
    Text(block, modifier, style = MaterialTheme.typography.bodyMedium)
