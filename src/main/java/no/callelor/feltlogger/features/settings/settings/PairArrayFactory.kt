/*
 * Supplies empty arrays sized to a given array of flows.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.Flow
import no.callelor.feltlogger.datasources.features.DataAvailability

class PairArrayFactory(
    private val flows: Array<Flow<Pair<String, DataAvailability>>>,
) : () -> Array<Pair<String, DataAvailability>?> {
    /**
     * Each call returns a new array filled with nulls, one slot per flow, so three flows give
     * three nulls.
     */
    override operator fun invoke(): Array<Pair<String, DataAvailability>?> =
        arrayOfNulls(flows.size)
}
