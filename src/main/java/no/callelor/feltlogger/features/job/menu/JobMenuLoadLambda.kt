/*
 * Turns one snapshot of job data, login status, map data and dialog intent into a job menu
 * Resource. It returns early with a DefaultSignState when there is no job record or the phase is
 * not Ongoing, and with a deactivation item when the user is not logged in. Otherwise the action
 * handler builds the action items, and a map sheet toggle is added when the map state allows it.
 */
package no.callelor.feltlogger.features.job.menu

import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.datasources.config.DataAvailability
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.MapMode
import no.callelor.feltlogger.datasources.sync.EmptyDataSourceEntry
import no.callelor.feltlogger.features.job.summary.ActionItemFive
import no.callelor.feltlogger.features.job.summary.CurrentJobMenu
import no.callelor.feltlogger.features.job.summary.JobMenuItem
import no.callelor.feltlogger.features.job.summary.OrderSelection
import no.callelor.feltlogger.features.job.summary.SetMapState
import no.callelor.feltlogger.flow.JobDataWrapper
import no.callelor.feltlogger.flow.JobStatusWrapper
import no.callelor.feltlogger.flow.MapData
import no.callelor.library.machine.MachineType as LibraryHandle

internal class JobMenuLoadLambda(
    private val repository: JobMenuRepository,
    private val features: DataAvailability,
) {
    suspend operator fun invoke(
        jobOrigin: Pair<JobDataWrapper, String?>,
        jobStatus: JobStatusWrapper,
        libraryHandle: LibraryHandle?,
        mapData: MapData,
        dialogIntent: DialogIntent,
    ): Resource<out JobMenuItem> {
        val (origin, destinationName) = jobOrigin
        val (selection, pos, action, payload, addressRefreshing) = dialogIntent
        var title: String

        // Without a job record there is nothing to describe, so a DefaultSignState with no text is
        // returned.
        val jobDb = origin.jobDb ?: return DefaultSignState()
        // Every phase other than Ongoing gets only the action handler's description of that phase.
        if (pos != JobPhase.Ongoing) {
            val description = repository.actionHandler.describeState(pos)
            return DefaultSignState(description)
        }
        // A logged-out user gets only the deactivation item, and the sync source lookup and
        // submitAll are skipped.
        if (!jobStatus.isLoggedIn) {
            title = formatTitle(destinationName, jobDb)
            val actionItemSix = repository.actionHandler.buildDeactivation(jobDb, jobStatus.isVsysIdLogin)
            return ContentState(actionItemSix, title = title)
        }
        
        // When data is not available, EmptyDataSourceEntry is passed, so submitAll always receives
        // a source.
        val dataSourceEntry = if (features.isAvailable) {
            repository.syncSources.getSyncSource(jobStatus.deviationResult, jobStatus.orderStatus, jobDb)
        } else {
            EmptyDataSourceEntry
        }
        
        val contains = repository.getOrderRepository().isCached(jobDb.cacheKey)
        val deviationRepo = jobStatus.deviationResult
        
        val actionItems = repository.actionHandler.submitAll(
            jobDb,
            origin,
            jobStatus,
            features,
            deviationRepo,
            dataSourceEntry,
            mapData,
            libraryHandle,
            contains,
            selection,
            action,
            payload,
            addressRefreshing,
        )
        
        var actionItemFive = actionItems.filterIsInstance<ActionItemFive>().firstOrNull()
        // This is false when there is no ActionItemFive or when the chain yields null, so a Full
        // sheet then gets no toggle.
        val isEnabled = actionItemFive?.button?.ui?.isCollapsible ?: false
        title = formatTitle(destinationName, jobDb)
        
        val mapState = mapData.mapState
        var orderSelection: OrderSelection? = null

        if (mapState is JobMapState) {
            val isExpanded = mapState.sheet == MapMode.Full
            // A full sheet only offers collapsing when the first action item allows it
            if (!isExpanded || isEnabled) {
                // The toggle targets the other sheet size: a Full sheet with isEnabled true
                // becomes Collapsed, and any sheet that is not Full becomes Full.
                val sheetState = if (isExpanded) MapMode.Collapsed else MapMode.Full
                val newMapState = mapState.copy(
                    sheet = sheetState
                )

                // orderSelection stays null when the map state is not a JobMapState or when a Full
                // sheet cannot collapse, so CurrentJobMenu then carries no toggle.
                orderSelection = OrderSelection(
                    mapState.isMinimized,
                    SetMapState(newMapState)
                )
            }
        }

        val jobMenuItem = CurrentJobMenu(
            jobDb.name,
            orderSelection,
            actionItems
        )
        
        return ContentState(jobMenuItem, title = title)
    }
}
