package no.callelor.library.database.feltboks.types

/** A FeltBoks's connection state; [value] is the text kept in FeltBoksDb.status. */
enum class ConnectionStatus(val value: String) {
    CONNECTED("CONNECTED"),
    DISCONNECTED("DISCONNECTED"),
    UNKNOWN("UNKNOWN"),
}
