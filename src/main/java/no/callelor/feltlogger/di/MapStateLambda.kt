/*
 * Suspending callable that asks the map state repository to expand its sheet.
 */
package no.callelor.feltlogger.di

import no.callelor.feltlogger.datasources.map.state.MapStateRepository

internal class MapStateLambda(
    private val mapStateDataSource: MapStateRepository
) {
    suspend operator fun invoke() {
        mapStateDataSource.expandSheet()
    }
}
