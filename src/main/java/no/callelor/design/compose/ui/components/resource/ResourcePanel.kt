/*
 * Resource container forwarding to ResourceContent.
 */
package no.callelor.design.compose.ui.components.resource

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.common.model.Resource
import no.callelor.design.compose.components.layout.resource.ResourceContent

/**
 * Passes no onEvent, so error states get no retry button.
 */
@Composable
fun <T> ResourcePanel(resource: Resource<T>, modifier: Modifier = Modifier, content: @Composable BoxScope.(T) -> Unit) =
    ResourceContent(resource, modifier, content = content)
