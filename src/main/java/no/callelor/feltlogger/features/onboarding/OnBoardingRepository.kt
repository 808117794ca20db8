/*
 * Drives the onboarding drawer by merging library items, settings selections, a loading flag and a
 * step index into a DrawerState built by PermissionChecker. handleIntent turns drawer taps into
 * navigation events, or into a directory pick whose path is saved as the name in settings. The
 * loading flag is the state the two share: handleIntent raises it around the save, and the state
 * flow re-emits on each change.
 */
package no.callelor.feltlogger.features.onboarding

import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.openDirectoryPicker
import io.github.vinceglb.filekit.path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import no.callelor.common.Logger
import no.callelor.common.model.ContentState
import no.callelor.common.model.Resource
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.repository.MapLayerRepository
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.features.destinations.FinishPage
import no.callelor.feltlogger.features.destinations.PickSkogDataClient
import no.callelor.feltlogger.features.onboarding.permissions.ActionWrapper
import no.callelor.feltlogger.features.onboarding.permissions.DrawerItem
import no.callelor.feltlogger.features.onboarding.permissions.DrawerState
import no.callelor.feltlogger.features.onboarding.permissions.NavigateBack
import no.callelor.feltlogger.features.onboarding.permissions.NavigateHome
import no.callelor.feltlogger.features.onboarding.permissions.Next
import no.callelor.feltlogger.features.onboarding.permissions.OpenUrl
import no.callelor.feltlogger.features.onboarding.permissions.PermissionChecker
import no.callelor.feltlogger.features.settings.settings.SettingsInteractor
import no.callelor.library.items.LibraryItemStore

class OnBoardingRepository(
    private val onboardingSteps: PermissionChecker,
    private val connectivity: LibraryItemStore,
    private val userSettings: SettingsInteractor,
    private val navigationEvents: EventChannel,
    private val mapDataLoader: SettingsStore,
    private val storage : MapLayerRepository,
) {
    private val logTag: String = "OnBoardingRepository"

    /**
     * Step index passed to loadItems; it starts at 0.
     */
    private val stepCounter = MutableStateFlow(0)

    /**
     * Part of the combine, so each toggle rebuilds the drawer state with loading set to true or
     * false.
     */
    private val loadingFlag = MutableStateFlow(false)

    /**
     * combine waits until every source has emitted once, then recomputes on any change. flowOn
     * moves that work, including loadItems, to Dispatchers.Default. transformLatest runs in the
     * collector's context and cancels a pending emit when a newer state arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val state: Flow<Resource<DrawerState>> =
        combine(
            connectivity.observe(),
            userSettings.observeSelections(),
            loadingFlag,
            stepCounter
        ) { libraryItem, settingsState, loading, step ->
            ContentState(onboardingSteps.loadItems(step, libraryItem, settingsState, loading))
        }.flowOn(Dispatchers.Default)
            .transformLatest { resource ->
                Logger.d(logTag, "Emitting state")

                emit(resource)
            }

    /**
     * Suspends until the action completes; for OpenUrl that includes waiting for the user to close
     * the directory picker.
     */
    suspend fun handleIntent(intent: DrawerItem) {
        Logger.d(logTag, "Intent: $intent")

        // Home and back both end the onboarding (not to be shown again) before sending their
        // navigation event.
        when (intent) {
            NavigateHome -> {
                mapDataLoader.setOnboardingComplete(false)
                navigationEvents(FinishPage)
            }

            NavigateBack -> {
                mapDataLoader.setOnboardingComplete(false)
                navigationEvents(PickSkogDataClient(true, true, true))
            }

            is OpenUrl -> {
                // Opens the directory picker at intent.uri when it is set, otherwise at the
                // picker's default location; cancelling yields a null path.
                val name = FileKit.openDirectoryPicker(directory = intent.uri?.let(::PlatformFile))?.path

                if (name == null) {
                    // On cancel, the current location status is stored and the loading flag is
                    // never raised.
                    storage.storeLocation(onboardingSteps.loadLocationStatus())
                    return
                }
                // Raised only after a directory was picked; finally lowers it even if saveName
                // throws, and the exception still reaches the caller.
                loadingFlag.emit(true)

                try {
                    userSettings.saveName(name)
                } finally {
                    loadingFlag.emit(false)
                }
            }

            Next -> {
                // Nothing happens here beyond logging.
                Logger.d(logTag, "Intent Next handled in UI")
            }

            is ActionWrapper -> {
                // The wrapped action is sent as-is, with no settings change.
                navigationEvents(intent.action)
            }
        }
    }
}
