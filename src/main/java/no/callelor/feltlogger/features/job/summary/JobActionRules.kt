/*
 * Two pure rules for job actions: an action is shown only when online, allowed and its model is
 * not blocked by DataSourceRules, and the job's status depends on its kind.
 */
package no.callelor.feltlogger.features.job.summary

import no.callelor.common.CommonModel
import no.callelor.feltlogger.datasources.status.DataAvailability
import no.callelor.feltlogger.datasources.remote.DataSourceRules

fun shouldShowAction(
    online: Boolean,
    allowed: Boolean,
    model: CommonModel,
): Boolean = online && allowed && !DataSourceRules.isBlocked(model)

// A state other than None is only reported once the data is loaded and valid.
fun resolveActionStatus(isMapJob: Boolean, dataAvailability: DataAvailability): ForwardState {
    return if (dataAvailability.isLoaded && dataAvailability.isValid) {
        when {
            // Map jobs can report only Produced and other jobs only Forwarded, so a map job with
            // isForwarded set but not isProduced resolves to None.
            isMapJob && dataAvailability.isProduced -> ForwardState.Produced
            !isMapJob && dataAvailability.isForwarded -> ForwardState.Forwarded
            else -> ForwardState.None
        }
    } else {
        ForwardState.None
    }
}
