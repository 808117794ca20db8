/*
 * Emits an update status into its collector every three hours, comparing the app.version property
 * with the kill and warn thresholds from the loaded config. A missing property always yields
 * NoUpdate; otherwise the loop runs until its coroutine is cancelled.
 */
package no.callelor.feltlogger.debuginfo

import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.hours

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import no.callelor.common.Logger

internal class UpdateStatusFlow(
    private val owner: ForwardedLoadAssortment,
) {
    suspend fun FlowCollector<UpdateStatus>.collectStatus() {
        while (true) {
            // Checked on each pass so that a cancelled coroutine returns before loading config;
            // delay also ends the loop on cancellation by throwing.
            if (!coroutineContext.isActive) {
                return
            }

            val appVersion = System.getProperty("app.version")
            if (appVersion == null) {
                Logger.d(owner.logTag(), "No updates in debug")
                emit(UpdateStatus.NoUpdate)
            } else {
                val update = owner.configLoader().getConfig()
                Logger.d(
                    owner.logTag(),
                    "App version: $appVersion. Kill below ${update.killBelow()}, warn below: ${update.warnBelow()}"
                )

                // Both thresholds at 0.0.0 disables the check; otherwise versions at or below a threshold match it.
                val someSetVersion = !(update.warnBelow() == "0.0.0" && update.killBelow() == "0.0.0")
                val isForced = someSetVersion && EndpointCompanion(appVersion) <= EndpointCompanion(update.killBelow())
                val showWarning = someSetVersion && EndpointCompanion(appVersion) <= EndpointCompanion(update.warnBelow())
                // The forced case is checked first, so a version matching both thresholds yields
                // ForceUpdate; with both thresholds at 0.0.0 both flags are false and NoUpdate
                // results.
                val updateStatus = when {
                    isForced -> UpdateStatus.ForceUpdate
                    showWarning -> UpdateStatus.UpdateWarning
                    else -> UpdateStatus.NoUpdate
                }
                Logger.d(owner.logTag(), "Update status: $updateStatus")
                emit(updateStatus)
            }

            delay(3.hours)
        }
    }
}
