package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.map.state.MapMode

/**
 * Invokes the current callback of [currentOnSettled] for each emitted [MapMode] that is in [allowedValues].
 */
internal class AllowedValueCollector(
    private val allowedValues: Set<MapMode>,
    private val currentOnSettled: State<(MapMode) -> Unit>
) : FlowCollector<MapMode> {
    override suspend fun emit(value: MapMode) {
        // Values outside allowedValues are dropped silently; an empty set drops every emission.
        if (value in allowedValues) {
            // Reading the State on each emission runs the latest callback, not the one present at
            // construction.
            currentOnSettled.value.invoke(value)
        }
    }
}
