/*
 * Renders the detail screen for one identified map feature, driven by the identify view model's
 * state flow. The collected state is resolved to the feature that matches the view model's session
 * key. That feature titles the form and fills a detail sheet, while the view model's finish,
 * intent and openUrl references carry user actions back. When no feature matches, a not-found text
 * takes the sheet's place.
 */
package no.callelor.feltlogger.features.identifydetail

import androidx.compose.foundation.layout.statusBarsPadding as b
import androidx.compose.foundation.layout.fillMaxSize as c
import androidx.compose.foundation.layout.navigationBarsPadding as d
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign as o
import appresources.AppStringKeys
import appresources.featureDetailsTitle
import no.callelor.core.ui.compose.components.text.MapComposables
import no.callelor.core.ui.compose.state.FlowState
import no.callelor.feature.map.mapfeatures.identify.MapFeatureForm
import no.callelor.feature.map.mapfeatures.identify.detail.MapFeatureSheet
import no.callelor.feature.map.mapfeatures.identify.state.MapFeatureEntryWithId
import no.callelor.feature.map.mapfeatures.identify.state.MapFeatureNone
import no.callelor.feature.map.mapfeatures.identify.state.MapFeatureParams
import no.callelor.feltlogger.features.identify.IdentifyViewModel
import no.callelor.feltlogger.features.map.events.ui.components.MapFeatureScreen
import org.jetbrains.compose.resources.stringResource
import sharedresources.KeyLocale
import sharedresources.featureNotFound

@Composable
fun Content(viewModel: IdentifyViewModel) {
    // State is read on each recomposition, so the entry and the isSaved flag follow every new
    // emission.
    val uiState = FlowState.collectAsState(
        flow = viewModel.stateFlow,
    ).value
    // Picks the feature whose id matches the view model's session key.
    val entry = when (uiState) {
        is MapFeatureEntryWithId -> uiState.feature.takeIf { feature ->
            feature.id == viewModel.sessionKey
        }
        is MapFeatureParams -> uiState.features.firstOrNull { feature ->
            feature.id == viewModel.sessionKey
        }
        MapFeatureNone -> null
    }
    // Keyed on sessionKey, so the state is recreated holding the new key when the key changes and
    // is otherwise kept across recompositions.
    val state = remember(viewModel.sessionKey) { mutableStateOf(viewModel.sessionKey) }
    // Fills the screen and pads for both the status and navigation bars.
    Column(Modifier.c().b().d()) {
        // The title falls back to the generic details string whenever no feature matched,
        // including a single entry whose id differs.
        val description = entry?.title ?: stringResource(AppStringKeys.featureDetailsTitle)
        // viewModel::finish fills two callback slots, so both of them end in finish.
        MapFeatureForm.show(description, uiState, state, viewModel::finish, viewModel::intent, false, viewModel::finish)
        // isSaved is false while a parameter list is loading. An entry-with-id state counts as not
        // loading because the cast yields null. With a null entry, the not-found text is shown
        // instead.
        entry?.let { feature ->
            MapFeatureSheet.show(
                modifier = Modifier.weight(1f),
                feature = feature, onIntentReceived = viewModel::intent, onOpenUrl = viewModel::openUrl,
                isSaved = viewModel.isIdentifying() && (uiState as? MapFeatureParams)?.isLoading != true,
                canExpand = true,
                detailContent = { detail, content ->
                    MapFeatureScreen.show(
                        detail = detail,
                        onClose = viewModel::finish,
                        content = content
                    )
                }
            )
        } ?: MapComposables.Text(
            modifier = Modifier,
            text = stringResource(KeyLocale.featureNotFound),
            align = o.g()
        )
    }
}
