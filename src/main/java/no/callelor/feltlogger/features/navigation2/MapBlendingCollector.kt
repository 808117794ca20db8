/*
 * Keeps MapElevationProfileKey on the back stack only while the incoming Boolean is true. A true
 * value adds the MapElevationProfile step through addMapStep, and a false value removes every
 * matching entry.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.features.destinations.MapElevationProfile

internal class MapBlendingCollector(
    private val backStack: MutableList<NavKey>,
    private val mapStateDataSource: MapStateRepository
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        when {
            value -> {
                // The contains check stops a repeated true from stacking a second elevation
                // profile entry.
                if (!backStack.contains(MapElevationProfileKey)) {
                    addMapStep(
                        backStack,
                        MapElevationProfile,
                        mapStateDataSource
                    )
                }
            }

            else -> {
                backStack.removeAll { key ->
                    key == MapElevationProfileKey
                }
            }
        }
    }
}
