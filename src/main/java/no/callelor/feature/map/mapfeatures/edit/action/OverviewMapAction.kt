/*
 * Map action for an overview button, naming a feature, its subCollection and the OpenMode kind.
 */
package no.callelor.feature.map.mapfeatures.edit.action

data class OverviewMapAction(
    val buttonText: String,
    val kind: OpenMode,
    val collection: String,
    val globalId: String,
    val subCollection: String
) : MapAction()
