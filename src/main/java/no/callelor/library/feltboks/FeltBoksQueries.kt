/*
 * Reads and writes FeltBoksDb rows through a SQLDelight driver. Each select builds a Query whose
 * mapper reads columns 0 to 9 in SELECT-list order, decoding status and type text through the
 * adapters. Each write runs on the driver and then calls notifyQueries with the key FeltBoksDb, so
 * listening queries such as FeltBoksBySsidQuery re-run. driverOf lets query classes in this
 * package reach the protected driver.
 */
package no.callelor.library.feltboks

import no.callelor.library.database.feltboks.types.ConnectionStatus
import no.callelor.library.database.feltboks.types.FeltBoksType
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

class FeltBoksQueries(
    driver: SqlDriver,
    private val adapters: FeltBoksAdapters,
) : TransacterImpl(driver) {
    /**
     * Passing the FeltBoks constructor as the mapper turns each row into a FeltBoks.
     */
    fun getFeltBokses(): Query<FeltBoks> = getFeltBokses(::FeltBoks)

    /**
     * Rows come back ordered by ssid. Only port and baud are read without !!, so a NULL in any
     * other column throws when the row is mapped.
     */
    private fun <T : Any> getFeltBokses(mapper: (
        ssid: String,
        networkPassword: String,
        cpuId: String,
        status: ConnectionStatus,
        alias: String,
        fromFelLoggUser: Boolean,
        type: FeltBoksType,
        port: String?,
        baud: Long?,
        firmwareVersion: Long,
    ) -> T): Query<T> = Query(-1968842014, arrayOf("FeltBoksDb"), driver, "feltBoks.sq", "getFeltBokses",
        """
        |SELECT FeltBoksDb.ssid, FeltBoksDb.networkPassword, FeltBoksDb.cpuId, FeltBoksDb.status, FeltBoksDb.alias, FeltBoksDb.fromFelLoggUser, FeltBoksDb.type, FeltBoksDb.port, FeltBoksDb.baud, FeltBoksDb.firmwareVersion FROM FeltBoksDb ORDER BY ssid
        """.trimMargin()) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            adapters.statusAdapter.decode(cursor.getString(3)!!),
            cursor.getString(4)!!,
            cursor.getBoolean(5)!!,
            adapters.typeAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7),
            cursor.getLong(8),
            cursor.getLong(9)!!
        )
    }

    /**
     * Returns a query over the rows whose ssid equals the argument.
     */
    fun getFeltBoksBySsid(ssid: String): Query<FeltBoks> = getFeltBoksBySsid(ssid, ::FeltBoks)

    /**
     * Uses FeltBoksBySsidQuery instead of the generic Query because the ssid has to be bound as a
     * parameter. The column decoding is the same as in getFeltBokses.
     */
    private fun <T : Any> getFeltBoksBySsid(ssid: String, mapper: (
        ssid: String,
        networkPassword: String,
        cpuId: String,
        status: ConnectionStatus,
        alias: String,
        fromFelLoggUser: Boolean,
        type: FeltBoksType,
        port: String?,
        baud: Long?,
        firmwareVersion: Long,
    ) -> T): Query<T> = FeltBoksBySsidQuery(this, ssid) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            adapters.statusAdapter.decode(cursor.getString(3)!!),
            cursor.getString(4)!!,
            cursor.getBoolean(5)!!,
            adapters.typeAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7),
            cursor.getLong(8),
            cursor.getLong(9)!!
        )
    }

    /**
     * Returns only the rows whose stored fromFelLoggUser value is 1, ordered by ssid.
     */
    fun getFeltBoksesByFeltLoggUser(): Query<FeltBoks> = getFeltBoksesByFeltLoggUser(::FeltBoks)

    private fun <T : Any> getFeltBoksesByFeltLoggUser(mapper: (
        ssid: String,
        networkPassword: String,
        cpuId: String,
        status: ConnectionStatus,
        alias: String,
        fromFelLoggUser: Boolean,
        type: FeltBoksType,
        port: String?,
        baud: Long?,
        firmwareVersion: Long,
    ) -> T): Query<T> = Query(1010825518, arrayOf("FeltBoksDb"), driver, "feltBoks.sq",
        "getFeltBoksesByFeltLoggUser", """
        |SELECT FeltBoksDb.ssid, FeltBoksDb.networkPassword, FeltBoksDb.cpuId, FeltBoksDb.status, FeltBoksDb.alias, FeltBoksDb.fromFelLoggUser, FeltBoksDb.type, FeltBoksDb.port, FeltBoksDb.baud, FeltBoksDb.firmwareVersion FROM FeltBoksDb WHERE fromFelLoggUser = 1 ORDER BY ssid
        """.trimMargin()) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            adapters.statusAdapter.decode(cursor.getString(3)!!),
            cursor.getString(4)!!,
            cursor.getBoolean(5)!!,
            adapters.typeAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7),
            cursor.getLong(8),
            cursor.getLong(9)!!
        )
    }

    /**
     * The statement has no placeholders, so it passes zero parameters and no binder. The result is
     * what the driver reports for the delete.
     */
    fun deleteAllFromFelLoggUser(): QueryResult<Long> {
        val query: QueryResult<Long> = driver.execute(
            -1996106497, "DELETE FROM FeltBoksDb WHERE fromFelLoggUser = 1", 0, null, 
        )

        // Notification runs after the delete, so re-running queries already see the rows gone.
        notifyQueries(-1996106497) { emit -> emit("FeltBoksDb") }
        return query
    }

    /**
     * INSERT OR REPLACE overwrites an existing row when the new row conflicts with a unique key.
     * parameters = 10 matches the ten placeholders that bindFeltBoks fills.
     */
    fun insert(feltBoks: FeltBoks): QueryResult<Long> {
        val driver = this.driver
        Integer.valueOf(723534423)
        return driver.execute(723534423, parameters = 10, sql =
            """
            |INSERT OR REPLACE INTO FeltBoksDb (ssid, networkPassword, cpuId, status, alias, fromFelLoggUser, type, port, baud, firmwareVersion)
            |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
            """.trimMargin()) {
            bindFeltBoks(this, feltBoks)
        }.also {
            // also runs the notification after the statement and returns the execute result
            // unchanged.
            notifyQueries(723534423) { emit -> emit("FeltBoksDb") }
        }
    }

    /**
     * The WHERE clause uses !=, so every row except the given ssid receives the new status. For
     * example, with rows A, B and C, updateStatus(s, "B") changes A and C and leaves B as it was.
     */
    fun updateStatus(status: ConnectionStatus, ssid: String): QueryResult<Long> {
        val driver = this.driver
        Integer.valueOf(563718511)
        return driver.execute(563718511, "UPDATE FeltBoksDb SET status = ? WHERE ssid != ?", 2) {
            // bindStatus fills index 0 with the SET value and index 1 with the ssid, in
            // placeholder order.
            bindStatus(this, status, ssid)
        }.also {
            notifyQueries(563718511) { emit -> emit("FeltBoksDb") }
        }
    }

    companion object {
        // Lets the query classes of this package reach the protected driver.
        @JvmStatic
        fun driverOf(queries: FeltBoksQueries): SqlDriver = queries.driver
    }

    private fun bindStatus(statement: SqlPreparedStatement, status: ConnectionStatus, ssid: String) {
        // The status is stored as the text that statusAdapter.encode returns, and the mappers read
        // it back through decode.
        statement.bindString(0, adapters.statusAdapter.encode(status))
        statement.bindString(1, ssid)
    }

    /**
     * Each index matches its position in the INSERT column list, which is also the SELECT column
     * order, so a row written here maps back to the same FeltBoks fields.
     */
    private fun bindFeltBoks(statement: SqlPreparedStatement, feltBoks: FeltBoks) {
        statement.bindString(0, feltBoks.ssid)
        statement.bindString(1, feltBoks.networkPassword)
        statement.bindString(2, feltBoks.cpuId)
        statement.bindString(3, adapters.statusAdapter.encode(feltBoks.status))
        statement.bindString(4, feltBoks.alias)
        statement.bindBoolean(5, feltBoks.fromFelLoggUser)
        statement.bindString(6, adapters.typeAdapter.encode(feltBoks.type))
        // port and baud may be null and are bound as-is, which is why the mappers read columns 7
        // and 8 without !!.
        statement.bindString(7, feltBoks.port)
        statement.bindLong(8, feltBoks.baud)
        statement.bindLong(9, feltBoks.firmwareVersion)
    }
}
