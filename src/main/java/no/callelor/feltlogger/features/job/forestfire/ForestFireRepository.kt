/*
 * Turns the active job into a stream of screen states and carries out user intents for the forest
 * fire screen. jobFlow follows the active job from jobSource: for a job it merges the drift and
 * series streams from dataSource into one state, built into content by remoteSource, and with no
 * job it navigates up. handleIntent routes navigation and acknowledgement, and for a PDF it
 * downloads the file, writes it through fileStore and opens the PDF viewer while progress reports
 * the wait.
 */
package no.callelor.feltlogger.features.job.forestfire

import kotlinx.coroutines.Dispatchers as ah
import no.callelor.util.a
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlin.coroutines.cancellation.CancellationException

import no.callelor.common.Logger
import no.callelor.common.model.EmptyState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.FailureResult
import no.callelor.common.model.LoadedState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.SuccessResult
import no.callelor.common.model.ViewState
import no.callelor.common.model.files.FileStore
import no.callelor.common.model.navigation.Navigator
import no.callelor.common.model.progress.ProgressIndicator
import no.callelor.extensions.toState
import no.callelor.extensions.userMessage
import no.callelor.feltlogger.datasources.forestfire.ForestFireDataSource
import no.callelor.feltlogger.datasources.skogdata.job.JobRepository
import no.callelor.feltlogger.features.job.forestfire.domain.AcknowledgeIntent
import no.callelor.feltlogger.features.job.forestfire.domain.ForestFireContentFactory
import no.callelor.feltlogger.features.job.forestfire.domain.ForestFireData
import no.callelor.feltlogger.features.job.forestfire.domain.ForestFireIntent
import no.callelor.feltlogger.features.job.forestfire.domain.NavigateIntent
import no.callelor.feltlogger.features.job.forestfire.domain.ShowPdfIntent
import no.callelor.feltlogger.features.pdf.navigation.PdfViewerDestination

class ForestFireRepository(
    private val remoteSource: ForestFireContentFactory,
    private val navigator: Navigator,
    private val dataSource: ForestFireDataSource,
    private val jobSource: JobRepository,
    private val fileStore: FileStore,
    private val progress: ProgressIndicator,
) {

    private val logTag = "ForestFireRepository"

    /**
     * transformLatest cancels the previous job's inner flow as soon as a new job arrives, so
     * states from an old job stop once the job switches.
     */
    val jobFlow: Flow<ViewState<ForestFireData>> = jobSource.observeActiveJob()
        .transformLatest { job ->
            val innerFlow = if (job == null) {
                // Navigating up happens before the EmptyState is emitted, and it happens again
                // each time the active job becomes null while the flow is collected.
                navigator.navigateUp()
                flowOf(EmptyState(message = "No job"))
            } else {
                val orderId = job.orderId
                val orgNum = job.orgNum
                // combine emits nothing until both drift and series have emitted once, then
                // recomputes on each new value from either.
                combine(
                    dataSource.observeDrift(
                        organization = orgNum,
                        forestFire = orderId
                    ),
                    dataSource.observeSeries(orgNum, orderId)
                ) { drift, series ->
                    // step 1: check for error
                    when {
                        // Series failure is checked first, so when both fail the series error is
                        // shown.
                        series is FailureResult -> series.toState(remoteSource.defaultMessage())
                        drift is FailureResult -> drift.toState(remoteSource.defaultMessage())
                        drift is SuccessResult && series is SuccessResult -> { // step 2: check state is loaded
                            val driftVal = drift.value
                            val seriesVal = series.value
                            val jobVal = remoteSource.buildContent(
                                org = orgNum,
                                driftResult = orderId,
                                series = seriesVal,
                                drift = driftVal,
                            )
                            LoadedState(jobVal, remote = remoteSource.defaultMessage())
                        }

                        else -> { // step 3: decide if loading
                            // Any other pair ends up here, for example drift as SuccessResult
                            // while series is neither failure nor success.
                            LoadingState(remote = remoteSource.defaultMessage())
                        }
                    }
                }
            }

            // catch sits after flowOn, so it sees errors from the observe calls and buildContent.
            // It turns such an error into one ErrorState and ends this job's inner flow, while the
            // outer flow waits for the next job.
            emitAll(
                innerFlow.flowOn(ah.a())
                    .catch { error ->
                        Logger.log(logTag, "Failed to fetch incidents", error)
                        emit(
                            ErrorState(
                                message = error.userMessage(),
                                cause = error
                            ),
                        )
                    },
            )
        }

    /**
     * Failures from navigate and acknowledge are not caught here and reach the caller; only the
     * PDF path handles its own errors.
     */
    suspend fun handleIntent(intent: ForestFireIntent) {
        Logger.log(logTag, "Intent: $intent")
        when (intent) {
            is NavigateIntent -> navigator.navigate(intent.destination)
            is AcknowledgeIntent -> dataSource.acknowledge(intent.orgNum, intent.orderId)
            is ShowPdfIntent -> {
                try {
                    // Progress is dismissed after the file is written but before navigation.
                    progress.showProgress(remoteSource.loadingMessage())
                    val document = dataSource.downloadPdf(
                        input = intent.input,
                        organization = intent.organization,
                        driftResult = intent.driftResult,
                    )
                    val file = fileStore.writeFile(document.fileName, document.content.bytes())
                    progress.dismiss()

                    navigator.navigate(
                        PdfViewerDestination(
                            driftResult = intent.driftResult,
                            file = file.absolutePath,
                        ),
                    )
                } catch (e: CancellationException) {
                    // CancellationException is an Exception, so this branch must come first;
                    // rethrowing keeps the caller's cancellation from being swallowed.
                    progress.dismiss()
                    throw e
                } catch (e: Exception) {
                    Logger.error(logTag, "Failed to show pdf", e)
                    // Download, write and navigation failures are reported here with the default
                    // message and are not rethrown.
                    progress.showError(remoteSource.defaultMessage())
                }
            }
        }
    }

    companion object {
        // combined flags of the dependencies
        @JvmField
        val FLAGS = JobRepository.FLAGS or ForestFireDataSource.FLAGS or ForestFireContentFactory.FLAGS
    }
}
