/*
 * Renders the add-map-feature screen from the view model's state: a scaffold with a close action
 * and, inside ResourceContent, a scrollable column with one section per feature set and one
 * clickable row per item. A tap passes the whole Item to the view model, so it receives both the
 * display row and the MapFeature to add. One scroll state drives both the column and an overlaid
 * scrollbar, so the two follow the same position.
 */
package no.callelor.feltlogger.features.addmapfeature.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.design.compose.components.scrollbar.VerticalScrollbar
import no.callelor.design.ui.components.util.collectState
import no.callelor.design.compose.components.state.scrollEdgeEffect
import no.callelor.feature.map.mapfeatures.ui.MapFeatureItem
import no.callelor.feature.map.mapfeatures.ui.MapFeatureSection
import no.callelor.feltlogger.features.addmapfeature.ItemListViewModel
import org.jetbrains.compose.resources.stringResource
import strings.JobIdentifier
import strings.addMapFeatureTitle

/** Screen for adding a map feature. */
@Composable
fun AddMapFeature(viewModel: ItemListViewModel) {
    val state = viewModel.state.collectState().value

    ScreenScaffold(
        title = stringResource(JobIdentifier.addMapFeatureTitle),
        onCloseClick = { viewModel.onCloseClick() },
        content = {
            ResourceContent(state) {
                // The scroll state is remembered inside the content lambda, so the position lasts
                // only while that content stays composed.
                val scrollState = rememberScrollState()
                // The Box lets the scrollbar overlay the column's end edge instead of taking
                // layout space.
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier =
                            Modifier
                                .verticalScroll(scrollState)
                                .scrollEdgeEffect(scrollState)
                                .fillMaxWidth()
                    ) {
                        // Sections follow the model's list order, so the job section, when built,
                        // is shown on top.
                        it.featureSets.forEach { featureSet ->
                            MapFeatureSection(featureSet.title) {
                                // The index restarts at zero in every section; it is the row's
                                // position within its set, not across the screen.
                                featureSet.items.forEachIndexed { index, item ->
                                    MapFeatureItem(
                                        index = index,
                                        item = item.itemUI,
                                        onClick = {
                                            viewModel.onItemSelected(item)
                                        }
                                    )
                                }
                            }
                        }
                    }
                    // The scrollbar is given the same scrollState as the column so its thumb
                    // tracks the column's scrolling.
                    VerticalScrollbar(Modifier.align(Alignment.CenterEnd), scrollState)
                }
            }
        },
    )
}
