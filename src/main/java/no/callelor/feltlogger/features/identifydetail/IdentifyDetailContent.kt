/*
 * Shows the details of an identified map feature as one Compose screen. It reads the current state
 * from the view model and draws a header over a body that depends on the state's type. The view
 * model's finish, intent and showDetail methods are passed down as callbacks, so user actions go
 * back through it. One remembered selection state is given to both the header and the params list.
 */
package no.callelor.feltlogger.features.identifydetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import mapresources.identify_item_text
import no.callelor.design.system.compose.components.text.MapItemContent
import no.callelor.design.ui.components.util.collectState
import no.callelor.feature.map.mapfeatures.identify.MapDetailHeader
import no.callelor.feature.map.mapfeatures.identify.ui.MapFeatureItem
import no.callelor.feature.map.mapfeatures.identify.ui.MapFeatureParams
import no.callelor.feature.map.mapfeatures.identify.ui.MapParamsContent
import no.callelor.feltlogger.features.identify.IdentifyViewModel
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.identify_title
import mapresources.Res as MapRes

@Composable
fun IdentifyDetailContent(viewModel: IdentifyViewModel) {
    // Read as a snapshot on each composition, and the when below branches on this same value.
    val mapFeatureData = collectState(viewModel.getStateFlow()).value
    // Remembered here so the list's scroll position survives recompositions of this screen.
    val listState = rememberLazyListState()
    // Shared between the header and the params list
    val selection: MutableState<String?> = remember { mutableStateOf(null) }
    // The status-bar and navigation-bar padding keep the header and body clear of the system bars.
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
        val title = stringResource(Res.string.identify_title)
        MapDetailHeader(
            title,
            mapFeatureData,
            selection,
            viewModel::finish,
            viewModel::intent,
            false,
            viewModel::finish
        )
        // Params get the interactive list and an item gets fixed gray text. Any other value, null
        // included, draws no body, so only the header shows.
        when (mapFeatureData) {
            is MapFeatureParams -> MapParamsContent(
                listState = listState,
                params = mapFeatureData,
                selection = selection,
                onIntent = viewModel::intent,
                onShowDetail = viewModel::showDetail
            )

            is MapFeatureItem -> MapItemContent(
                Modifier,
                stringResource(MapRes.string.identify_item_text),
                color = Color.Gray
            )

            else -> {}
        }
    }
}
