/*
 * Resolves a separate text resource and returns it as is, without formatting, fetching it again on
 * every call.
 */
package no.callelor.feltlogger.features.job.pickclient

import app.resources.ResourceEnvironment
import resources.ResourceStrings
import no.callelor.common.model.resources.ResourceProvider

internal class ResourceStringLoader(private val resource: ResourceProvider): suspend () -> String {
    override suspend operator fun invoke(): String {
        return resource.resolve(ResourceStrings.altTextRef(ResourceEnvironment))
    }
}
