/*
 * An object with an invoke operator, which lets callers write MapComposables(resource) { … } as a
 * call into ResourceContent.
 */
package no.callelor.design.compose.components.resource.container

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.common.model.Resource
import no.callelor.design.compose.components.layout.resource.ResourceContent

/** Resource container: `MapComposables(resource, onEvent = retry) { data -> … }`. */
object MapComposables {
    /**
     * Every argument is passed straight through, including onEvent, so a retry button appears
     * exactly as in ResourceContent.
     */
    @Composable
    operator fun <T> invoke(
        resource: Resource<T>,
        modifier: Modifier = Modifier,
        onEvent: (() -> Unit)? = null,
        content: @Composable BoxScope.(T) -> Unit,
    ) = ResourceContent(resource, modifier, onEvent, content)
}
