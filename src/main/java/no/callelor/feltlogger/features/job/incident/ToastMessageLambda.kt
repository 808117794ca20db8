/*
 * Resolves the toast message string through the resource provider and shows it with the map layer
 * repository's showToast.
 */
package no.callelor.feltlogger.features.job.incident

import no.callelor.common.model.resource.ResourceProvider
import no.callelor.common.model.service.MapLayerRepository
import resources.Strings
import resources.toastMessage

/** Shows a toast with the resolved message string resource. */
internal class ToastMessageLambda(
    private val toastService: MapLayerRepository,
    private val res: ResourceProvider
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The text is resolved anew on each call rather than cached.
        toastService.showToast(
            res.resolve(Strings.toastMessage)
        )
    }
}
