package no.callelor.library.model

/** An export the user started, by kind. */
data class LibraryAction(val type: LibraryActionType)

enum class LibraryActionType {
    WreckAndDowngrade,
    MeasuringTickets,
    ProductLines,
    KeyFigures,
}
