/*
 * Draws the map screen from MapViewModel: each state flow is read through collectState and passed,
 * with remembered callbacks that forward actions and clicks to the view model, into
 * ResourceContent, which shows MapScreenContent once data is present. While data is present, a
 * keyed effect logs the map state name, a background URL hash and a capped list of visible layers
 * to crash reporting. On small screens an error state adds an action bar. A disposable effect
 * calls closeJobs when the screen leaves composition, and the top-level helpers turn a MapState
 * into a log name, job id or job name.
 */
package no.callelor.feltlogger.features.map.legend

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import no.callelor.common.model.DisplayMode
import no.callelor.common.model.ErrorState
import no.callelor.common.model.MapEvent
import no.callelor.common.model.Unauthorized
import no.callelor.common.model.map.MapClick
import no.callelor.core.ui.compose.BackPressHandler
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.ui.components.util.collectState
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.Loading
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.feltlogger.datasources.map.state.NoJobSelected
import no.callelor.feltlogger.datasources.map.state.SectionImageForJob
import no.callelor.feltlogger.features.destinations.FeltLoggLogin
import no.callelor.feltlogger.features.mapevents.MapViewModel
import no.callelor.feltlogger.features.map.ui.menu.FeatureRoute
import no.callelor.feltlogger.features.map.ui.menu.FinishAction
import no.callelor.feltlogger.features.map.ui.menu.MapAction
import no.callelor.feltlogger.features.map.ui.menu.Navigate
import no.callelor.feltlogger.features.map.ui.screen.components.ErrorActionBar
import no.callelor.feltlogger.features.map.ui.screen.components.MapDisabledContent
import no.callelor.library.crashlytics.CalleLorCrashlytics
import org.koin.compose.koinInject

/**
 * A non-null featureRoute replaces the one in the UI model through copy before it reaches
 * MapScreenContent; null keeps the model's own.
 */
@Composable
fun MapScreen(
    mapViewModel: MapViewModel,
    isLargeScreen: Boolean,
    featureRoute: FeatureRoute? = null,
    mapDisable: Boolean = true,
    onMapAction: MapAction = FinishAction
) {
    val uiResult = mapViewModel.uiResult.collectState().value
    val routeState = mapViewModel.routeState.collectState().value
    val features = mapViewModel.features.collectState().value
    val locations = mapViewModel.locations.collectState().value
    val paneSlots = mapViewModel.paneSlots
    val isLoading = mapViewModel.isLoading.collectState().value
    val mapDisabledLargeScreen = mapViewModel.mapDisabledLargeScreen.collectState().value
    val mapState = mapViewModel.mapState.collectState().value
    // Resolved from Koin rather than passed in, so the screen needs a CalleLorCrashlytics binding
    // in the Koin graph.
    val calleLorCrashlytics: CalleLorCrashlytics = koinInject()

    // Keyed on the view model, so the same lambda instance survives recomposition and is rebuilt
    // only when a different view model is passed.
    val onAction = remember(mapViewModel) {
        { action: MapAction -> mapViewModel.onAction(action) }
    }
    val onMapClick = remember(mapViewModel) {
        { mapClick: MapClick -> mapViewModel.onMapClick(mapClick) }
    }

    // Reports the current map state and its visible layers to crash reporting.
    LaunchedEffect(uiResult, mapState, isLargeScreen, mapDisabledLargeScreen) {
        // Nothing is logged when getOrNull yields null; the effect reruns whenever any of its four
        // keys changes.
        val uiModel = uiResult.getOrNull()
        if (uiModel != null) {
            val stateName = mapStateName(mapState)
            mapStateJobId(mapState)
            mapStateJobName(mapState)
            // Only a hash of the URL is logged; for example the string "a" has hash code 97,
            // logged as "61", and negative hash codes keep their minus sign.
            val backgroundHash = hexHash(uiModel.mapData.background.url)
            // Each visible layer becomes id:name:hash:order; joinToString keeps at most 20 entries
            // and appends "..." when there are more, so 25 visible layers log 20 entries plus the
            // marker, and take(900) then caps the whole string at 900 characters.
            calleLorCrashlytics.logMapState(
                stateName,
                backgroundHash,
                uiModel.mapData.overlays.layers.filter { it.visible }
                    .joinToString(limit = 20, truncated = "...") { layer ->
                        "${layer.id}:${layer.name}:${hexHash(layer.source)}:${layer.order}"
                    }.take(900)
            )
        }
    }

    // Only Unauthorized events are handled, by navigating to the login destination through
    // onAction; every other event is ignored.
    val onEvent = remember(onAction) {
        { event: MapEvent ->
            if (event == Unauthorized) {
                onAction(Navigate(FeltLoggLogin()))
            }
        }
    }

    // The event handler is passed unless uiResult is an ErrorState whose displayMode is
    // Notification; a non-error result casts to null, which differs from Notification, so it also
    // gets the handler.
    ResourceContent(
        uiResult,
        onEvent = if ((uiResult as? ErrorState)?.displayMode != DisplayMode.Notification) onEvent else null,
        content = {
            val uiModel = uiResult.requireData()
            MapScreenContent(
                Modifier.fillMaxSize(),
                if (featureRoute != null) uiModel.copy(featureRoute = featureRoute) else uiModel,
                routeState,
                features,
                locations,
                mapViewModel.mapController,
                paneSlots,
                isLoading,
                mapDisabledLargeScreen,
                isLargeScreen,
                onAction,
                onMapAction,
                onMapClick
            )
            BackPressHandler(mapDisable && uiModel.isExpanded) {
                // Active only when mapDisable is true and the model is expanded; a back press then
                // sends FinishAction to the view model.
                onAction(FinishAction)
            }
            MapDisabledContent(mapDisabledLargeScreen, isLargeScreen)
        }
    )

    // The bar sits outside ResourceContent and is drawn only on small screens while uiResult is an
    // error.
    if (!isLargeScreen && uiResult is ErrorState) {
        ErrorActionBar(onAction, onMapAction)
    }

    // The constant key means the effect is created once when MapScreen enters composition and
    // disposed only when it leaves, even if mapViewModel changes.
    DisposableEffect("map_screen_dispose") {
        MapScreenDisposable(mapViewModel)
    }
}

/**
 * A when expression without else must cover every MapState subtype, so adding a subtype fails to
 * compile until it gets a name here.
 */
fun mapStateName(mapState: MapState): String = when (mapState) {
    Loading -> "loading"
    NoJobSelected -> "no_job_selected"
    is JobMapState -> "job"
    is SectionImageForJob -> "map_section_image_for_job"
}

/**
 * Only the two job-bearing states yield an id; Loading, NoJobSelected and any other state give
 * null.
 */
fun mapStateJobId(mapState: MapState): String? = when (mapState) {
    is JobMapState -> mapState.jobId
    is SectionImageForJob -> mapState.jobId
    else -> null
}

fun mapStateJobName(mapState: MapState): String? = when (mapState) {
    is JobMapState -> mapState.jobName
    is SectionImageForJob -> mapState.jobName
    else -> null
}

/** Hexadecimal form of the string's hash code. */
fun hexHash(value: String): String = value.hashCode().toString(16)
