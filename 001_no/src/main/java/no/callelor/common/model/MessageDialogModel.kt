package no.callelor.common.model

// Borrowed by the design system (owner: the shared model part): the text a MessageDialog shows.
data class MessageDialogModel(val message: String, val title: String)
