package no.callelor.feature.formengine.state

/** A value the user entered into input [id]; null empties it. */
data class FormInputEntry(val id: Int, val value: Any?)
