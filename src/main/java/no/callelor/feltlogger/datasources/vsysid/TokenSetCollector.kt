/*
 * Turns each session into its activated org numbers for upstream. A session whose tokens are null
 * emits an empty set.
 */
package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.FlowCollector

class TokenSetCollector(
    private val upstream: FlowCollector<Set<String>>,
) : FlowCollector<VsysIDSessionState> {
    override suspend fun emit(value: VsysIDSessionState) {
        val orgNums = if (value.tokens == null) emptySet() else value.activatedOrgNums
        upstream.emit(orgNums)
    }
}
