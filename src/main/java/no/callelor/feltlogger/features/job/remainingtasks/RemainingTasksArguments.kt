/*
 * Sealed argument type with a single serializable case that carries an organisation number.
 */
package no.callelor.feltlogger.features.job.remainingtasks

import kotlinx.serialization.Serializable

sealed class RemainingTasksArguments {
    @Serializable
    data class AllForOrg(val orgNum: String) : RemainingTasksArguments()
}
