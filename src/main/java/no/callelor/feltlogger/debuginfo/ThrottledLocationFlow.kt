/*
 * Wraps a flow of GnssReading so that collecting it collects the upstream through a
 * ThrottledLocationCollector, which turns each reading into a LocationResult.
 */
package no.callelor.feltlogger.debuginfo

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.GnssReading
import no.callelor.common.model.location.LocationResult
import no.callelor.library.machine2.SettingsBase as GnssSetting

class ThrottledLocationFlow(
    private val upstream: Flow<GnssReading>,
    private val lastEmitTime: AtomicLong,
    private val scope: CoroutineScope,
    private val service: GnssReceiverManager,
    private val provider: GnssSetting
) : Flow<LocationResult> {
    /**
     * Each call starts a fresh upstream collection in the caller's coroutine, sharing the same
     * lastEmitTime, scope, service and provider.
     */
    override suspend fun collect(downstream: FlowCollector<LocationResult>) {
        upstream.collect(
            ThrottledLocationCollector(downstream, lastEmitTime, scope, service, provider)
        )
    }
}
