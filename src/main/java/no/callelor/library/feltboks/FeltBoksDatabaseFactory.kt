/*
 * Exposes the FeltBoks schema and builds databases through the newInstance extension, which hands
 * the work to the storage package's factory.
 */
package no.callelor.library.feltboks

import no.callelor.library.feltboks.storage.FeltBoksSchema
import no.callelor.library.database.feltboks.storage.newInstance
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

object FeltBoksDatabaseFactory {
    /**
     * QueryResult.Value marks the schema as synchronous, so it runs on a blocking driver.
     */
    val schema: SqlSchema<QueryResult.Value<Unit>> = FeltBoksSchema

    /**
     * Adapters are required because status and type are stored as strings.
     */
    fun createFeltBoksDatabase(driver: SqlDriver, adapters: FeltBoksAdapters): FeltBoksDatabase =
        FeltBoksDatabase::class.newInstance(driver, adapters)
}
