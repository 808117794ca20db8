/*
 * Reads and writes auto-report file rows through a SQLDelight driver, using hand-written SQL and
 * cursor mappers. Each select returns a Query whose mapper builds a row from columns 0 to 7 in a
 * fixed order. Each write runs one statement and then calls notifyQueries with the table name. Any
 * live Query listening on that table is then told to re-run. The row's ssid and path pair is what
 * update and selectByFile match on.
 */
package no.callelor.library.feltboks

import app.cash.sqldelight.db.QueryResult as b_2
import app.cash.sqldelight.db.SqlDriver as f
import app.cash.sqldelight.Query as d
import app.cash.sqldelight.TransacterImpl as m
import app.cash.sqldelight.db.SqlCursor

class FeltBoksAutoReportFileQueries(
    driver: f
) : m(driver) {

    fun selectSince(date: Long): d<FeltBoksAutoReportFileDb> {
        // Both this queries object and the date go to the query class together with the row
        // mapper, so that class can reach the driver through driverOf.
        return AutoReportFilesQuery(this, date) { cursor ->
            FeltBoksAutoReportFileDb(
                cursor.getString(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                cursor.getLong(3)!!,
                cursor.getLong(4)!!,
                cursor.getString(5)!!,
                cursor.getBoolean(6)!!,
                cursor.getBoolean(7)!!
            )
        }
    }

    fun selectByFile(ssid: String, path: String): d<FeltBoksAutoReportFileDb> {
        return GetFileQuery(ssid, path) { cursor ->
            FeltBoksAutoReportFileDb(
                cursor.getString(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                cursor.getLong(3)!!,
                cursor.getLong(4)!!,
                cursor.getString(5)!!,
                cursor.getBoolean(6)!!,
                cursor.getBoolean(7)!!
            )
        }
    }

    /**
     * The returned result wraps the row count the driver reports for the statement, which is zero
     * when no row has this ssid.
     */
    fun deleteBySsid(ssid: String): b_2<Long> =
        driver.execute(null, parameters = 1, sql = """
    |DELETE
    |FROM FeltBoksAutoReportFileDb
    |WHERE ssid = ?
    """.trimMargin()) {
            bindString(0, ssid)
        }.also {
            // Notifying by table name wakes every listener registered through addListener on this
            // table, including GetFileQuery's.
            notifyQueries(210573675) { emit ->
                emit("FeltBoksAutoReportFileDb")
            }
        }

    fun insert(reportFile: FeltBoksAutoReportFileDb): b_2<Long> =
        driver.execute(null, parameters = 8, sql = """
    |INSERT OR REPLACE INTO FeltBoksAutoReportFileDb (ssid, path, cpuId, date, size, localFilePath, isReported, isNotified)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin()) {
            // Binding indices are zero-based and follow the placeholder order of the column list
            // above.
            bindString(0, reportFile.ssid)
            bindString(1, reportFile.path)
            bindString(2, reportFile.cpuId)
            bindLong(3, reportFile.date)
            bindLong(4, reportFile.size)
            bindString(5, reportFile.localFilePath)
            bindBoolean(6, reportFile.isReported)
            bindBoolean(7, reportFile.isNotified)
        }.also {
            notifyQueries(84379418) { emit ->
                emit("FeltBoksAutoReportFileDb")
            }
        }

    /**
     * Rewrites every other column of the row with the same ssid and path.
     */
    fun update(reportFile: FeltBoksAutoReportFileDb): b_2<Long> =
        driver.execute(null, parameters = 8, sql = """
    |UPDATE FeltBoksAutoReportFileDb
    |SET cpuId = ?, date = ?, size = ?, localFilePath = ?, isReported = ?, isNotified = ?
    |WHERE ssid = ? AND path = ?
    """.trimMargin()) {
            // The SET values are bound first and the WHERE keys last, so reordering the SQL means
            // renumbering these binds. A row with no match is left unchanged, and listeners are
            // still notified.
            bindString(0, reportFile.cpuId)
            bindLong(1, reportFile.date)
            bindLong(2, reportFile.size)
            bindString(3, reportFile.localFilePath)
            bindBoolean(4, reportFile.isReported)
            bindBoolean(5, reportFile.isNotified)
            bindString(6, reportFile.ssid)
            bindString(7, reportFile.path)
        }.also {
            notifyQueries(1528916335) { emit ->
                emit("FeltBoksAutoReportFileDb")
            }
        }

    companion object {
        // Lets the query classes of this package reach the protected driver.
        @JvmStatic
        fun driverOf(queries: FeltBoksAutoReportFileQueries): f = queries.driver
    }

    private inner class GetFileQuery<out T : Any>(
        private val ssid: String,
        private val path: String,
        mapper: (SqlCursor) -> T
    ) : d<T>(mapper) {
        override fun addListener(listener: d.Listener) {
            // Registering under the same table name that the write methods emit is what makes this
            // query refresh after insert, update or delete.
            driver.addListener("FeltBoksAutoReportFileDb", listener = listener)
        }

        override fun removeListener(listener: d.Listener) {
            driver.removeListener("FeltBoksAutoReportFileDb", listener = listener)
        }

        /**
         * The query is re-run on each execute, binding ssid then path, so it returns zero or one
         * row per matching pair.
         */
        override fun <R> execute(mapper: (SqlCursor) -> b_2<R>): b_2<R> =
            driver.executeQuery(null, parameters = 2, mapper = mapper, sql = "SELECT FeltBoksAutoReportFileDb.ssid, FeltBoksAutoReportFileDb.path, FeltBoksAutoReportFileDb.cpuId, FeltBoksAutoReportFileDb.date, FeltBoksAutoReportFileDb.size, FeltBoksAutoReportFileDb.localFilePath, FeltBoksAutoReportFileDb.isReported, FeltBoksAutoReportFileDb.isNotified FROM FeltBoksAutoReportFileDb WHERE ssid = ? AND path = ?") {
                bindString(0, ssid)
                bindString(1, path)
            }

        /**
         * This label only names the query in debug output.
         */
        override fun toString(): String = "feltBoksAutoReport.sq:getFile"
    }
}
