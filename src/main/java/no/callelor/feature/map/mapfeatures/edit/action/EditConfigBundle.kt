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

    val layerId: String get() = collectionName
    val actionId: String get() = globalId
    val featureId: String get() = globalId
    val editable: Boolean get() = canEdit()

    /** New features may be made from this one (editing is allowed at all). */
    val creatable: Boolean get() = supportsEditDataAndGeometryAtOnce

    /** Nothing of the feature itself can be edited, so only a new feature can be made from it. */
    val createOnly: Boolean get() = !canEdit()

    /** A feature with a global id can be zoomed to. */
    val zoomable: Boolean get() = globalId.isNotBlank()

    /** A new feature made from this one takes over its attributes. */
    val copyAttributes: Boolean get() = canEditAttributes
}
