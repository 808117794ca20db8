package no.callelor.feltlogger.features.identifydetail

import androidx.compose.ui.text.style.TextAlign
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureItem
import no.callelor.feltlogger.features.identify.IdentifyViewModel

// The identify view model by the names its sheets call it.
internal fun IdentifyViewModel.getStateFlow() = state

internal val IdentifyViewModel.stateFlow @JvmName("stateFlowOf") get() = state

internal val IdentifyViewModel.sessionKey: String? get() = getSessionKey()

/** Closes the sheet, back to the map. */
internal fun IdentifyViewModel.finish() = requestIdentify()

internal fun IdentifyViewModel.intent(item: MapFeatureItem) = handleIntent(item)

internal fun IdentifyViewModel.showDetail(resultId: String?) = identifyWith(resultId)

internal fun IdentifyViewModel.openUrl(url: String) = postMessage(url)

internal fun TextAlign.Companion.g(): TextAlign = Center
