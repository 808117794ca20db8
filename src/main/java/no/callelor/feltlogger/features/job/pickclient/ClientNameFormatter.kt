/*
 * Formats an orgNum, which may be null, into display text by resolving a string resource on each
 * call and using it as a format template.
 */
package no.callelor.feltlogger.features.job.pickclient

import app.resources.ResourceEnvironment
import resources.ResourceStrings
import no.callelor.common.model.resources.ResourceProvider

internal class ClientNameFormatter(private val resource: ResourceProvider): suspend (String?) -> String {
    override suspend fun invoke(orgNum: String?): String {
        val template = resource.resolve(ResourceStrings.textRef(ResourceEnvironment))
        return template.format(orgNum)
    }
}
