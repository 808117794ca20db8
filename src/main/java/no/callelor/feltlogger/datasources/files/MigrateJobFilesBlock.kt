/*
 * Watches the stored root path and tag as one pair and decides, for each new pair, where job files
 * live, recording it in service.currentRoot. collectLatest drops work on an older pair once a
 * newer one arrives. A non-blank root is resolved to a production directory, and files are moved
 * there unless the service already points at it with no tag; a blank root just falls back to
 * service.rootPath.
 */
package no.callelor.feltlogger.datasources.files

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import no.callelor.common.Logger

internal class MigrateJobFilesBlock(private val service: JobFileLocationService) {
    suspend fun run(scope: CoroutineScope) {

            // Always migrate to production path
            combine(
                service.fileRepository.pathFlow,
                service.fileRepository.tagFlow,
            ) { root, difmTag -> root to difmTag }.collectLatest { (root, difmTag) ->
                if (!root.isNullOrBlank()) {
                    val prodRoot = JobFilesRootMigrator.resolveFeltloggDir(root)
                    if (service.currentRoot == prodRoot && difmTag.isNullOrBlank()) {
                        // Already on production path and no tag — nothing to migrate
                        service.currentRoot = prodRoot
                    } else {
                        // Migrate from current location to production path
                        try {
                            service.migrator.moveJobFiles(service.rootPath, difmTag, root)
                        } catch (e: Throwable) {
                            // A failed move is only logged, so the shortcut and currentRoot still
                            // switch to the new directory.
                            Logger.error(service.tag, "Failed to migrate job files to production root", e)
                        }
                        service.shortcutService.updateTarget(prodRoot)
                        // Set currentRoot after migration
                        if (!difmTag.isNullOrBlank()) {
                            service.fileRepository.save()
                        }
                        service.currentRoot = prodRoot
                    }
                } else {
                    // No custom path — always use production path
                    service.currentRoot = service.rootPath
                }
            }
        }
}
