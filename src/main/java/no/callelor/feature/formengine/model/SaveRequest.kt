/*
 * Bundles what a save action carries (save type, field items, feature container, validity flag and
 * an optional confirmation) and passes the confirmation up to FormAction.
 */
package no.callelor.feature.formengine.model

import no.callelor.feature.formengine.data.FeatureContainer

data class SaveRequest(val saveType: SaveType, val fieldItems: List<FieldItem>, val pbFeatureContainer: FeatureContainer,
                       val formValid: Boolean, private val confirmSave: ConfirmSave? = null) : FormAction(confirmSave = confirmSave) {

    /**
     * Labels the output Save instead of the class name while still listing all five constructor
     * values.
     */
    override fun toString(): String =
        "Save(saveType=$saveType, fieldItems=$fieldItems, pbFeatureContainer=$pbFeatureContainer, formValid=$formValid, confirmSave=$confirmSave)"
}
