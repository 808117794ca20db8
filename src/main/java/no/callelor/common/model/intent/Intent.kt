package no.callelor.common.model.intent

/** What the user asked an edit screen to do. */
sealed interface Intent

data class Submit(val title: String) : Intent

data object Discard : Intent
