/*
 * Forwards both path prefixes unchanged to the service, so an instance can be passed around and
 * called like a suspend function.
 */
package no.callelor.feltlogger.datasources.files

// Callable wrapper around JobFileLocationService.rewriteAttachmentPaths.
private class RewriteAttachmentPathsRef(private val service: JobFileLocationService) {
    suspend operator fun invoke(oldPathPrefix: String, newPathPrefix: String) {
        service.rewriteAttachmentPaths(oldPathPrefix, newPathPrefix)
    }
}
