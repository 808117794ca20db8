/*
 * Builds a FeltBoksDatabase as a FeltBoksDatabaseImpl bound to the given SQL driver and adapters,
 * exposed as a static method for Java callers.
 */
package no.callelor.library.feltboks.storage

import app.cash.sqldelight.db.SqlDriver as f
import kotlin.reflect.KClass
import no.callelor.library.feltboks.FeltBoksAdapters
import no.callelor.library.feltboks.FeltBoksDatabase

object FeltBoksDatabaseFactory {
    @JvmStatic
    fun createDatabase(
        kc: KClass<FeltBoksDatabase>,
        driver: f,
        adapters: FeltBoksAdapters,
    ): FeltBoksDatabase = FeltBoksDatabaseImpl(driver, adapters)
}
