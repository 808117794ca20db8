package no.callelor.library.logging

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import java.io.File

/** Opens the sqlite database file at a path, making its folder first. */
class DatabasePathResolver {
    fun createDriver(path: String): SqlDriver {
        File(path).absoluteFile.parentFile?.mkdirs()
        return JdbcSqliteDriver("jdbc:sqlite:$path")
    }
}
