package no.callelor.library.feltboks

import no.callelor.library.feltboks.storage.FeltBoksSchema
import no.callelor.library.database.feltboks.storage.newInstance

object FeltBoksDatabaseFactory {
    val schema: b.a.a.c.i<b.a.a.c.d<Unit>> = FeltBoksSchema.instance

    /**
     * Adapters are required because status and type are stored as strings.
     */
    fun createFeltBoksDatabase(driver: b.a.a.c.f, adapters: FeltBoksAdapters): FeltBoksDatabase =
        FeltBoksDatabase::class.newInstance(driver, adapters)
}
