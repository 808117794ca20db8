package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import no.callelor.library.navigation.PaneTransition
import org.koin.mp.KoinPlatform

// What the job pages' entries call their keys' fields and navigation helpers by.

/** The product lines page shows every line: its key names none. */
val ProductLinesKey.productLines get() = ""
val MeasurementTicketsKey.productLine get() = filterTicketIds
val MeasurementTicketDetailsKey.measurementTicket get() = ticketId

/** The organisation's tasks in all its orders, of every type; back pops the page. */
val OrgRemainingTasksKey.shouldPop get() = false
val OrgRemainingTasksKey.project get() = orgNum
val OrgRemainingTasksKey.taskType: String? get() = null

/** Opens the key [route] builds as a pane sliding in from the right. */
fun Any.addSlideInRightPane(slideInFromRightSpec: PaneTransition, route: () -> NavKey) {
    KoinPlatform.getKoin().get<MapNavigator>().keys.add(route())
}

/** Pushes the key [route] builds for the latest volume (null) on the map navigator's stack. */
fun NavKey.navigateWithAnimatedNavHost(withAnimation: Boolean, route: (String?) -> NavKey) {
    KoinPlatform.getKoin().get<MapNavigator>().keys.add(route(null))
}
