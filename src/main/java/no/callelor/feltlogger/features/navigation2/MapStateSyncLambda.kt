/*
 * Combines the job flow from mapContextDataSource with the blending flow through
 * NonSelectedMapItemPredicate into a Boolean. MapBlendingCollector then adds or drops the
 * elevation profile step.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import no.callelor.feature.map.datasources.JobFlowProvider
import no.callelor.feltlogger.datasources.map.state.MapStateRepository

internal suspend fun mapStateSync(
    mapContextDataSource: JobFlowProvider,
    mapsGraphicsBlendingFlow: Flow<Boolean>,
    backStack: MutableList<NavKey>,
    mapStateDataSource: MapStateRepository,
) {
    // distinctUntilChanged drops repeated results, so the collector only runs when the combined
    // value changes.
    mapContextDataSource.flow()
        .combine(mapsGraphicsBlendingFlow, ::NonSelectedMapItemPredicate)
        .distinctUntilChanged()
        .collect(MapBlendingCollector(backStack, mapStateDataSource))
}
