package no.callelor.library.feltboks.source

/** No FeltBoks is connected. */
object Disconnected : ConnectionState()
