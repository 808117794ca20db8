/*
 * Delegates collection to the source flow, passing each value through a WrappedFlowCollector
 * around the caller's collector.
 */
package no.callelor.feltlogger.di

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WrappedFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(WrappedFlowCollector(collector))
    }
}
