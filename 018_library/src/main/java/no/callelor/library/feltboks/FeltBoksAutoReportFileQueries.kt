package no.callelor.library.feltboks

import b.a.a.c.b_2
import b.a.a.c.f
import b.a.a.d
import b.a.a.m

class FeltBoksAutoReportFileQueries(
    driver: f
) : m(driver) {

    fun selectSince(date: Long): d<FeltBoksAutoReportFileDb> {
        // Indices 0 to 7 must follow the constructor order, ssid through isNotified. A NULL in any
        // column makes the !! throw.
        return AutoReportFilesQuery(date) { cursor ->
            FeltBoksAutoReportFileDb(
                cursor.a(0)!!,
                cursor.a(1)!!,
                cursor.a(2)!!,
                cursor.b(3)!!,
                cursor.b(4)!!,
                cursor.a(5)!!,
                cursor.e(6)!!,
                cursor.e(7)!!
            )
        }
    }

    fun selectByFile(ssid: String, path: String): d<FeltBoksAutoReportFileDb> {
        return GetFileQuery(ssid, path) { cursor ->
            FeltBoksAutoReportFileDb(
                cursor.a(0)!!,
                cursor.a(1)!!,
                cursor.a(2)!!,
                cursor.b(3)!!,
                cursor.b(4)!!,
                cursor.a(5)!!,
                cursor.e(6)!!,
                cursor.e(7)!!
            )
        }
    }

    /**
     * This removes every row for the ssid, whether or not it is reported.
     */
    fun deleteBySsid(ssid: String): b_2<Long> =
        F_().a("""
    |DELETE
    |FROM FeltBoksAutoReportFileDb
    |WHERE ssid = ?
    """.trimMargin()) {
            a(0, ssid)
        }.also {
            // The table name emitted here must stay identical to the one the queries register
            // with.
            a(210573675) { emit ->
                emit("FeltBoksAutoReportFileDb")
            }
        }

    /**
     * In SQLite, a row that breaks a uniqueness constraint replaces the clashing row. All eight
     * columns are overwritten, isReported and isNotified included.
     */
    fun insert(reportFile: FeltBoksAutoReportFileDb): b_2<Long> =
        F_().a("""
    |INSERT OR REPLACE INTO FeltBoksAutoReportFileDb (ssid, path, cpuId, date, size, localFilePath, isReported, isNotified)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin()) {
            // These indices follow the column list order, so moving one binds a value to the wrong
            // column.
            a(0, reportFile.ssid)
            a(1, reportFile.path)
            a(2, reportFile.cpuId)
            a(3, reportFile.date)
            a(4, reportFile.size)
            a(5, reportFile.localFilePath)
            a(6, reportFile.isReported)
            a(7, reportFile.isNotified)
        }.also {
            a(84379418) { emit ->
                emit("FeltBoksAutoReportFileDb")
            }
        }

    private inner class GetFileQuery<out T : Any>(
        private val ssid: String,
        private val path: String,
        mapper: (b.a.a.c.e) -> T
    ) : d<T>(mapper) {
        override fun a(listener: b.a.a.e) {
            // This table name must match the one emitted by deleteBySsid and insert.
            F_().a(arrayOf("FeltBoksAutoReportFileDb"), listener)
        }

        override fun b(listener: b.a.a.e) {
            F_().b(arrayOf("FeltBoksAutoReportFileDb"), listener)
        }

        override fun <R> a(mapper: (b.a.a.c.e) -> b_2<R>): b_2<R> =
            F_().a("SELECT FeltBoksAutoReportFileDb.ssid, FeltBoksAutoReportFileDb.path, FeltBoksAutoReportFileDb.cpuId, FeltBoksAutoReportFileDb.date, FeltBoksAutoReportFileDb.size, FeltBoksAutoReportFileDb.localFilePath, FeltBoksAutoReportFileDb.isReported, FeltBoksAutoReportFileDb.isNotified FROM FeltBoksAutoReportFileDb WHERE ssid = ? AND path = ?", mapper) {
                // Values bind in placeholder order: ssid first, then path.
                a(0, ssid)
                a(1, path)
            }

        override fun toString(): String = "feltBoksAutoReport.sq:getFile"
    }
}
