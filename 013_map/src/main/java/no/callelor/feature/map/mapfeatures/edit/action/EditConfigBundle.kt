package no.callelor.feature.map.mapfeatures.edit.action

data class EditConfigBundle(
    val collectionName: String,
    val globalId: String,
    val canEditGeometry: Boolean,
    val canEditAttributes: Boolean,
    val canDelete: Boolean,
    val supportsEditDataAndGeometryAtOnce: Boolean,
    val openInEditMode: Boolean,
) {
    /**
     * True if either geometry or attributes are editable; canDelete does not count.
     */
    fun canEdit(): Boolean = canEditGeometry || canEditAttributes
}
