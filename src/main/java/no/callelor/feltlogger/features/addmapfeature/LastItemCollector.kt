/*
 * Calls the repository's resetEventSent each time a true value arrives and ignores false values.
 */
package no.callelor.feltlogger.features.addmapfeature

import kotlinx.coroutines.flow.FlowCollector

internal class LastItemCollector(
    private val viewModel: ItemListViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) viewModel.repository.resetEventSent()
    }
}
