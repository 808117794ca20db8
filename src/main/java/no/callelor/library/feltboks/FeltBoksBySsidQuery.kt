/*
 * Defines the query that selects FeltBoksDb rows matching one ssid. Observers register under the
 * table key FeltBoksDb, the same key FeltBoksQueries emits after insert, update and delete, so
 * those writes re-run this query. Execute binds the ssid and passes each cursor row to the given
 * mapper.
 */
package no.callelor.library.feltboks

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * The constructor mapper builds one result per row, while the mapper passed to execute decides how
 * the cursor is consumed.
 */
internal class FeltBoksBySsidQuery<T : Any>(private val queries: FeltBoksQueries, private val ssid: String, cursorMapper: (cursor: SqlCursor) -> T) : Query<T>(cursorMapper) {
    override fun addListener(listener: Query.Listener) {
        FeltBoksQueries.driverOf(queries).addListener("FeltBoksDb", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        FeltBoksQueries.driverOf(queries).removeListener("FeltBoksDb", listener = listener)
    }

    override fun <R> execute(mapper: (cursor: SqlCursor) -> QueryResult<R>): QueryResult<R> {
        val driver = FeltBoksQueries.driverOf(queries)
        Integer.valueOf(-2124676922)
        // parameters = 1 must equal the number of question marks, and the binder lambda fills that
        // placeholder through bindSsid.
        return driver.executeQuery(-2124676922, parameters = 1, sql =
            """
        |SELECT FeltBoksDb.ssid, FeltBoksDb.networkPassword, FeltBoksDb.cpuId, FeltBoksDb.status, FeltBoksDb.alias, FeltBoksDb.fromFelLoggUser, FeltBoksDb.type, FeltBoksDb.port, FeltBoksDb.baud, FeltBoksDb.firmwareVersion FROM FeltBoksDb WHERE ssid = ?
    """.trimMargin(), mapper = mapper) { bindSsid(this) }

    }
    override  fun toString():String="feltBoks.sq:getFeltBoksBySsid"
    /**
     * Binds the stored ssid at index 0, the only placeholder in the WHERE clause.
     */
    private fun bindSsid(statement: SqlPreparedStatement) {
        statement.bindString(0,ssid)
    }

}
