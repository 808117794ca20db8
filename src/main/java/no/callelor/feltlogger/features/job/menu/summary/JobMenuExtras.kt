package no.callelor.feltlogger.features.job.menu.summary

import no.callelor.common.CommonModel
import no.callelor.feltlogger.features.job.menu.MenuStatus
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskSummary

/** What the job menu shows beside the job: its tasks, its own state, the order's sync, the network and a running sync. */
data class JobMenuExtras(
    val taskSummary: TaskSummary,
    val menuStatus: MenuStatus,
    val syncState: CommonModel,
    val online: Boolean,
    val busy: Boolean,
)
