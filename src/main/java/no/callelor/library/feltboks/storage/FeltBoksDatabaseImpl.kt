/*
 * Implements FeltBoksDatabase on SQLDelight's TransacterImpl, creating three query objects once at
 * construction that all share the one driver passed in.
 */
package no.callelor.library.feltboks.storage

import app.cash.sqldelight.db.SqlDriver as f
import app.cash.sqldelight.TransacterImpl as m
import no.callelor.library.feltboks.AuxiliaryQueries
import no.callelor.library.feltboks.FeltBoksAdapters
import no.callelor.library.feltboks.FeltBoksAutoReportFileQueries
import no.callelor.library.feltboks.FeltBoksDatabase
import no.callelor.library.feltboks.FeltBoksQueries

internal class FeltBoksDatabaseImpl(
    driver: f,
    adapters: FeltBoksAdapters,
) : m(driver), FeltBoksDatabase {
    /**
     * Only this query group receives the adapters; the other two are built from the driver alone.
     */
    override val feltBoksQueries: FeltBoksQueries = FeltBoksQueries(driver, adapters)

    private val feltBoksFileQueries = FeltBoksAutoReportFileQueries(driver)
    /**
     * Returns the same instance on every access rather than building a new query object.
     */
    override val autoReportDatabase: FeltBoksAutoReportFileQueries
        get() = feltBoksFileQueries
    private val autoReportFileQueries = AuxiliaryQueries(driver)
    override val auxiliaryQueries: AuxiliaryQueries
        get() = autoReportFileQueries
}
