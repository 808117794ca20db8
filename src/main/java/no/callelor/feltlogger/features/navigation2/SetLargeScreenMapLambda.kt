/*
 * Forwards the large-screen map flag unchanged to the repository's setLoading and suspends until
 * that call returns.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.datasources.map.state.MapStateRepository

internal suspend fun setLargeScreenMapLambda(mapStateDataSource: MapStateRepository, largeScreenMapDisabled: Boolean) {
    mapStateDataSource.setLoading(largeScreenMapDisabled)
}
