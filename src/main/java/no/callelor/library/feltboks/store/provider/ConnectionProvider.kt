/*
 * Suspending source of a FileRecord; ConnectedFlowCollector reads its maxAgeHours.
 */
package no.callelor.library.feltboks.store.provider

interface ConnectionProvider {
    suspend fun getConnection(): FileRecord
}
