/*
 * Destination whose args default to CurrentOrder, so RemainingTasks() with no argument targets it;
 * any other RemainingTasksArguments can be passed instead.
 */
package no.callelor.feltlogger.features.destinations

import no.callelor.feltlogger.features.job.remainingtasks.CurrentOrder
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTasksArguments

data class RemainingTasks(val args: RemainingTasksArguments = CurrentOrder) : DefaultDestination()
