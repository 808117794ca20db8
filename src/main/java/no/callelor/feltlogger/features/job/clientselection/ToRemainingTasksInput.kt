/*
 * Derives the remaining-tasks key from a model by pairing the current client's orgNum, null
 * without a current client, with the hasRemainingTasks flag.
 */
package no.callelor.feltlogger.features.job.clientselection

import no.callelor.feltlogger.features.job.order.PickJobRepositoryModel

internal object ToRemainingTasksInput : (PickJobRepositoryModel) -> RemainingTasksSummaryKey {
        override fun invoke(model: PickJobRepositoryModel): RemainingTasksSummaryKey {
            val org = model.currentClient?.orgNum
            return RemainingTasksSummaryKey(org, model.features.hasRemainingTasks)
        }
    }
