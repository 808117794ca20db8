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
}
