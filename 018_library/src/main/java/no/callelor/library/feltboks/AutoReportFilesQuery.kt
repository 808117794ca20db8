package no.callelor.library.feltboks

/**
 * Lists auto-report files not yet reported whose date is at least minDate. minDate is compared
 * against the stored date column as is.
 */
internal class AutoReportFilesQuery<T : Any>(
    private val autoReportDatabase: FeltBoksAutoReportFileQueries,
    private val minDate: Long,
    mapper: (b.a.a.c.e) -> T
) : b.a.a.d<T>(mapper) {
    override fun a(listener: b.a.a.e) {
        // The table name must match the table in the SQL, so that writes to it reach this
        // listener.
        FeltBoksAutoReportFileQueries.driverOf(autoReportDatabase).a(arrayOf("FeltBoksAutoReportFileDb"), listener)
    }

    override fun b(listener: b.a.a.e) {
        FeltBoksAutoReportFileQueries.driverOf(autoReportDatabase).b(arrayOf("FeltBoksAutoReportFileDb"), listener)
    }

    override fun <R> a(mapper: (b.a.a.c.e) -> b.a.a.c.b_2<R>): b.a.a.c.b_2<R> {
        val driver = FeltBoksAutoReportFileQueries.driverOf(autoReportDatabase)
        Integer.valueOf(865930481)
        // The single placeholder takes minDate at index 0.
        return driver.a(
            """
            |SELECT FeltBoksAutoReportFileDb.ssid, FeltBoksAutoReportFileDb.path, FeltBoksAutoReportFileDb.cpuId, FeltBoksAutoReportFileDb.date, FeltBoksAutoReportFileDb.size, FeltBoksAutoReportFileDb.localFilePath, FeltBoksAutoReportFileDb.isReported, FeltBoksAutoReportFileDb.isNotified FROM FeltBoksAutoReportFileDb WHERE isReported = 0 AND date >= ?
            """.trimMargin(), mapper) { statement ->
            statement.a(0, minDate)
        }
    }

    override fun toString(): String = "feltBoksAutoReport.sq:getFilesToReport"
}
