/*
 * Routes every event from the EventChannel to one NavigationEffectHandler. The handler also holds
 * the channel itself, the back stack, the map event and state sources, the session seeder, the
 * permission requester, the file loader, external navigation, analytics and crashlytics. The
 * handler is built once and reused for each event.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.flow.collectLatest
import no.callelor.common.model.navigation.EventChannel
import no.callelor.feature.service.NavigateExternalService as ExternalNavigationService
import no.callelor.feature.file.FeatureLoader
import no.callelor.feature.map.events.MapEventDataSource
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.vsysid.VsysIDGoSessionSeeder
import no.callelor.library.analytics.CalleLorAnalytics
import no.callelor.library.crashlytics.CalleLorCrashlytics
import no.callelor.library.device.permissions.PermissionAndSystemSettingRequester as PermissionAndSettingsRequester

internal suspend fun navigationServices(
    navigateToService: EventChannel,
    backStack: MutableList<NavKey>,
    mapEventDataSource: MapEventDataSource,
    mapStateDataSource: MapStateRepository,
    vsysIDSessionSeeder: VsysIDGoSessionSeeder,
    requestPermissionAndSystemSetting: PermissionAndSettingsRequester,
    openLocalFileService: FeatureLoader,
    navigateExternalService: ExternalNavigationService,
    calleLorAnalytics: CalleLorAnalytics,
    calleLorCrashlytics: CalleLorCrashlytics
) {
    // collectLatest cancels the handling of an event as soon as a newer one arrives, so a slow
    // effect cannot delay later navigation. Any effect that must not be cut short has to tolerate
    // this cancellation.
    navigateToService.events()
        .collectLatest(
            NavigationEffectHandler(
                navigateToService,
                backStack,
                mapEventDataSource,
                mapStateDataSource,
                vsysIDSessionSeeder,
                requestPermissionAndSystemSetting,
                openLocalFileService,
                navigateExternalService,
                calleLorAnalytics,
                calleLorCrashlytics
            )
        )
}
