/*
 * Runs the generated FeltBoks queries on a real SQLite file through the JDBC driver. Each test
 * instance gets its own temp directory and database, creates the schema in init, then closes the
 * driver and deletes the directory after the test. The tests cover insert-or-replace by ssid, the
 * status update, the user-box queries, the auto-report file table and migration from schema
 * version 1.
 */
package no.callelor.library.feltboks

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import no.callelor.library.database.feltboks.types.ConnectionStatus
import no.callelor.library.database.feltboks.types.FeltBoksType
import no.callelor.library.feltboks.storage.FeltBoksSchema

class FeltBoksQueriesTest {
    private val dir = Files.createTempDirectory("feltboks")
    private val driver = JdbcSqliteDriver("jdbc:sqlite:${dir.resolve("feltboks.db")}")
    private val db = FeltBoksDatabase.factory.createFeltBoksDatabase(driver, FeltBoksAdapters(statusAdapter, kindAdapter))

    init {
        // The tables have to exist before the first query. A new test instance, and so a fresh
        // database, is made for each test.
        FeltBoksSchema.create(driver)
    }

    @AfterTest
    fun close() {
        driver.close()
        dir.toFile().deleteRecursively()
    }

    /**
     * Boxes built here differ only in ssid (and the alias made from it), the user flag and the
     * status.
     */
    private fun box(ssid: String, fromUser: Boolean, status: ConnectionStatus = ConnectionStatus.CONNECTED) =
        FeltBoks(ssid, "pw", "cpu", status, "alias $ssid", fromUser, FeltBoksType.UNKNOWN, null, null, 7L)

    @Test
    fun insertReplacesByKeyAndReadsBackThroughTheAdapters() {
        val q = db.feltBoksQueries
        q.insert(box("b", fromUser = false))
        q.insert(box("a", fromUser = true))
        // A second insert with the same ssid replaces the earlier row instead of failing or adding
        // a duplicate, so b ends up with COM3 and 9600.
        q.insert(box("b", fromUser = false).copy(port = "COM3", baud = 9600L))

        // a comes back before b even though b was inserted first.
        assertEquals(listOf("a", "b"), q.getFeltBokses().executeAsList().map { it.ssid })
        assertEquals(box("b", false).copy(port = "COM3", baud = 9600L), q.getFeltBoksBySsid("b").executeAsOneOrNull())
        assertNull(q.getFeltBoksBySsid("c").executeAsOneOrNull())
    }

    @Test
    fun statusUpdateSparesTheGivenSsidAndDeleteTakesOnlyUserBoxes() {
        val q = db.feltBoksQueries
        listOf(box("a", true), box("b", false), box("c", true)).forEach { q.insert(it) }

        // updateStatus sets every other box's status and leaves the given ssid alone: a and c
        // become DISCONNECTED, while b stays CONNECTED.
        q.updateStatus(ConnectionStatus.DISCONNECTED, "b")
        assertEquals(
            listOf(ConnectionStatus.DISCONNECTED, ConnectionStatus.CONNECTED, ConnectionStatus.DISCONNECTED),
            q.getFeltBokses().executeAsList().map { it.status },
        )
        assertEquals(listOf("a", "c"), q.getFeltBoksesByFeltLoggUser().executeAsList().map { it.ssid })

        // Only boxes with the user flag are deleted; b, inserted with fromUser false, remains.
        q.deleteAllFromFelLoggUser()
        assertEquals(listOf("b"), q.getFeltBokses().executeAsList().map { it.ssid })
    }

    @Test
    fun autoReportFilesSinceADateLeaveOutReportedAndOlderOnes() {
        val q = db.autoReportDatabase
        fun file(ssid: String, path: String, date: Long, reported: Boolean) =
            FeltBoksAutoReportFileDb(ssid, path, "cpu", date, 10L, "/m/$path", reported, false)
        q.insert(file("s1", "old.hpr", 100L, false))
        q.insert(file("s1", "new.hpr", 300L, false))
        q.insert(file("s2", "done.pri", 300L, true))

        // selectSince(200) keeps only unreported files dated later than 200. old.hpr (100) is too
        // old, and done.pri (300) is already reported.
        assertEquals(listOf("new.hpr"), q.selectSince(200L).executeAsList().map { it.path })

        // After new.hpr is read by ssid and path and written back as reported, the same query is
        // empty.
        q.update(q.selectByFile("s1", "new.hpr").executeAsOneOrNull()!!.copy(isReported = true))
        assertEquals(emptyList(), q.selectSince(200L).executeAsList())

        // Deleting by ssid removes only s1's files; s2's row keeps its reported flag.
        q.deleteBySsid("s1")
        assertNull(q.selectByFile("s1", "old.hpr").executeAsOneOrNull())
        assertEquals(true, q.selectByFile("s2", "done.pri").executeAsOneOrNull()?.isReported)
    }

    @Test
    fun migrationFromVersionOneAddsTheLaterColumns() {
        val old = JdbcSqliteDriver("jdbc:sqlite:${dir.resolve("old.db")}")
        // Builds the version 1 layout by hand: FeltBoksDb without the columns added later, plus
        // FeltBoksFileDb, holding one user box.
        old.execute(null, "CREATE TABLE FeltBoksDb (ssid TEXT NOT NULL PRIMARY KEY, networkPassword TEXT NOT NULL, cpuId TEXT NOT NULL, status TEXT NOT NULL, alias TEXT NOT NULL, fromFelLoggUser INTEGER NOT NULL DEFAULT 0)", 0)
        old.execute(null, "CREATE TABLE FeltBoksFileDb (id TEXT NOT NULL PRIMARY KEY, path TEXT NOT NULL, date INTEGER NOT NULL, ssid TEXT NOT NULL, size INTEGER NOT NULL)", 0)
        old.execute(null, "INSERT INTO FeltBoksDb VALUES ('a', 'pw', 'cpu', 'CONNECTED', 'alias a', 1)", 0)

        FeltBoksSchema.migrate(old, 1, FeltBoksSchema.version)

        val q = FeltBoksDatabase.factory.createFeltBoksDatabase(old, FeltBoksAdapters(statusAdapter, kindAdapter)).feltBoksQueries
        // The migrated row reads back equal to box("a", true) except for firmwareVersion. That
        // field is 0 here, where box() sets 7.
        assertEquals(box("a", true).copy(firmwareVersion = 0L), q.getFeltBoksBySsid("a").executeAsOneOrNull())
        old.close()
    }
}
