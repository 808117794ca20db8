package no.callelor.library.database.feltboks.types

/** A FeltBoks's kind; [value] is the text kept in FeltBoksDb.type (default 'UNKNOWN'). */
enum class FeltBoksType(val value: String) {
    UNKNOWN("UNKNOWN"),
}
