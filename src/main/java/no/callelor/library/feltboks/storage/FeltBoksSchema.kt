/*
 * Defines the SQLite tables for this store and the steps that bring an older database up to
 * version 4. create builds every table with all current columns, so a fresh database needs no
 * migration. migrate runs caller-supplied AfterVersion callbacks in ascending order and applies
 * the column additions for each span between them through applyVersionUpgrades. Each callback
 * therefore sees the schema as it stands just after its afterVersion.
 */
package no.callelor.library.feltboks.storage

import app.cash.sqldelight.db.AfterVersion as a
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver as f
import app.cash.sqldelight.db.SqlSchema as i

object FeltBoksSchema : i<QueryResult.Value<Unit>> {
    /**
     * Must match the highest step handled in applyVersionUpgrades, and each column added there
     * must also appear in the create statements below.
     */
    override val version: Long = 4

    override fun create(driver: f): QueryResult.Value<Unit> {
        // IF NOT EXISTS makes create harmless to repeat, but it will not add missing columns to a
        // table that already exists.
        driver.execute(
            identifier = null,
            sql =
                """
                CREATE TABLE IF NOT EXISTS FeltBoksDb (
                    ssid TEXT NOT NULL PRIMARY KEY,
                    networkPassword TEXT NOT NULL,
                    cpuId TEXT NOT NULL,
                    status TEXT NOT NULL,
                    alias TEXT NOT NULL,
                    fromFelLoggUser INTEGER NOT NULL DEFAULT 0,
                    type TEXT NOT NULL DEFAULT 'UNKNOWN',
                    port TEXT,
                    baud INTEGER,
                    firmwareVersion INTEGER NOT NULL DEFAULT 0
                )
                """.trimIndent(),
            parameters = 0,
        )
        // Composite key, so the same path can appear once for each ssid.
        driver.execute(
            identifier = null,
            sql =
                """
                CREATE TABLE IF NOT EXISTS FeltBoksAutoReportFileDb (
                        ssid TEXT NOT NULL,
                        path TEXT NOT NULL,
                        cpuId TEXT NOT NULL,
                        date INTEGER NOT NULL,
                        size INTEGER NOT NULL,
                        localFilePath TEXT NOT NULL,
                        isReported INTEGER NOT NULL,
                        isNotified INTEGER NOT NULL,
                        PRIMARY KEY (ssid,path)
                )
                """.trimIndent(),
            parameters = 0,
        )
        // fileName defaults to an empty string, the same default used when the version 1 upgrade
        // adds it.
        driver.execute(
            identifier = null,
            sql =
                """
                CREATE TABLE IF NOT EXISTS FeltBoksFileDb (
                    id TEXT NOT NULL PRIMARY KEY,
                    path TEXT NOT NULL,
                    date INTEGER NOT NULL,
                    ssid TEXT NOT NULL,
                    size INTEGER NOT NULL,
                    fileName TEXT NOT NULL DEFAULT ''
                )
                """.trimIndent(),
            parameters = 0,
        )
        return QueryResult.Unit
    }

    override fun migrate(
        driver: f,
        oldVersion: Long,
        newVersion: Long,
        vararg callbacks: a,
    ): QueryResult.Value<Unit> {
        // Keeps callbacks whose afterVersion falls in [oldVersion, newVersion); for example, old 2
        // and new 4 keep afterVersion 2 and 3 but drop 1 and 4.
        val upgradeCallbacks =
            callbacks.filter { callback ->
                oldVersion <= callback.afterVersion && callback.afterVersion < newVersion
            }

        var currentVersion = oldVersion
        // Sorting keeps the schema steps in ascending order even if callbacks arrive out of order.
        upgradeCallbacks.sortedWith(VersionOrderComparator<a>()).forEach {
            // Brings the schema to just past the callback's version before running it; for
            // example, current 1 with afterVersion 2 applies the range 1 to 3, which runs the
            // version 1 and version 2 blocks.
            applyVersionUpgrades(driver, currentVersion, it.afterVersion + 1)
            it.block(driver)
            // Later calls start here and skip the steps already applied. A second callback with
            // the same afterVersion gets an empty range, so no step repeats.
            currentVersion = it.afterVersion + 1
        }
        // Covers the steps after the last callback, or the whole range when no callback applies.
        if (currentVersion < newVersion) {
            applyVersionUpgrades(driver, currentVersion, newVersion)
        }

        return QueryResult.Unit
    }

    // Adds the columns introduced by each schema version between oldVersion and newVersion.
    private fun applyVersionUpgrades(
        driver: f,
        oldVersion: Long,
        newVersion: Long,
    ): QueryResult.Value<Unit> {
        // Each block runs when its version lies in [oldVersion, newVersion); for example, the
        // range 2 to 4 skips this block and runs the version 2 and 3 blocks.
        if (oldVersion <= 1L && newVersion > 1L) {
            driver.execute(
                identifier = null,
                sql =
                    """
                    ALTER TABLE FeltBoksFileDb ADD COLUMN fileName TEXT  NOT NULL DEFAULT ''
                    """.trimIndent(),
                parameters = 0,
            )
            driver.execute(
                identifier = null,
                sql =
                    """
                    ALTER TABLE FeltBoksDb ADD COLUMN type TEXT  NOT NULL DEFAULT 'UNKNOWN'
                    """.trimIndent(),
                parameters = 0,
            )
        }

        // port and baud are nullable, so existing rows get NULL and no default is needed.
        if (oldVersion <= 2L && newVersion > 2L) {
            driver.execute(
                identifier = null,
                sql =
                    """
                    ALTER TABLE FeltBoksDb ADD COLUMN port TEXT
                    """.trimIndent(),
                parameters = 0,
            )
            driver.execute(
                identifier = null,
                sql =
                    """
                    ALTER TABLE FeltBoksDb ADD COLUMN baud INTEGER
                    """.trimIndent(),
                parameters = 0,
            )
        }

        // SQLite needs a non-null default to add a NOT NULL column, so existing rows read as
        // firmware version 0.
        if (oldVersion <= 3L && newVersion > 3L) {
            driver.execute(
                identifier = null,
                sql =
                    """
                    ALTER TABLE FeltBoksDb ADD COLUMN firmwareVersion INTEGER NOT NULL DEFAULT 0
                    """.trimIndent(),
                parameters = 0,
            )
        }

        return QueryResult.Unit
    }
}
