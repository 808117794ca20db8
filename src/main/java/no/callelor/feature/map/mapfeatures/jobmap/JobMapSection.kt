package no.callelor.feature.map.mapfeatures.jobmap

/** A job map section card: a photo or a map of the job, with an optional status [label]. */
data class JobMapSection(
    val type: JobMapSectionType,
    val isEnabled: Boolean,
    val buttonDescription: String,
    val label: String? = null,
    val labelStatus: JobMapLabelStatus? = null,
)

enum class JobMapSectionType { Photo, Map }

/** How a section's label is coloured. */
enum class JobMapLabelStatus { Info, Success, Caution, Error }
