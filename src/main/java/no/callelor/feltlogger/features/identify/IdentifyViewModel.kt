/*
 * Drives an identify screen: it takes its map context from the navigation key, exposes repository
 * feature state for that map, and sends user actions to the repository or the back stack.
 * identifyWith, handleIntent and requestIdentify act only while this screen's key is on top of the
 * back stack. Until the repository emits, state holds a loading placeholder with no feature and no
 * sections, and the repository flow is collected only while something subscribes.
 */
package no.callelor.feltlogger.features.identify

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.map.MapContext
import no.callelor.common.model.message.EventChannel
import no.callelor.feature.map.mapfeatures.presentation.intent.model.MapFeatureItem
import no.callelor.feature.map.mapfeatures.presentation.intent.model.ReportConfirmIntent
import no.callelor.feature.map.mapfeatures.presentation.state.MapFeatureEntry
import no.callelor.feature.map.mapfeatures.presentation.state.MapFeatureParams
import no.callelor.feltlogger.core.viewmodel.BaseViewModel
import no.callelor.feltlogger.features.mapevents.MapIdentifyRepository
import no.callelor.feltlogger.features.map.ui.menu.IdentifyIntentWrapper
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.features.navigation2.MapIdentifyDetailKey
import no.callelor.feltlogger.features.navigation2.MapIdentifyKey
import no.callelor.feltlogger.features.navigation2.NavScreenConfig
import no.callelor.feltlogger.features.destinations.OpenUrl

class IdentifyViewModel(
    key: NavScreenConfig,
    useCase: MapIdentifyRepository,
    backStack: MapBackStack,
    messageFlow: EventChannel,
) : BaseViewModel() {

    private val session: NavScreenConfig = key
    /**
     * Only MapIdentifyKey and MapIdentifyDetailKey carry a context; any other key throws
     * IllegalStateException during construction.
     */
    val context: MapContext = when (key) {
        is MapIdentifyKey -> key.context
        is MapIdentifyDetailKey -> key.context
        else -> throw IllegalStateException("Identify requires a session key")
    }
    private val reportUseCase: MapIdentifyRepository = useCase

    // ✅ Back stack used for navigation checks and steps
    private val backStack: MapBackStack = backStack

    // ✅ Message bus for posting AppMessages
    private val messageFlow: EventChannel = messageFlow

    /**
     * Starts true and is cleared only by a ReportConfirmIntent; as Compose state, composables
     * reading isIdentifying() recompose on the change.
     */
    private var identifying by mutableStateOf(true)

    @JvmName("applyIdentifying")
    private fun setIdentifying(value: Boolean) {
        identifying = value
    }

    // ------------------------------------------------------------
    // Feature state
    // ------------------------------------------------------------
    val state: StateFlow<MapFeatureEntry> =
        reportUseCase
            .createFlow(context.mapId())
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = MapFeatureParams(
                    mapId = context.mapId(),
                    featureId = null,
                    sections = emptyList(),
                    isLoading = true,
                ),
            )

    fun identifyWith(
        resultId: String?,
    ) {
        viewModelScope.launch {
            // The top check runs when the coroutine starts, not at call time; a null resultId is
            // passed on unchanged.
            if (backStack.isTop(session) )
                backStack.addStep(context, resultId)
        }
    }

    fun handleIntent(intent: MapFeatureItem) {
        viewModelScope.launch {
            if (backStack.isTop(session)) {
                // Cleared before handleAction, so isIdentifying() is already false while the
                // repository processes the confirm.
                if (intent is ReportConfirmIntent) setIdentifying(false)
                val identifyWrapper =
                    IdentifyIntentWrapper(intent)
                reportUseCase.handleAction(identifyWrapper)
            }
        }
    }

    fun getSessionKey(): String? {
        // Null unless the session is a detail key.
        return (session as? MapIdentifyDetailKey)?.resultId
    }

    fun postMessage(url: String) {
        // No back-stack check here, so the OpenUrl message is dispatched even when this screen is
        // not on top.
        messageFlow.dispatch(OpenUrl(url))

    }

    // Only acts when this screen is on top of the back stack
    fun requestIdentify() {
        // Checked synchronously, unlike identifyWith and handleIntent, which check inside a
        // launched coroutine.
        if (backStack.isTop(session)) {
            messageFlow.requestIdentify()
        }
    }

    fun isIdentifying(): Boolean = identifying
}
