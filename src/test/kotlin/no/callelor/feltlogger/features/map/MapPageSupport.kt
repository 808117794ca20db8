package no.callelor.feltlogger.features.map

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.runBlocking
import no.callelor.designsystem.compose.ui.AppTheme
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.debuginfo.MapViewModel
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.features.job.order.AddJob
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.features.navigation2.MapKey
import no.callelor.feltlogger.features.navigation2.MapToolbar
import org.koin.mp.KoinPlatform
import org.jetbrains.compose.resources.StringResource
import no.callelor.common.model.resources.ResourceProvider

/** Adds [orderId] of the seeded organisation to this machine and makes it the current job, as picking it in the job list does. */
internal fun pickJob(orderId: String, role: ItemStatus = ItemStatus.NotSet) = runBlocking {
    val koin = KoinPlatform.getKoin()
    val jobs = koin.get<SkogJobSource>()
    koin.get<JobFetcher>().addJob(AddJob(orderId, "910000001", orderId, "", "", "", 1, 0L, null, false, false))
    jobs.assignmentStore.currentJob = jobs.getJob(orderId, "910000001").copy(role = role)
    koin.get<MapStateRepository>().refreshCurrentJob()
    koin.get<MapBackStack>().updateOrder("910000001", orderId)
}

/** The map page less its ArcGIS panel (its toolbar over the map's view model), with the pages [keys] over it (in the program's [panes]). */
internal fun ComposeContentTestRule.showMap(orderId: String, vararg keys: NavKey, panes: Boolean = false): MapViewModel {
    pickJob(orderId)
    val map = KoinPlatform.getKoin().get<MapViewModel>()
    AppHarness.backStack.clear()
    AppHarness.backStack.addAll(listOf(MapKey, *keys))
    setContent {
        AppTheme {
            Column {
                val menu by map.menu.collectAsState()
                MapToolbar(menu, map::onAction)
                if (AppHarness.backStack.lastOrNull() != MapKey) AppHarness.Navigation(panes)
            }
        }
    }
    return map
}

/** The words of [res] as the program's resources give them. */
internal fun text(res: StringResource) = runBlocking { KoinPlatform.getKoin().get<ResourceProvider>().resolve(res) }
