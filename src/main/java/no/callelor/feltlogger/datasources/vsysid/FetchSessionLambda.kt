/*
 * Returns the stored session from the coordinator's repository, or null.
 */
package no.callelor.feltlogger.datasources.vsysid

internal suspend fun VsysIDLoginCoordinator.fetchSession(): VsysIDSessionState? =
    repository.readSession()
