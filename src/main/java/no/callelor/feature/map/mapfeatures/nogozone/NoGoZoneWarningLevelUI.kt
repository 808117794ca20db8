package no.callelor.feature.map.mapfeatures.nogozone

/** How close the machine is to a no-go zone, as the map shows it. */
sealed class NoGoZoneWarningLevelUI

/** No warning. */
data object DefaultWarningLevel : NoGoZoneWarningLevelUI()

/** A warning with its [message]; [distance] in metres to the zone. */
data class NoGoZoneWarning(val distance: Double, val message: String) : NoGoZoneWarningLevelUI()
