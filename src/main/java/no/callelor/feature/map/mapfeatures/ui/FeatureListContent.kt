/*
 * Draws a feature panel as a column that branches on the panel state type. A single feature shows
 * its header and details. An empty state shows a transparent top bar with a message. A list state
 * shows a header and either a scrollable list or the selected feature's details. Selection lives
 * in the shared selectedId MutableState: list rows write it on click, a LaunchedEffect clears it
 * when the id drops out of the list, and the header and branch choice read it.
 */
package no.callelor.feature.map.mapfeatures.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import commonresources.no_features_found
import commonresources.Res as CommonRes

import no.callelor.core.ui.compose.components.sheet.DragHandle
import no.callelor.core.ui.compose.components.text.EmptyStateMessage
import no.callelor.core.ui.compose.modifier.verticalScrollbar
import no.callelor.feature.map.mapfeatures.ui.FeatureHeader
import no.callelor.feature.map.mapfeatures.ui.NavigationButton
import no.callelor.feature.map.mapfeatures.ui.details.FeatureDetails
import no.callelor.feature.map.mapfeatures.ui.details.model.FeatureAction
import no.callelor.feature.map.mapfeatures.ui.details.model.FeatureField

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.features_title

/**
 * When fillSize is true, the drag handle is left out and the details get weight(1f), so they take
 * the column's remaining height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderFeatureList(
    modifier: Modifier,
    fillSize: Boolean = false,
    state: FeaturePanelState,
    onAction: () -> Unit,
    onFeatureClick: (id: String) -> Any?,
    onItemAction: (action: FeatureAction) -> Any?,
    selectedId: MutableState<String?>,
    itemContent: @Composable (FeatureField) -> Unit,
) {
    // Remembered above the when, so the same scroll state is reused when the user opens a
    // feature's details and returns to the list, keeping the list's scroll position.
    val listState = rememberLazyListState()
    Column(modifier.fillMaxWidth()) {
        if (!fillSize) {
            DragHandle()
        }
        when (state) {
            is SingleFeatureState -> {
                FeatureHeader(state.feature.title, state, selectedId, onAction, onItemAction)
                // The positional true here sits where the list branch passes !state.locked.
                FeatureDetails(
                    if (fillSize) Modifier.weight(1f) else Modifier,
                    state.feature,
                    onItemAction,
                    onFeatureClick,
                    true,
                    fillSize,
                    itemContent
                )
            }

            is EmptyFeatureState -> {
                // Transparent colors and zero window insets keep the bar from drawing a background
                // or padding for system bars inside the panel.
                TopAppBar(
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                    windowInsets = WindowInsets(0.dp),
                    title = ComposableSingletons.EmptyLambda,
                    navigationIcon = {
                        NavigationButton(true, onAction)
                    },
                )

                EmptyStateMessage(
                    Modifier.wrapContentHeight().fillMaxWidth(),
                    stringResource(CommonRes.string.no_features_found),
                    backgroundColor = Color.Transparent
                )
            }

            is FeatureListState -> {
                // Keying on the id list makes the effect rerun when features are added, removed or
                // reordered, or when the source changes. It does not rerun on recompositions that
                // have equal ids.
                val featureItems = state.features.map { it.id }
                LaunchedEffect(state.sourceId, featureItems) {
                    // Drop a selection that is no longer in the list.
                    if (state.features.none { it.id == selectedId.value }) {
                        // Also runs when nothing is selected, where writing null again changes
                        // nothing.
                        selectedId.value = null
                    }
                }

                // Null either when nothing is selected or when the id is stale. For example, if
                // "b" is selected and the list becomes ["a", "c"], this composition shows the list
                // until the effect clears the id.
                val selectedFeature = state.features.firstOrNull { it.id == selectedId.value }
                // Without a selection, the header falls back to the generic features title.
                val feature = selectedFeature?.title ?: stringResource(Res.string.features_title)
                FeatureHeader(feature, state, selectedId, onAction, onItemAction)

                when (selectedFeature) {
                    null -> {
                        renderFeatureSection(
                            listState = listState, state = state, selectedId = selectedId, onItemAction = onItemAction
                        )
                    }

                    else -> {
                        // Here the positional flag is !state.locked, unlike the true passed in the
                        // single-feature branch.
                        FeatureDetails(
                            if (fillSize) Modifier.weight(1f) else Modifier,
                            selectedFeature,
                            onItemAction,
                            onFeatureClick,
                            !state.locked,
                            fillSize,
                            itemContent
                        )
                    }
                }
            }
        }
    }
}

/**
 * Clicking a row only writes selectedId. On the next composition, renderFeatureList finds that id
 * and swaps this list for the feature's details.
 */
@Composable
private fun renderFeatureSection(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    state: FeatureListState,
    selectedId: MutableState<String?>,
    onItemAction: (action: FeatureAction) -> Any?,
) {
    // The scrollbar reads the same listState as the list, so it follows the retained scroll
    // position.
    LazyColumn(
        modifier = modifier.verticalScrollbar(listState), state = listState
    ) {
        // Items have no key, so rows are tracked by their position in state.features.
        items(state.features) { feature ->
            ListItem(
                headlineContent = { Text(feature.title) },
                modifier = Modifier.clickable { selectedId.value = feature.id },
                trailingContent = ComposableSingletons.IconLambda,
            )
        }
    }
}
