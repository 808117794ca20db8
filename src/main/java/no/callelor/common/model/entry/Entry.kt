package no.callelor.common.model.entry

/** A journal entry of a job: its type and text. */
data class Entry(val type: String, val text: String)
