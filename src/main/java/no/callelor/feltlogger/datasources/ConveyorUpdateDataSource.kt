/*
 * Asks the SoftwareUpdateController singleton whether an update check can run and, if it can,
 * compares the installed version with the repository's to produce one ConveyorUpdateState per
 * collection. A failure, a missing version or a check that cannot run all collapse to UpToDate, so
 * collectors never receive an error. checkForUpdate separately hands off to the controller's own
 * update-check UI. Both functions run on Dispatchers.Default.
 */
package no.callelor.feltlogger.datasources

import dev.hydraulic.conveyor.control.SoftwareUpdateController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import no.callelor.common.Logger

class ConveyorUpdateDataSource {
    private val updateController = SoftwareUpdateController.getInstance()
    private val logTag = "ConveyorDataSource"

    fun observeUpdateState(): Flow<ConveyorUpdateState> =
        flow {
            try {
                val availability = updateController.canTriggerUpdateCheckUI()
                Logger.info(logTag, "Update state: $availability")

                when (availability) {
                    SoftwareUpdateController.Availability.AVAILABLE -> {
                        val latestVersion = updateController.currentVersionFromRepository
                        val currentVersion = updateController.currentVersion
                        Logger.info(logTag, "Current version: $currentVersion")
                        Logger.info(logTag, "Latest version: $latestVersion")
                        // Either version may be null, and without both there is nothing to
                        // compare, so the result falls back to UpToDate rather than offering an
                        // update.
                        if (currentVersion == null || latestVersion == null) {
                            emit(ConveyorUpdateState.UpToDate)
                        } else if (latestVersion > currentVersion) {
                            // Only the repository's version string is carried; a repository
                            // version equal to or older than the installed one falls to the else
                            // branch.
                            emit(ConveyorUpdateState.UpdateAvailable(latestVersion.version))
                        } else {
                            emit(ConveyorUpdateState.UpToDate)
                        }
                    }

                    else -> {
                        emit(ConveyorUpdateState.UpToDate)
                    }
                }
            } catch (e: CancellationException) {
                throw e // a collector that has its state (first()) ends the flow here: not a failed check
            } catch (err: Exception) {
                // Any other failure is logged without its message and reported as UpToDate, so the
                // flow completes normally instead of with an error.
                Logger.error(logTag, "Failed to check for update")
                emit(ConveyorUpdateState.UpToDate)
            }
        }.flowOn(Dispatchers.Default)

    suspend fun checkForUpdate() {
        withContext(Dispatchers.Default) {
            try {
                // Errors from the controller are logged and swallowed, so this function returns
                // normally even when the trigger fails.
                updateController.triggerUpdateCheckUI()
            } catch (e: Exception) {
                Logger.error(logTag, "Failed to trigger update check: ${e.message}")
            }
        }
    }
}
