/*
 * Feeds the forwarded loading state to MapWorkflowCollector and sends it again whenever the back
 * stack or the map workflow's active context changes.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.snapshotFlow
import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.flow.combine
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.feltlogger.datasources.flow.flow
import no.callelor.feltlogger.datasources.flow.loading

internal suspend fun forwardedLoad(
    forwardedLoadDataSource: ForwardedLoadDataSource,
    backStack: MutableList<NavKey>,
    mapWorkflow: MapBackStack
) {
    // The snapshot pair only triggers emissions: combine drops its value and passes just the
    // loading Boolean on.
    combine(
        snapshotFlow { backStack.toList() to mapWorkflow.activeContext },
        forwardedLoadDataSource.loading.flow()
    ) { _, loading -> loading }
        .collect(MapWorkflowCollector(mapWorkflow, backStack))

}
