/*
 * Adapts raw GnssReading values into LocationResult values for a downstream collector. For each
 * reading it records the emit time in a shared counter, may start a provider restart, and maps the
 * fix status to either a converted location or a typed failure. Every reading passed to emit is
 * forwarded; none is skipped here.
 */
package no.callelor.feltlogger.debuginfo

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import no.callelor.common.FixStatus
import no.callelor.common.GnssReading
import no.callelor.common.fixStatus
import no.callelor.common.isRunning
import no.callelor.common.location
import no.callelor.common.status
import no.callelor.common.model.location.LocationFailure
import no.callelor.common.model.location.LocationResult
import no.callelor.common.model.location.LocationStatus
import no.callelor.library.machine2.SettingsBase as GnssSetting

class ThrottledLocationCollector(
    private val downstream: FlowCollector<LocationResult>,
    private val lastEmitTime: AtomicLong,
    private val scope: CoroutineScope,
    private val service: GnssReceiverManager,
    private val provider: GnssSetting
) : FlowCollector<GnssReading> {
    override suspend fun emit(value: GnssReading) {
        // Wall-clock milliseconds, recorded for every reading, failure ones included, before any
        // mapping.
        lastEmitTime.set(System.currentTimeMillis())
        // A reported status that is not running triggers a provider restart
        if (value.status()?.isRunning() == false) scope.launch { service.restartGnssProvider(provider) }
        // A null status and a status without a fix status both reach the null branch, giving
        // MissingLocationData. Only success asks the service to convert the reading's location.
        val result = when (value.status()?.fixStatus()) {
            FixStatus.success -> service.toLocationResult(value.location())
            FixStatus.noFix -> LocationFailure(LocationStatus.NoFix)
            FixStatus.connectionError -> LocationFailure(LocationStatus.ConnectionError)
            FixStatus.readError -> LocationFailure(LocationStatus.ReadError)
            FixStatus.unknownError -> LocationFailure(LocationStatus.UnknownError)
            null -> LocationFailure(LocationStatus.MissingLocationData)
        }
        // Suspends until the downstream collector accepts the result, so a slow consumer also
        // slows upstream collection.
        downstream.emit(result)
    }
}
