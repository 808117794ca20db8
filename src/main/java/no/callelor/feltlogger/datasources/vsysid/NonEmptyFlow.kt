package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that tells whether each upstream config has any coverable org numbers.
 */
class NonEmptyFlow(
    private val upstream: Flow<VsysIDLoginConfig?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each upstream config becomes exactly one Boolean, and a null config becomes false.
        upstream.collect(NonEmptyCollector(collector))
    }
}
