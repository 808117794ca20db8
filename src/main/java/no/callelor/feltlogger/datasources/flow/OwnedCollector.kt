/*
 * Unwraps owned values for a downstream collector, turning the unowned null state into the owner's
 * idle value.
 */
package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.FlowCollector

internal class OwnedCollector<T>(
    private val downstream: FlowCollector<T>,
    private val owner: OwnedStateFlow<T>,
) : FlowCollector<Owned<T>?> {
    override suspend fun emit(value: Owned<T>?) {
        downstream.emit(value?.value ?: owner.idle)
    }
}
