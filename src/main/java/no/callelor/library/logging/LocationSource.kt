package no.callelor.library.logging

/** A log line's level; the order (and so the stored ordinal) follows Napier's LogLevel. */
enum class LocationSource {
    Verbose,
    Debug,
    Info,
    Warning,
    Error,
    Assert,
}
