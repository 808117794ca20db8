package no.callelor.feature.map.mapfeatures.identify.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import no.callelor.feature.map.mapfeatures.directhit.HitListScreen
import no.callelor.feature.map.mapfeatures.identify.toIdentifyAction
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureItem as IdentifyAction

typealias MapFeatureParams = no.callelor.feature.map.mapfeatures.identify.state.MapFeatureParams

/** A session that found a single feature. */
typealias MapFeatureItem = no.callelor.feature.map.mapfeatures.identify.state.MapFeatureEntryWithId

/** The hit list of an identify session: a tap on a hit opens its detail; its buttons become identify actions. */
@Composable
fun MapParamsContent(
    listState: LazyListState,
    params: MapFeatureParams,
    selection: MutableState<String?>,
    onIntent: (IdentifyAction) -> Unit,
    onShowDetail: (String?) -> Unit,
) {
    val query = remember { mutableStateOf("") }
    HitListScreen(
        modifier = Modifier,
        listState = listState,
        hits = params.toHits(),
        query = query,
        onGeometry = { action -> onIntent(action.toIdentifyAction()) },
        onSelected = { id ->
            selection.value = id
            onShowDetail(id)
        },
    )
}
