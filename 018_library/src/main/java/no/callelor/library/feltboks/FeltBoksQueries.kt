package no.callelor.library.feltboks

import no.callelor.library.database.feltboks.types.ConnectionStatus
import no.callelor.library.database.feltboks.types.FeltBoksType

/**
 * Reads and writes FeltBoksDb. Every write ends by notifying queries that listen on "FeltBoksDb".
 */
class FeltBoksQueries(
    driver: b.a.a.c.f,
    private val adapters: FeltBoksAdapters,
) : b.a.a.m(driver) {
    fun getFeltBokses(): b.a.a.d<FeltBoks> = getFeltBokses(::FeltBoks)

    /**
     * Cursor indices follow the SELECT column order. Every column except port and baud is
     * unwrapped with !!, so a NULL in any other column throws.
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
    ) -> T): b.a.a.d<T> = b.a.a.f.a(-1968842014, arrayOf("FeltBoksDb"), F_(), "feltBoks.sq", "getFeltBokses",
        """
        |SELECT FeltBoksDb.ssid, FeltBoksDb.networkPassword, FeltBoksDb.cpuId, FeltBoksDb.status, FeltBoksDb.alias, FeltBoksDb.fromFelLoggUser, FeltBoksDb.type, FeltBoksDb.port, FeltBoksDb.baud, FeltBoksDb.firmwareVersion FROM FeltBoksDb ORDER BY ssid
        """.trimMargin()) { cursor ->
        mapper(
            cursor.a(0)!!,
            cursor.a(1)!!,
            cursor.a(2)!!,
            adapters.statusAdapter.a(cursor.a(3)!!),
            cursor.a(4)!!,
            cursor.e(5)!!,
            adapters.typeAdapter.a(cursor.a(6)!!),
            cursor.a(7),
            cursor.b(8),
            cursor.b(9)!!
        )
    }

    /**
     * This goes through FeltBoksBySsidQuery because the ssid has to be bound to the statement on
     * every run.
     */
    fun getFeltBoksBySsid(ssid: String): b.a.a.d<FeltBoks> = getFeltBoksBySsid(ssid, ::FeltBoks)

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
    ) -> T): b.a.a.d<T> = FeltBoksBySsidQuery(this, ssid) { cursor ->
        mapper(
            cursor.a(0)!!,
            cursor.a(1)!!,
            cursor.a(2)!!,
            adapters.statusAdapter.a(cursor.a(3)!!),
            cursor.a(4)!!,
            cursor.e(5)!!,
            adapters.typeAdapter.a(cursor.a(6)!!),
            cursor.a(7),
            cursor.b(8),
            cursor.b(9)!!
        )
    }

    fun getFeltBoksesByFeltLoggUser(): b.a.a.d<FeltBoks> = getFeltBoksesByFeltLoggUser(::FeltBoks)

    /**
     * Only rows with fromFelLoggUser stored as 1 are returned, ordered by ssid.
     */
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
    ) -> T): b.a.a.d<T> = b.a.a.f.a(1010825518, arrayOf("FeltBoksDb"), F_(), "feltBoks.sq",
        "getFeltBoksesByFeltLoggUser", """
        |SELECT FeltBoksDb.ssid, FeltBoksDb.networkPassword, FeltBoksDb.cpuId, FeltBoksDb.status, FeltBoksDb.alias, FeltBoksDb.fromFelLoggUser, FeltBoksDb.type, FeltBoksDb.port, FeltBoksDb.baud, FeltBoksDb.firmwareVersion FROM FeltBoksDb WHERE fromFelLoggUser = 1 ORDER BY ssid
        """.trimMargin()) { cursor ->
        mapper(
            cursor.a(0)!!,
            cursor.a(1)!!,
            cursor.a(2)!!,
            adapters.statusAdapter.a(cursor.a(3)!!),
            cursor.a(4)!!,
            cursor.e(5)!!,
            adapters.typeAdapter.a(cursor.a(6)!!),
            cursor.a(7),
            cursor.b(8),
            cursor.b(9)!!
        )
    }

    /**
     * The same identifier is passed to the delete and to the notification.
     */
    fun deleteAllFromFelLoggUser(): b.a.a.c.b_2<Long> {
        val query: b.a.a.c.b_2<Long> = b.a.a.c.g.a(
            F_(), -1996106497, "DELETE FROM FeltBoksDb WHERE fromFelLoggUser = 1", 0, null, 8, null
        )

        a(-1996106497) { emit -> emit("FeltBoksDb") }
        return query
    }

    /**
     * INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing.
     * Inserting the same key again replaces the stored values.
     */
    fun insert(feltBoks: FeltBoks): b.a.a.c.b_2<Long> {
        val driver = F_()
        Integer.valueOf(723534423)
        return driver.a(
            """
            |INSERT OR REPLACE INTO FeltBoksDb (ssid, networkPassword, cpuId, status, alias, fromFelLoggUser, type, port, baud, firmwareVersion)
            |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
            """.trimMargin()) { statement ->
            bindFeltBoks(statement, feltBoks)
        }.also {
            // This runs only after the statement returns, so listeners re-query with the new row
            // in place.
            a(723534423) { emit -> emit("FeltBoksDb") }
        }
    }

    fun updateStatus(status: ConnectionStatus, ssid: String): b.a.a.c.b_2<Long> {
        val driver = F_()
        Integer.valueOf(563718511)
        return driver.a("UPDATE FeltBoksDb SET status = ? WHERE ssid != ?") { statement ->
            bindStatus(statement, status, ssid)
        }.also {
            a(563718511) { emit -> emit("FeltBoksDb") }
        }
    }

    companion object {
        // Lets the query classes of this package reach the protected driver.
        @JvmStatic
        fun driverOf(queries: FeltBoksQueries): b.a.a.c.f = queries.F_()
    }

    /**
     * Index 0 takes the new status and index 1 the ssid, in the same order as the placeholders in
     * the UPDATE.
     */
    private fun bindStatus(statement: b.a.a.c.h, status: ConnectionStatus, ssid: String) {
        statement.a(0, adapters.statusAdapter.b(status))
        statement.a(1, ssid)
    }

    /**
     * Indices 0 to 9 follow the column list of the INSERT. Reordering either side swaps values
     * without any error.
     */
    private fun bindFeltBoks(statement: b.a.a.c.h, feltBoks: FeltBoks) {
        statement.a(0, feltBoks.ssid)
        statement.a(1, feltBoks.networkPassword)
        statement.a(2, feltBoks.cpuId)
        statement.a(3, adapters.statusAdapter.b(feltBoks.status))
        statement.a(4, feltBoks.alias)
        statement.a(5, feltBoks.fromFelLoggUser)
        statement.a(6, adapters.typeAdapter.b(feltBoks.type))
        statement.a(7, feltBoks.port)
        statement.a(8, feltBoks.baud)
        statement.a(9, feltBoks.firmwareVersion)
    }
}
