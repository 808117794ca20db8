/*
 * Writes a chosen MapMode into the sheet of the map source's current JobMapState.
 */
package no.callelor.feltlogger.debuginfo

import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.MapMode

private class MapModeUpdate(
        private val viewModel: MapViewModel,
        private val value: MapMode
) {
    suspend fun invokeSuspend() {
        val currentState = viewModel.mapSource.state.value
        // Emits nothing when the state isn't a JobMapState or already has this sheet, so an
        // unchanged mode causes no extra state emission.
        if (currentState is JobMapState && currentState.sheet != value) {
            viewModel.mapSource.emitState(currentState.copy(sheet = value))
        }
    }
}
