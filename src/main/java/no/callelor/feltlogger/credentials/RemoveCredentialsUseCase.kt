/*
 * Clears local login state in order: logs out locally, with documents, each user flagged as added
 * by the FeltLogg user, removes the FeltBoks data source, then clears the feature session store.
 * The first two steps catch and log their own exceptions, so one failing does not stop the next.
 */
package no.callelor.feltlogger.credentials

import no.callelor.common.Logger
import no.callelor.feature.data.session.store.FeatureStore
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.library.feltboks.source.FeltBoksDataSource as PositionTracker

class RemoveCredentialsUseCase(
    private val skogdataRepository: UserRepository,
    private val feltBoksRepository: PositionTracker,
    private val credentialsRepository: SkogDataSessionService,
    private val sessionStore: FeatureStore
    ) {

    private val tag = "RemoveCredentialsRepository"

    suspend fun execute() {
        Logger.info(tag, "Start removing credentials added by FeltLogg user")
        // A failing logout ends the loop, skipping later users.
        try {
            val credentials = skogdataRepository.getUsers()
            credentials.forEach {
                Logger.debug(tag, "Remove $it")
                // Users added by the FeltLogg user are logged out locally with their documents;
                // others are kept.
                if(it.fromFelLoggUser) {
                    credentialsRepository.logoutUserLocal(it.orgNum, removeDocuments = true)
                }
            }
        } catch (e: Exception) {
            Logger.error(tag, "Removing credentials failed", e)
        }

        try {
            feltBoksRepository.remove()
        } catch (e: Exception) {
            Logger.error(tag, "Removing FeltBoks failed", e)
        }

        // Runs outside any try, so its exceptions reach the caller.
        sessionStore.clear()
    }
}
