package no.callelor.library.feltboks

/**
 * The ssid is kept so that every re-run after a FeltBoksDb change binds the same value.
 */
internal class FeltBoksBySsidQuery<T : Any>(private val queries: FeltBoksQueries, private val ssid: String, cursorMapper: (cursor: b.a.a.c.e) -> T) : b.a.a.d<T>(cursorMapper) {
    override fun a(listener: b.a.a.e) {
        FeltBoksQueries.driverOf(queries).a(arrayOf("FeltBoksDb"), listener)
    }

    override fun b(listener: b.a.a.e) {
        FeltBoksQueries.driverOf(queries).b(arrayOf("FeltBoksDb"), listener)
    }

    override fun <R> a(mapper: (cursor: b.a.a.c.e) -> b.a.a.c.b_2<R>): b.a.a.c.b_2<R> {
        val driver = FeltBoksQueries.driverOf(queries)
        Integer.valueOf(-2124676922)
        // An unknown ssid yields no rows rather than an error.
        return driver.a(
            """
        |SELECT FeltBoksDb.ssid, FeltBoksDb.networkPassword, FeltBoksDb.cpuId, FeltBoksDb.status, FeltBoksDb.alias, FeltBoksDb.fromFelLoggUser, FeltBoksDb.type, FeltBoksDb.port, FeltBoksDb.baud, FeltBoksDb.firmwareVersion FROM FeltBoksDb WHERE ssid = ?
    """.trimMargin(), mapper) { statement -> bindSsid(statement) }

    }
    override  fun toString():String="feltBoks.sq:getFeltBoksBySsid"
    /**
     * Binds the ssid to the only placeholder, index 0.
     */
    private fun bindSsid(statement: b.a.a.c.h) {
        statement.a(0,ssid)
    }

}
