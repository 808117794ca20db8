package no.callelor.feltlogger.features.settings.machine.model

import app.resources.AppStrings
import app.resources.ResourceEnvironment
import no.callelor.common.model.location.LocationFailure
import no.callelor.common.model.location.LocationResult
import no.callelor.common.model.location.LocationResult2
import no.callelor.common.model.location.LocationStatus
import no.callelor.common.model.location.PositionMode
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.ui.components.feedback.alert.AlertLevel
import no.callelor.design.ui.components.feedback.alert.AlertUi
import app.resources.PageStrings

/**
 * The serial GNSS page: the port and baud shown in the two fields ([username] and [password]), the
 * receiver's state, and the two buttons under them.
 */
data class CredentialCompanion(
    val username: String,
    val password: String,
    val alert: AlertUi?,
    val positionEndpoint: EndpointCompanion,
    val statusEndpoint: EndpointCompanion,
)

/** A button of the page: its texts, whether it can be pressed, and what pressing it does. */
data class EndpointCompanion(
    val title: String,
    val subtitle: String,
    val enabled: Boolean,
    val alert: EndpointAlert,
)

/** What a button of the serial GNSS page does. */
sealed class EndpointAlert

/** Searches the serial ports for a receiver. */
data object AlertDefaults : EndpointAlert()

/** Resets the port and baud; [androidText] is the confirmation the phone app shows. */
data class AlertText(val androidText: String) : EndpointAlert()

/** Saves [currentUsername] as the port and [currentPassword] as the baud. */
data class AlertWithText(val currentUsername: String, val currentPassword: String, val animationHead: String) : EndpointAlert()

/** Reads the receiver's state from the location it delivers. */
class MachineSettingsModel(private val resourceProvider: ResourceProvider) {
    /** A current position from the receiver counts as a fix. */
    fun hasFix(location: LocationResult): Boolean = location is LocationResult2 && location.mode == PositionMode.Current

    /** The receiver's state as the page shows it: a fix, a failure, or still waiting. */
    suspend fun alertFor(location: LocationResult): AlertUi = when (location) {
        is LocationResult2 -> if (hasFix(location)) {
            AlertUi(title = "GNSS", message = "%.6f, %.6f".format(location.position.latitude, location.position.longitude), level = AlertLevel.Success)
        } else {
            AlertUi(title = "GNSS", message = resourceProvider.fetchFormatted(PageStrings.lastKnownPosition), level = AlertLevel.Caution)
        }
        is LocationFailure -> AlertUi(title = "GNSS", message = resourceProvider.resolve(statusText(location.status)), level = AlertLevel.Error)
        else -> AlertUi(title = "GNSS", message = resourceProvider.fetchFormatted(PageStrings.waitingForPosition), level = AlertLevel.Info)
    }

    /**
     * The words for a receiver failure. The page shows one only once a port and baud are saved, so a status of missing
     * settings is the receiver not yet started on them: still waiting for the position.
     */
    private fun statusText(status: LocationStatus) = when (status) {
        LocationStatus.MissingSettings -> AppStrings.getMachineGnssPositionWaiting(ResourceEnvironment)
        LocationStatus.MissingLocationData -> AppStrings.getMachineGnssPositionMissingLocationData(ResourceEnvironment)
        LocationStatus.NoFix -> AppStrings.getMachineGnssPositionNoFix(ResourceEnvironment)
        LocationStatus.ConnectionError -> AppStrings.getMachineGnssPositionConnectionFailed(ResourceEnvironment)
        LocationStatus.ReadError -> AppStrings.getMachineGnssPositionReadFailed(ResourceEnvironment)
        LocationStatus.MissingPermission, LocationStatus.UnknownError -> AppStrings.getMachineGnssPositionFailed(ResourceEnvironment)
    }
}
