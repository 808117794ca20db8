/*
 * Turns the four latest source values from LoadOverviewFlow's combine into one overview Resource
 * by calling the repository's buildOverview. The job and link mode fixed at construction are
 * added, so only the source values change between calls.
 */
package no.callelor.feltlogger.features.volume.overview

import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.status.LinkKind
import no.callelor.feltlogger.features.status.VolumeOverviewUiModel
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel

internal class CombineSourcesLambda(
    private val repository: VolumeOverviewRepository,
    private val job: JobRecord,
    private val mode: LinkKind,
) {
    @Suppress("LongParameterList")
    suspend operator fun invoke(
        overview: ModelResult<VolumeOverview>,
        report: ModelResult<VolumeReportViewModel>,
        forwarded: ModelResult<Boolean>,
        status: Boolean,
    ): Resource<VolumeOverviewUiModel> = repository.buildOverview(
        job,
        overview,
        report,
        forwarded,
        mode,
        status,
    )
}
