package no.callelor.feltlogger.accuracy

/** The kind of a location warning, by the value it is sent with. */
enum class WarningType(val value: String) { Error("error") }
