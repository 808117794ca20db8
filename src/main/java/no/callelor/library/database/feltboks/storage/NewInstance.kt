/*
 * Lets callers build a FeltBoksDatabase from its class reference, passing the driver and adapters
 * on.
 */
package no.callelor.library.database.feltboks.storage

import app.cash.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import no.callelor.library.feltboks.FeltBoksAdapters
import no.callelor.library.feltboks.FeltBoksDatabase
import no.callelor.library.feltboks.storage.FeltBoksDatabaseFactory

/**
 * Each call returns a new FeltBoksDatabaseImpl from the storage
 * FeltBoksDatabaseFactory.createDatabase.
 */
fun KClass<FeltBoksDatabase>.newInstance(driver: SqlDriver, adapters: FeltBoksAdapters): FeltBoksDatabase =
    FeltBoksDatabaseFactory.createDatabase(this, driver, adapters)
