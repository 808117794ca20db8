package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] mapping values to unit ([kotlin.Unit])
 */
class UnitCollector<T>(private val next: FlowCollector<Unit>) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		// The value is ignored, so repeated values still each emit Unit.
		next.emit(Unit)
	}

}
