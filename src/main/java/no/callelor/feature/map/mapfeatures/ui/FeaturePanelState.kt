package no.callelor.feature.map.mapfeatures.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import no.callelor.feature.map.mapfeatures.directhit.DirectHit
import no.callelor.feature.map.mapfeatures.directhit.Empty
import no.callelor.feature.map.mapfeatures.directhit.HitState
import no.callelor.feature.map.mapfeatures.directhit.TargetHit
import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState
import no.callelor.feature.map.mapfeatures.identify.navigationButton
import no.callelor.feature.map.mapfeatures.identify.show
import no.callelor.feature.map.mapfeatures.ui.details.model.FeatureAction

// The feature sheet shows the identify panel's states: one feature, none, or the list of hits.
typealias FeaturePanelState = HitState
typealias SingleFeatureState = DirectHit
typealias EmptyFeatureState = Empty
typealias FeatureListState = TargetHit

val DirectHit.feature: EditScreenState get() = identifyResult
val TargetHit.features: List<EditScreenState> get() = identifyResults
val TargetHit.sourceId: String get() = sessionId

/** The sheet's top bar: [onBack] closes the sheet, [onAction] gets the actions of the bar. */
@Composable
fun FeatureHeader(
    title: String,
    state: FeaturePanelState,
    selectedId: MutableState<String?>,
    onBack: () -> Unit,
    onAction: (FeatureAction) -> Any?,
) = show(title, state, selectedId, onBack, { onAction(it) ?: Unit })

@Composable
fun NavigationButton(showClose: Boolean, onClick: () -> Unit) = navigationButton(showClose, onClick)
