/*
 * Renders a job screen from a view model: it collects the view state, wraps a map and a content
 * area in a detail scaffold, and turns every user interaction into a JobEvent sent back to the
 * view model. The content area shows either an order list with a scrollbar or a centred info
 * panel, chosen by the state's content type. A confirmation dialog is driven by its own event flow
 * from the view model and is drawn outside the scaffold.
 */
package no.callelor.feltlogger.features.job.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.collectLatest

import no.callelor.design.compose.components.layout.map.MapLayout
import no.callelor.design.compose.components.layout.scaffold.DetailScaffold
import no.callelor.design.compose.components.layout.scaffold.LocalParentScaffold
import no.callelor.design.compose.components.layout.scaffold.scaffoldContentInsets
import no.callelor.design.compose.components.scrollbar.VerticalScrollbar
import no.callelor.design.compose.components.state.collectViewState
import no.callelor.feltlogger.features.job.menu.JobViewModel
import no.callelor.feltlogger.features.job.ui.model.ConfirmDialogData
import no.callelor.feltlogger.features.job.ui.model.InfoContent
import no.callelor.feltlogger.features.job.ui.model.JobEvent
import no.callelor.feltlogger.features.job.ui.model.MapInteraction
import no.callelor.feltlogger.features.job.ui.model.NavigateEvent
import no.callelor.feltlogger.features.job.ui.model.OrdersContent
import no.callelor.feltlogger.features.navigation.model.AppDestination

@Composable
fun JobContent(
    viewModel: JobViewModel,
    isCompact: Boolean,
) {
    val jobState = collectViewState(viewModel.state).value
    val listUpdates = viewModel.listUpdates
    val onEvent: (JobEvent) -> Unit = { viewModel.onEvent(it) }

    // Holds the latest dialog data, with null meaning no dialog. The holder itself, not its value,
    // is passed to ConfirmDialog at the end.
    val confirmDialog = remember { mutableStateOf<ConfirmDialogData?>(null) }
    // A constant key starts this collection once and keeps it running across recompositions, so
    // each new dialog event replaces the stored data.
    LaunchedEffect("locale_navigation") {
        viewModel.confirmDialogEvents.collectLatest { confirmDialog.value = it }
    }

    val listState = rememberLazyListState()
    // An action exists only when the selection is OrdersContent. Any other selection gives null,
    // which removes both the button and the click handler.
    val action = (jobState.selection as? OrdersContent)?.action
    // Everything inside this block sees no parent scaffold. The dialog below sits outside the
    // block and keeps the outer value.
    CompositionLocalProvider(LocalParentScaffold provides null) {
        // The action button is only shown next to the list on wide layouts
        val actionButton: (@Composable () -> Unit)? = if (!isCompact && action?.showButton == true) {
            {
                IconButton(onClick = { onEvent(action.event) }) {
                    Icon(imageVector = Icons.Outlined.Edit, contentDescription = null)
                }
            }
        } else {
            null
        }
        // The handler is set whenever an action exists, even in compact layouts or when showButton
        // is false and no button is drawn.
        val onActionClick: (() -> Unit)? = if (action != null) {
            { onEvent(action.event) }
        } else {
            null
        }
        // The navigation icon always leads to Settings, whatever content is shown.
        DetailScaffold(
            title = jobState.title,
            subtitle = jobState.subtitle,
            onNavigationClick = { onEvent(NavigateEvent(AppDestination.Settings)) },
            onActionClick = onActionClick,
            windowInsets = WindowInsets.systemBars,
            contentInsets = scaffoldContentInsets(),
            actionButton = actionButton,
            elevation = 8.dp,
        ) {
            // Every map interaction becomes the same MapInteraction event, so no details from the
            // map reach the view model.
            MapLayout(
                state = jobState,
                onMapEvent = { onEvent(MapInteraction) },
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    when (val content = jobState.content) {
                        is OrdersContent -> {
                            // The key includes the content id, so the list jumps to the top when
                            // content with a new id appears. Recomposing the same content does not
                            // reset the scroll, because listState is remembered outside this
                            // branch.
                            LaunchedEffect("order_key_" + content.id) {
                                listState.scrollToItem(0)
                            }
                            OrderList(
                                content = content,
                                listUpdates = listUpdates,
                                listState = listState,
                                isCompact = isCompact,
                                onEvent = onEvent,
                            )
                            // The scrollbar shares listState with OrderList, so it follows the
                            // list's position, and it is pinned to the right edge of the box.
                            VerticalScrollbar(
                                Modifier.align(Alignment.CenterEnd),
                                listState,
                            )
                        }
                        is InfoContent -> {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(bottom = 0.dp),
                            ) {
                                InfoPanel(Modifier.align(Alignment.Center), content, onEvent)
                            }
                        }
                    }
                }
            }
        }
    }
    // The dialog's results go straight to viewModel.onEvent rather than through the local onEvent
    // lambda.
    ConfirmDialog(confirmDialog) { viewModel.onEvent(it) }
}
