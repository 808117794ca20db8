package no.callelor.feature.formengine.data

/** Map-section snapshot image attached to a feature. */
data class MapImage(
    val globalId: String,
    val collectionName: String,
    val fileName: String,
)
