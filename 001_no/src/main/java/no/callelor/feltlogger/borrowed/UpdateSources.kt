// Borrowed by the settings jobs (datasources/ConveyorUpdateDataSource.kt and
// LegacyLauncherUpdateDataSource.kt own these names): delete with this folder.
package no.callelor.feltlogger.datasources

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** What one update check of a Conveyor install found. */
sealed class ConveyorUpdateState {
    object UpToDate : ConveyorUpdateState()
    data class UpdateAvailable(val version: String) : ConveyorUpdateState()
}

class ConveyorUpdateDataSource {
    fun observeUpdateState(): Flow<ConveyorUpdateState> = flowOf(ConveyorUpdateState.UpToDate)

    suspend fun checkForUpdate() {
    }
}

/** The update state of an install made by the legacy launcher. */
sealed class LauncherInstallState {
    object Idle : LauncherInstallState()
}

class LegacyLauncherUpdateDataSource {
    fun observeInstallStates(): Flow<LauncherInstallState> = flowOf(LauncherInstallState.Idle)
}
