package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that emits `true` when the config is non-null AND has coverable org-numbers.
 */
class NonEmptyCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<VsysIDLoginConfig?> {
    override suspend fun emit(value: VsysIDLoginConfig?) {
        // A null config, a null org list and an empty list all emit false.
        downstream.emit(value?.coverableOrgNums?.isNotEmpty() == true)
    }
}
