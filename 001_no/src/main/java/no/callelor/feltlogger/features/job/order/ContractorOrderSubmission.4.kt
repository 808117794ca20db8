package no.callelor.feltlogger.features.job.order

import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.ContentState
import no.callelor.common.model.Resource
import no.callelor.common.model.text.ResourceProvider
import no.callelor.design.ui.components.feedback.alert.AlertLevel
import no.callelor.design.ui.components.feedback.alert.AlertUi
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.features.job.order.status.ItemLoader
import no.callelor.feltlogger.features.job.clientselection.status.JobStatus
import no.callelor.feltlogger.features.destinations.Settings
import no.callelor.feltlogger.features.settings.settings.SettingsArguments
import no.callelor.feltlogger.plan.ByteSizeFormat
import no.callelor.feltlogger.ui.JobItemUiModel
import no.callelor.feltlogger.ui.NameAndValue
import app.resources.AppStrings
import resources.affiliationLabel
import resources.authorizationNumberLabel
import resources.machineTeamLabel
import resources.noJobsMessage
import sharedresources.SharedStrings
import sharedresources.storedDataLabel

class ContractorOrderSubmission(
    private val dataSource: ResourceProvider,
    private val formEngine: FormEngine,
    private val itemLoader: ItemLoader,
    private val formatter: ByteSizeFormat
) {
    private suspend fun buildResult(o: PickJobRepositoryModel): Resource<JobResultUiModel> {
        val clientId = o.currentClient?.a()
        // Only the jobs that belong to the currently selected client
        val jobs = o.userJobsDb.filter { it.b() == clientId }
        // The null check is needed even after the filter, because a null clientId would still
        // match jobs whose b() is null.
        if (jobs.isEmpty() || clientId == null) {
            // No jobs is returned as a success carrying a message, not as an error.
            return ApiSuccess(dataSource.resolve(AppStrings.noJobsMessage))
        }

        // The reminder is only built when c() is true. It links to the control file settings for
        // this client.
        val reminder = o.controlFileReminderDto?.takeIf { it.c() }?.let {
            Alert(
                alertUi = AlertUi(title = it.d(), message = it.e(), level = AlertLevel.Caution),
                navigation = NavigateTo(Settings(SettingsArguments(SettingsArguments.Highlight.ControlFile(clientId)))),
            )
        }
        // Without a cache size, the header is the bare label.
        val headerText = o.cacheDbSize?.let {
            val label = dataSource.resolve(SharedStrings.storedDataLabel)
            val cacheSize = formatter.formatByteSize(it)
            "%s (%s)".format(label, cacheSize)
        } ?: dataSource.resolve(SharedStrings.storedDataLabel)
        val remainingJobs = buildRemainingTasks(o)
        // Index i is the position in the filtered list, so the status, affiliation and title lists
        // are read as aligned with the filtered jobs, not with userJobsDb. A missing entry falls
        // back to Loading, no affiliation, or job.e() as the title.
        val mapped = jobs.mapIndexed { i, job ->
            val status = o.jobStatusList.getOrNull(i) ?: JobStatus.Loading
            val affiliationInfo = o.jobAffiliations.getOrNull(i)
            // Only an empty title falls back to job.e(). A whitespace-only title is kept.
            val title = o.jobTitles.getOrNull(i)?.takeIf { it.isNotEmpty() } ?: job.e()
            JobItem(
                JobItemUiModel(
                    name = job.a(),
                    title = title,
                    ioNumber = NameAndValue("IO", job.f()),
                    authorizationNumber = NameAndValue(dataSource.resolve(AppStrings.authorizationNumberLabel), job.h())
                        .takeIf { job.h().isNotBlank() },
                    null,
                    null,
                    affiliation = affiliationInfo?.a()
                        ?.takeIf { o.showAssignmentAffiliation && it.isNotBlank() }
                        ?.let {
                            val label = dataSource.resolve(AppStrings.affiliationLabel)
                            NameAndValue(label, it)
                        },
                    machineTeam = affiliationInfo?.b()
                        ?.takeIf { o.showAssignmentAffiliation && it.isNotBlank() }
                        ?.let {
                            val label = dataSource.resolve(AppStrings.machineTeamLabel)
                            NameAndValue(label, it)
                        },
                    itemUi = itemLoader.load(status, clientId),
                ),
                "",
                OpenJob(job.a(), job.b(), title),
            )
        }
        return JobResultUiModel(
            client = reminder,
            clientDataSize = headerText,
            jobData = remainingJobs,
            job = mapped,
        ).let { ContentState(it) }
    }

}
