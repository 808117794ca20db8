package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import no.callelor.common.Logger
import no.callelor.common.model.navigation.EventChannel
import no.callelor.feature.file.FeatureLoader
import no.callelor.feature.file.FileKind
import no.callelor.feature.map.events.MapEventDataSource
import no.callelor.feature.service.NavigateExternalService
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.features.destinations.DefaultDestination
import no.callelor.feltlogger.features.destinations.FileViewer
import no.callelor.feltlogger.features.destinations.OpenLocalFile
import no.callelor.feltlogger.features.destinations.VolumeHistory
import no.callelor.feltlogger.features.destinations.VolumeHistoryDetail
import no.callelor.feltlogger.features.destinations.ZippedFile
import no.callelor.library.navigation.PaneTransition

/** The navigation host's work on the back stack: push a destination's screen, go back, clear. */
object MapStateSuspendHelper {
    suspend fun navigateTo(backStack: MutableList<NavKey>, destination: DefaultDestination, mapStateDataSource: MapStateRepository) {
        // The volume history and its loads open over the overview (or history) that lists them, so Back walks back to it.
        if (destination is VolumeHistory || destination is VolumeHistoryDetail) destination.toNavKey()?.let { backStack.add(it) }
        else addMapStep(backStack, destination, mapStateDataSource)
    }

    /**
     * Back: removes the pane the user sees on top (see [findAnchorIndex]), else brings the map back from its minimized
     * state or map section. Sheets and dialogs show only over the top of the stack: one under a page (the client picker
     * under the login it opened) is hidden, so the top page goes.
     */
    suspend fun popBackStack(backStack: MutableList<NavKey>, mapStateDataSource: MapStateRepository, mapEventDataSource: MapEventDataSource, byBack: Boolean = false) {
        when (val anchor = findAnchorIndex(backStack, mapStateDataSource.state.value)) {
            is RemoveAtAction -> backStack.removeAt(
                if (backStack.drop(anchor.index + 1).any { presentationOf(it) != PaneTransition.Dialog && presentationOf(it) != PaneTransition.BottomSheet }) backStack.lastIndex else anchor.index
            ).let { if (!byBack) closePickersOf(backStack, it) }
            MapPopAction -> mapStateDataSource.isMapImageReady()
            NoneAction -> Logger.debug("NavHost", "Nothing to go back from")
        }
    }

    /**
     * A login page that finishes (FinishPage, after the login) takes the pickers it was opened from with it: the login-method
     * picker and the client picker. Back from a login (the window's or the page's) returns to the picker.
     */
    private fun closePickersOf(backStack: MutableList<NavKey>, removed: NavKey) {
        if (removed !is LoginSkogDataClientKey && removed !is LoginVsysIDClientKey) return
        while (backStack.lastOrNull().let { it is PickVsysIDLoginMethodKey || it is PickSkogDataClientKey }) backStack.removeAt(backStack.lastIndex)
    }

    suspend fun handleBackNavigation(backStack: MutableList<NavKey>, mapStateDataSource: MapStateRepository, mapEventDataSource: MapEventDataSource) =
        popBackStack(backStack, mapStateDataSource, mapEventDataSource, byBack = true)

    /** Leaves only the root of the back stack. */
    fun clearBackStack(backStack: MutableList<NavKey>, mapEventDataSource: MapEventDataSource) {
        while (backStack.size > 1) backStack.removeAt(backStack.lastIndex)
    }

    /** Shows an image or PDF in the file viewer and a zip's files on the zipped file page; any other file opens in its desktop program. */
    suspend fun openLocalFile(
        openLocalFileService: FeatureLoader,
        message: OpenLocalFile,
        navigateExternalService: NavigateExternalService,
        navigateToService: EventChannel,
    ) = when (openLocalFileService.detectFileKind(message.localFilePath)) {
        FileKind.Image, FileKind.PDF -> navigateToService.navigate(FileViewer(message.fileName, message.localFilePath, message.actionDestination))
        FileKind.Zip -> navigateToService.navigate(ZippedFile(message.fileName, message.localFilePath))
        else -> navigateExternalService.openFile(message.localFilePath)
    }
}

/** Pushes the screen of [destination] (see [pushKey]) and opens a collapsed job sheet so it shows. */
suspend fun addMapStep(backStack: MutableList<NavKey>, destination: DefaultDestination, mapStateDataSource: MapStateRepository) {
    val key = destination.toNavKey() ?: return Logger.warn("NavHost", "No screen shows $destination")
    // The login chosen in the login-method picker takes the picker's place: back from it goes to the page beneath.
    if ((key is LoginSkogDataClientKey || key is LoginVsysIDClientKey) && backStack.lastOrNull() is PickVsysIDLoginMethodKey) backStack.removeAt(backStack.lastIndex)
    pushKey(backStack, key)
    mapStateDataSource.expandCollapsedSheet()
}
