package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import no.callelor.common.Logger

/**
 * Runs automatic machine settings only when they have not been done yet: marks them done,
 * then loads machine data and refreshes machine files in parallel.
 */
internal suspend fun GnssReceiverManager.autoMachineSettings(scope: CoroutineScope) {
    // Only the current value of the flag is read; later changes are ignored.
    val shouldRun =
        settingsStore.runAutoMachineSettingsFlow().first()
    if (shouldRun) {
        // Marked done before the work starts, so a failed or cancelled run is not repeated
        // automatically.
        settingsStore.markAutoMachineSettingsDone()
        Logger.info(TAG, "Auto set machine settings")
        val autoJobs =
            listOf(
                scope.launch {
                    machineDataLoader.loadMachineData()
                },
                scope.launch { refreshMachineFiles(this@autoMachineSettings) },
            )
        // Returns only after both jobs have finished.
        autoJobs.joinAll()
    } else {
        Logger.debug(TAG, "Automatic machine settings has already been done")
    }
}
