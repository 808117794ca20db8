/*
 * Converts ConnectionStatus values to their stored string and back for a SQLDelight column.
 */
package no.callelor.library.feltboks

import app.cash.sqldelight.ColumnAdapter
import no.callelor.library.database.feltboks.types.ConnectionStatus

class StatusAdapter : ColumnAdapter<ConnectionStatus, String> {

    override fun encode(status: ConnectionStatus): String {
        return status.value
    }

    override fun decode(databaseValue: String): ConnectionStatus {
        // A linear scan of the enum values, where a stored string no value carries falls back to
        // UNKNOWN rather than failing.
        return ConnectionStatus.values().find {
            it.value == databaseValue
        } ?: ConnectionStatus.UNKNOWN
    }
}
