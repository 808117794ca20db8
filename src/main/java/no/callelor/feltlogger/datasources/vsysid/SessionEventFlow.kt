package no.callelor.feltlogger.datasources.vsysid

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.GoEvent

/**
 * View over the Go event flow that passes on only the VSYS-ID session events
 * (`VsysIDTokensRotated`, `VsysIDSessionExpired`) to its collectors.
 */
internal class SessionEventFlow(
    private val upstream: Flow<GoEvent>,
) : Flow<GoEvent> {

    override suspend fun collect(collector: FlowCollector<GoEvent>) {
        // Each collect call wraps the given collector anew, so upstream is collected once per
        // collector and filtering is applied per collection.
        upstream.collect(EventFilterCollector(collector))
    }
}
