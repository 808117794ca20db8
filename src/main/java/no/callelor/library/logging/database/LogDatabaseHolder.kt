package no.callelor.library.logging.database

import app.cash.sqldelight.db.SqlDriver

/** The log database: one LogEntry row per logged line. */
class LogDatabaseHolder(private val driver: SqlDriver) {
    init {
        driver.execute(
            null,
            "CREATE TABLE IF NOT EXISTS LogEntry (time INTEGER NOT NULL, level INTEGER NOT NULL, category TEXT NOT NULL, message TEXT NOT NULL)",
            0,
        )
    }

    fun insert(time: Long, level: Int, category: String, message: String) {
        driver.execute(null, "INSERT INTO LogEntry (time, level, category, message) VALUES (?, ?, ?, ?)", 4) {
            bindLong(0, time)
            bindLong(1, level.toLong())
            bindString(2, category)
            bindString(3, message)
        }
    }

    /** The newest [limit] rows, newest first. */
    fun entries(limit: Long): List<LogEntry> = driver.executeQuery(
        null,
        "SELECT time, level, category, message FROM LogEntry ORDER BY time DESC LIMIT ?",
        { cursor ->
            val rows = mutableListOf<LogEntry>()
            while (cursor.next().value) {
                rows += LogEntry(cursor.getLong(0)!!, cursor.getLong(1)!!.toInt(), cursor.getString(2)!!, cursor.getString(3)!!)
            }
            app.cash.sqldelight.db.QueryResult.Value(rows)
        },
        1,
    ) { bindLong(0, limit) }.value
}

/** One logged line: when (epoch ms), its level (a LocationSource ordinal), its category and text. */
data class LogEntry(val time: Long, val level: Int, val category: String, val message: String)
