package no.callelor.feltlogger.features.job.remainingtasks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Remaining tasks of the current order.
 */
@Serializable
@SerialName("no.callelor.feltlogger.features.job.remainingtasks.RemainingTasksArguments.CurrentOrder")
data object CurrentOrder : RemainingTasksArguments()
