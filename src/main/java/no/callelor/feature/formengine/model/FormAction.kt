package no.callelor.feature.formengine.model

/** The texts of the question asked before an action runs; null parts get default texts. */
data class ConfirmSave(
    val title: String? = null,
    val message: String? = null,
    val confirmLabel: String? = null,
    val cancelLabel: String? = null,
)

/** What the user does in a form. An action with a [confirmation] runs only once confirmed. */
abstract class FormAction(confirmSave: ConfirmSave? = null) {
    val confirmation: ConfirmSave? = confirmSave

    fun isSaveAction(): Boolean = this is SaveRequest || this is SaveAction || this is SubmitAction
}

data object CloseForm : FormAction()

/** Drops what the user entered since the form was loaded or saved. */
data object ClearForm : FormAction()

/** The user set the value of input [id]; null empties it. */
data class ValueChanged(val id: Int, val value: Any?) : FormAction()

/** Save the form as it stands. */
data object SaveAction : FormAction()

/** Save the form and leave it. */
data object SubmitAction : FormAction()

object FormActions {
    val CLEAR: FormAction = ClearForm
}

enum class SaveType { Save, Submit }

typealias FieldItem = FormItem

/** The field that gets the validation errors ([left]) and their text ([right]). */
data class ChoiceFilter(val left: Int?, val right: String?)
