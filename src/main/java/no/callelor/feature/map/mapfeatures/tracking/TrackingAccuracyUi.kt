package no.callelor.feature.map.mapfeatures.tracking

/** The GPS accuracy shown while a track is recorded: [meters], and whether it is within [limitMeters]. */
data class TrackingAccuracyUi(val meters: Float, val limitMeters: Float?, val accurate: Boolean)
