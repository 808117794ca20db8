/*
 * Wraps the lock-status checker as a suspend function that returns its answer for a collection and
 * global id pair.
 */
package no.callelor.feltlogger.features.job.remainingtasks

import no.callelor.feltlogger.datasources.map.LockStatusChecker

internal class IsMapLockedLambda(
    private val mapCreationLockDataSource: LockStatusChecker,
) {
    suspend operator fun invoke(collection: String, globalId: String): Boolean = mapCreationLockDataSource.isLocked(collection, globalId)
}
