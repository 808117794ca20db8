/*
 * Named group of add-map-feature items, rendered as one screen section.
 */
package no.callelor.feltlogger.features.addmapfeature.model

data class FeatureSet(
    val title: String,
    val items: List<Item>,
)
