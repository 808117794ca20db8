/*
 * Exposes the three query groups that share one driver, plus a factory for building the database.
 */
package no.callelor.library.feltboks

interface FeltBoksDatabase : app.cash.sqldelight.Transacter {
    val feltBoksQueries: FeltBoksQueries
    val autoReportDatabase: FeltBoksAutoReportFileQueries
    val auxiliaryQueries: AuxiliaryQueries
    companion object {
        /**
         * Lets callers reach the factory through the interface name.
         */
        val factory: FeltBoksDatabaseFactory = FeltBoksDatabaseFactory
    }
}
