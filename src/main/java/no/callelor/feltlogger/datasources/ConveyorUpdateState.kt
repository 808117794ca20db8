package no.callelor.feltlogger.datasources

/** What one update check of a Conveyor install found. */
sealed class ConveyorUpdateState {
    object UpToDate : ConveyorUpdateState()

    data class UpdateAvailable(val version: String) : UpdateCheckState.Available()
}

/** The update check's states as the service check names them. */
object UpdateCheckState {
    /** The repository holds a newer version than the one running. */
    sealed class Available : ConveyorUpdateState()
}
