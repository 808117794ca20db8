/*
 * Defines the query for auto-report files that are not yet reported and dated at or after a
 * minimum date. Listeners register under the table key FeltBoksAutoReportFileDb, so writes that
 * notify that key make observers re-run execute. Execute binds minDate into the single placeholder
 * and hands each row to the caller's mapper.
 */
package no.callelor.library.feltboks

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class AutoReportFilesQuery<T : Any>(
    private val autoReportDatabase: FeltBoksAutoReportFileQueries,
    private val minDate: Long,
    mapper: (SqlCursor) -> T
) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
        // The key must match the table name that writers pass to notifyQueries, otherwise this
        // query never learns of changes.
        FeltBoksAutoReportFileQueries.driverOf(autoReportDatabase).addListener("FeltBoksAutoReportFileDb", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        FeltBoksAutoReportFileQueries.driverOf(autoReportDatabase).removeListener("FeltBoksAutoReportFileDb", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        val driver = FeltBoksAutoReportFileQueries.driverOf(autoReportDatabase)
        Integer.valueOf(865930481)
        // isReported = 0 keeps only unreported rows, and date >= ? includes minDate itself, so a
        // row dated exactly minDate is returned.
        return driver.executeQuery(865930481, parameters = 1, sql =
            """
            |SELECT FeltBoksAutoReportFileDb.ssid, FeltBoksAutoReportFileDb.path, FeltBoksAutoReportFileDb.cpuId, FeltBoksAutoReportFileDb.date, FeltBoksAutoReportFileDb.size, FeltBoksAutoReportFileDb.localFilePath, FeltBoksAutoReportFileDb.isReported, FeltBoksAutoReportFileDb.isNotified FROM FeltBoksAutoReportFileDb WHERE isReported = 0 AND date >= ?
            """.trimMargin(), mapper = mapper) {
            // Index 0 is the first and only placeholder, matching parameters = 1.
            bindLong(0, minDate)
        }
    }

    /**
     * Gives the query's source file and label when the query is printed.
     */
    override fun toString(): String = "feltBoksAutoReport.sq:getFilesToReport"
}
