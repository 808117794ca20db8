package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Boolean flow with values that abides to [FilteringCollector] constraint
 */
class WrappedBooleanFlow<T>(private val source: Flow<T>) : Flow<Boolean> {
	/**
	 * The downstream only ever receives true. False values are swallowed.
	 */
	override suspend fun collect(downstream: FlowCollector<Boolean>) {
		source.collect(FilteringCollector(downstream))
	}
}
