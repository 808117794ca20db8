package no.callelor.feature.formengine.model

/** Whether a feature's form is new (never saved) and whether its values are saved. */
data class FeatureFormState(val isNew: Boolean, val isSaved: Boolean)

/** The form of a feature being edited on the map: its model and its save state (null: unknown). */
data class FeatureForm(val model: FormModel, val state: FeatureFormState?)

/** The form of the feature being edited on the map, and whether its values pass validation. */
data class FormData(val form: FeatureForm, val isValid: Boolean)

/** The form of the feature to save with its geometry. */
typealias FormFeature = FormData
