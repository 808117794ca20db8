package no.callelor.feltlogger.storage

import app.cash.sqldelight.db.QueryResult.Value as d
import app.cash.sqldelight.db.SqlCursor as e
import app.cash.sqldelight.db.SqlSchema as i_2
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver as a
import no.callelor.common.Logger
import java.io.File

private const val TAG_DB_MIGRATION = "db_migration"

fun createDriver(
    path: String,
    schema: i_2<d<Unit>>,
    deleteUnversioned: Boolean = false,
): a {
    Logger.debug(TAG_DB_MIGRATION, "-- DB driver for $path --")

    if (File(path).exists()) {
        val driver = a("jdbc:sqlite:$path")
        Logger.debug(TAG_DB_MIGRATION, "Current db version: ${driver.getUserVersion()}")
        Logger.debug(TAG_DB_MIGRATION, "Current schema version: ${schema.version}")

        if (driver.getUserVersion() == 0L) {
            if (deleteUnversioned) {
                driver.close()
                File(path).delete()

                Logger.debug(
                    TAG_DB_MIGRATION,
                    "Driver version is not set. Deleting db for $path"
                )
            } else {
                Logger.debug(
                    TAG_DB_MIGRATION,
                    "Driver version is not set. Setting version ${schema.version} for $path"
                )
                // Stamping the current schema version makes the returned driver treat the existing
                // tables as up to date rather than as empty.
                driver.execute(null, "PRAGMA user_version = ${schema.version}", 0).value
            }
        }
        // The probe driver is closed before a second driver opens the same file.
        driver.close()
    }

    Logger.debug(TAG_DB_MIGRATION, "______")

    return a(
        url = "jdbc:sqlite:$path",
        schema = schema,
        migrateEmptySchema = File(path).exists()
    )
}

private fun a.getUserVersion(): Long {
    return this.executeQuery(null,
        "PRAGMA user_version",
        { cursor: e ->
            d(if (cursor.next().value) cursor.getLong(0) else null)
        },
        0
    ).value ?: 0
}
