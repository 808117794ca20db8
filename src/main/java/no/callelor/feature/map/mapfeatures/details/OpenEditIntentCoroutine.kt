/*
 * Builds an EditGeometry action from an InfoIdentityItem and passes it to the optional listener.
 * This only happens when both the caller and the edit config allow opening in edit mode. The item
 * must also have an editable geometry and a description.
 */
package no.callelor.feature.map.mapfeatures.details

import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.ReadOnlyGeometry
import no.callelor.feature.map.mapfeatures.edit.action.EditGeometry
import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState
import no.callelor.feature.map.mapfeatures.edit.action.InfoIdentityItem
import no.callelor.feature.map.mapfeatures.edit.action.MapAction

private fun openEditIntentCoroutine(
    identityItem: EditScreenState,
    allowOpenInEditMode: Boolean,
    intentListener: ((MapAction) -> Any?)?,
) {
    val editConfig = identityItem.getEditConfig()
    // All three flags must be true, so a false caller flag overrides a config that asks to open in
    // edit mode.
    if (!allowOpenInEditMode || !editConfig.isOpenInEditMode() || !editConfig.isSupportsEditDataAndGeometryAtOnce()) return
    // Read-only geometries and items without a description are skipped before the description is
    // read below.
    if (identityItem !is InfoIdentityItem || identityItem.getGeometry() is ReadOnlyGeometry || identityItem.getDescription() == null) {
        return
    }
    val geometry: GeometryModel = identityItem.getGeometry()
    intentListener?.invoke(
        EditGeometry(
            orderId = identityItem.getOrderId(),
            globalId = editConfig.getGlobalId(),
            collectionName = editConfig.getCollectionName(),
            geometry = geometry,
            geometryJson = identityItem.getDescription()!!,
            canEditGeometry = editConfig.isCanEditGeometry(),
        ),
    )
}
