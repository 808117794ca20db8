package no.callelor.common

/**
 * The terrain along a geometry: [points] in order along it, and the mean [slope] in percent. [id]
 * is the geometry the profile was asked for.
 */
data class ElevationProfile(val id: String, val points: List<ElevationProfilePoint>, val slope: Double)

/** [elevation] in metres at [distance] metres along the geometry, the [position]-th sample. */
data class ElevationProfilePoint(val distance: Double, val position: Double, val elevation: Double)

/** A profile as it arrives: [isLoading] while more of it is on its way. */
data class ElevationValue(val profile: ElevationProfile, val isLoading: Boolean)
