package no.callelor.ui.shared.components.list.details

/** A labelled row with a check box that is ticked or not. */
sealed class DetailRow(val label: String)

class CheckedDetailRow(label: String) : DetailRow(label)

class UncheckedDetailRow(label: String) : DetailRow(label)
