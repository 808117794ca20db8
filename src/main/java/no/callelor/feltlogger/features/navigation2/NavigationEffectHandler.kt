/*
 * Turns each navigation message into an effect. Every NavDestination is first logged to analytics,
 * crash logs and the app logger. Then its clear or pop-once flag trims the shared backStack. Last,
 * a branch for its type either changes the stack through MapStateSuspendHelper or passes the
 * request on to the permission, file-loading or external navigation service.
 * NavigationEffectHandler binds all the collaborators into a suspend lambda, so a caller passes
 * only the message.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import no.callelor.common.Logger
import no.callelor.common.model.navigation.AppMessage
import no.callelor.common.model.navigation.EventChannel
import no.callelor.feature.map.events.MapEventDataSource
import no.callelor.feature.file.FeatureLoader
import no.callelor.feature.service.NavigateExternalService
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.vsysid.VsysIDGoSessionSeeder
import no.callelor.feltlogger.features.destinations.AccountDestination
import no.callelor.feltlogger.features.destinations.DefaultDestination
import no.callelor.feltlogger.features.destinations.FinishPage
import no.callelor.feltlogger.features.destinations.NavDestination
import no.callelor.feltlogger.features.destinations.OpenFileExternal
import no.callelor.feltlogger.features.destinations.OpenLocalFile
import no.callelor.feltlogger.features.destinations.OpenUrl
import no.callelor.feltlogger.features.destinations.PermissionAndSetting
import no.callelor.feltlogger.features.destinations.PopEntireBackStack
import no.callelor.feltlogger.features.destinations.SaveFileAs
import no.callelor.feltlogger.features.destinations.ShareFile
import no.callelor.feltlogger.features.destinations.ShareLocation
import no.callelor.feltlogger.features.destinations.ShareMultipleFiles
import no.callelor.feltlogger.features.destinations.toScreen
import no.callelor.library.analytics.CalleLorAnalytics
import no.callelor.library.crashlytics.CalleLorCrashlytics
import no.callelor.library.device.permissions.PermissionAndSystemSettingRequester

internal suspend fun handleNavigationEffect(
    message: AppMessage,
    navigateToService: EventChannel,
    backStack: MutableList<NavKey>,
    mapEventDataSource: MapEventDataSource,
    mapStateDataSource: MapStateRepository,
    vsysIDSessionSeeder: VsysIDGoSessionSeeder,
    requestPermissionAndSystemSetting: PermissionAndSystemSettingRequester,
    openLocalFileService: FeatureLoader,
    navigateExternalService: NavigateExternalService,
    calleLorAnalytics: CalleLorAnalytics,
    calleLorCrashlytics: CalleLorCrashlytics
) {
    // Resets the channel on every call, before the type check, so it is reset even when the
    // message is then rejected.
    navigateToService.reset()
    // Any AppMessage that is not a NavDestination stops here with an IllegalStateException from
    // error(), and nothing below runs.
    if (message !is NavDestination) error("Navigation does not belong to module")
    // toScreen can return null, and then the analytics and crash-log entries are skipped while the
    // Logger line below still runs.
    message.toScreen(null)?.let { feature ->
        calleLorAnalytics.logEvent(feature)
        val name = feature.name
        feature.parameters
        calleLorCrashlytics.log(name)
    }
    Logger.info("NavHost", "Navigate to destination: $message")

    // The flag step runs before the branch below, and isClearBackStack wins when both flags are
    // set. For example, a DefaultDestination with isPopOnce is popped once and then navigated to,
    // so it takes the place of the top entry.
    if(message.isClearBackStack) {
        MapStateSuspendHelper.clearBackStack(backStack, mapEventDataSource)
    } else if(message.isPopOnce) {
        MapStateSuspendHelper.popBackStack(backStack, mapStateDataSource, mapEventDataSource)
    }

    when(message) {
        // Pops no matter what the flags above did, so a FinishPage with isPopOnce set ends up two
        // entries shorter.
        FinishPage -> {
            MapStateSuspendHelper.popBackStack(backStack, mapStateDataSource, mapEventDataSource)
        }
        PopEntireBackStack -> {
            Logger.debug("NavHost", "Pop entire stack")
            // Clears the stack again even if isClearBackStack already did.
            MapStateSuspendHelper.clearBackStack(backStack, mapEventDataSource)
        }
        is AccountDestination -> {
            val stack = backStack
            val isActiveEditMap = stack.any { it is EditMapFeatureKey }
            // Account destinations are not handled here and always fail.
            throw NullPointerException()
        }
        is  DefaultDestination -> {
            // Only this branch passes the message itself to the helper, together with the map
            // state repository.
            MapStateSuspendHelper.navigateTo(backStack, message, mapStateDataSource)
        }
        is PermissionAndSetting -> {
            // Passes along only the request carried by the message and leaves the back stack as it
            // is.
            requestPermissionAndSystemSetting.request(message.request)
        }
        is OpenLocalFile -> {
            // Gets both the external service and the event channel, so the helper can send its
            // result either way.
            MapStateSuspendHelper.openLocalFile(
                openLocalFileService,
                message,
                navigateExternalService,
                navigateToService,
            )
        }
        is OpenUrl -> {
            // From this branch to the end, each case hands off to the external service and leaves
            // the back stack as the flag step left it.
            navigateExternalService.openUrl(message.url)
        }
        is OpenFileExternal -> {
            navigateExternalService.openFile(message.localFilePath)
        }
        is ShareFile -> {
            run {
                val link = message.localFilePath
                message.fileName
                message.addCalleLorEmail
                // Only the local path is passed on to the share call.
                navigateExternalService.shareFile(link)
            }
        }
        is SaveFileAs -> {
            run {
                navigateExternalService.saveFileAs(
                    message.filePath
                )
            }
        }
        is ShareLocation -> {
            // The coordinates go to the service in latitude-then-longitude order.
            navigateExternalService.shareLocation(
                message.lat,
                message.long
            )
        }
        is ShareMultipleFiles -> {
            val link = message.files
            message.subject
            message.info
            message.addCalleLorEmail
            // Only the file list is passed on, as a single share request.
            navigateExternalService.shareFiles(
                link
            )
        }
    }
}

/** Handles each navigation message with [handleNavigationEffect]. */
internal fun NavigationEffectHandler(
    navigateToService: EventChannel,
    backStack: MutableList<NavKey>,
    mapEventDataSource: MapEventDataSource,
    mapStateDataSource: MapStateRepository,
    vsysIDSessionSeeder: VsysIDGoSessionSeeder,
    requestPermissionAndSystemSetting: PermissionAndSystemSettingRequester,
    openLocalFileService: FeatureLoader,
    navigateExternalService: NavigateExternalService,
    calleLorAnalytics: CalleLorAnalytics,
    calleLorCrashlytics: CalleLorCrashlytics
): suspend (AppMessage) -> Unit = { message ->
    handleNavigationEffect(
        message, navigateToService, backStack, mapEventDataSource, mapStateDataSource, vsysIDSessionSeeder,
        requestPermissionAndSystemSetting, openLocalFileService, navigateExternalService, calleLorAnalytics, calleLorCrashlytics
    )
}
