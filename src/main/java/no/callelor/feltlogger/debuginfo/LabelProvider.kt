package no.callelor.feltlogger.debuginfo

import app.resources.AppStrings
import app.resources.ResourceEnvironment
import no.callelor.common.model.resources.ResourceProvider

/** The texts the map shows for the machine GNSS receiver's failures. */
class LabelProvider(private val resources: ResourceProvider) {
    /** Connection failed. */
    suspend fun getTitle(): String = resources.resolve(AppStrings.getMachineGnssPositionConnectionFailed(ResourceEnvironment))

    /** No fix. */
    suspend fun getFooter(): String = resources.resolve(AppStrings.getMachineGnssPositionNoFix(ResourceEnvironment))

    /** Read failed. */
    suspend fun getSubtitle(): String = resources.resolve(AppStrings.getMachineGnssPositionReadFailed(ResourceEnvironment))

    /** Any other failure. */
    suspend fun getLabel(): String = resources.resolve(AppStrings.getMachineGnssPositionFailed(ResourceEnvironment))

    /** The failure under the receiver's title, as the map's error text. */
    suspend fun formatLabels(status: String): String =
        "${resources.resolve(AppStrings.getMachineGnssPosition(ResourceEnvironment))}: $status"
}
