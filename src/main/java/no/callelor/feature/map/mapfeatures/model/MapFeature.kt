package no.callelor.feature.map.mapfeatures.model

// Borrowed by the job menu (jobsA): the smallest form of the map module's name it uses.

/** How far a job's map is downloaded for offline use: [progress] 0..1 while downloading. */
data class MapFeature(val downloaded: Boolean = false, val progress: Float? = null)
