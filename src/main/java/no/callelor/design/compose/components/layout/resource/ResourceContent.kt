package no.callelor.design.compose.components.layout.resource

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.ErrorState
import no.callelor.common.model.SaveRequest
import no.callelor.common.model.Resource
import no.callelor.common.model.ContentState
import no.callelor.design.core.compose.component.message.MessageView
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/**
 * Shows [content] with the data of a loaded resource, the error message of a failed one (with a
 * retry button calling [onEvent] when given), the message of one loaded with nothing to show, and
 * a progress indicator otherwise.
 */
@Composable
fun <T> ResourceContent(
    resource: Resource<T>,
    modifier: Modifier = Modifier,
    onEvent: (() -> Unit)? = null,
    content: @Composable BoxScope.(T) -> Unit,
) {
    Box(modifier.fillMaxSize()) {
        when (resource) {
            is ContentState -> content(resource.data)
            is SaveRequest -> content(resource.value)
            is ErrorState -> MessageView(resource.message ?: stringResource(PageStrings.somethingWentWrong), Modifier.align(Alignment.Center), onAction = onEvent)
            is ApiSuccess -> MessageView(resource.message, Modifier.align(Alignment.Center))
            else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
