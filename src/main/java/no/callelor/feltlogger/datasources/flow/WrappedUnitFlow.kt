package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] with unit values aka where only signals are important, not contents
 */
class WrappedUnitFlow<T>(private val source: Flow<T>) : Flow<Unit> {
	override suspend fun collect(downstream: FlowCollector<Unit>) {
		// Each source value becomes one Unit. Completion and errors pass through.
		source.collect(UnitCollector(downstream))
	}
}
