/*
 * Passes each true value on to the downstream Boolean collector and drops every false one.
 */
package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only values that are true
 */
class FilteringCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		// Each value must be a non-null Boolean, or this cast throws.
		if (value as Boolean) {
			downstream.emit(value)
		}
	}
}
