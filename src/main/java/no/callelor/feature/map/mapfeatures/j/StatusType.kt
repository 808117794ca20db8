package no.callelor.feature.map.mapfeatures.j

/** How serious an item's active status is; it picks the colours. */
enum class StatusType { Error, Caution }
