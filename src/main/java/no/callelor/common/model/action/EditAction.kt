package no.callelor.common.model.action

/** The last action on an edit screen: showing the form ([Save], with the title of its picker) or deleting. */
sealed interface EditAction

data class Save(val value: String) : EditAction

data object Delete : EditAction
