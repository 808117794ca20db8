package no.callelor.feature.formengine.model

data class FormHeader(val title: String, val subtitle: String = "")

data class SaveButton(val title: String, val subtitle: String, val enabled: Boolean, val action: FormAction)

data class ActionButton(val label: String, val action: FormAction)

/** A form as shown: its items in order, with the texts and buttons around them. */
data class FormModel(
    val elements: List<FormItem>,
    val header: FormHeader? = null,
    val topMessage: String? = null,
    /** Shown as an error banner above the items. */
    val filledTopMessage: String? = null,
    val saveButton: SaveButton? = null,
    val actionButton: ActionButton? = null,
)

typealias Form = FormModel

/** Inputs shown in a bottom sheet when the item whose key is [id] is tapped. */
data class SheetField(val id: String, val title: String, val items: List<FormElement>) : FormItem(id)

/** A link that runs [action]. */
data class LinkField(val id: String, val title: String, val action: FormAction) : FormItem(id)

/** A choice shown read-only. */
data class ChoiceField(val id: String, val title: String, val value: String?) : FormItem(id)

sealed interface FormEvent {
    data object Closed : FormEvent
    data object Saved : FormEvent
    data class Failed(val message: String?) : FormEvent
}
