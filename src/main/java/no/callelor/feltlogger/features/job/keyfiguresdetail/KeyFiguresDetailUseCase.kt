/*
 * Loads the current job's key figures through GoRepository as Resource flows. Each flow gives a
 * none state when there is no job; otherwise it gives loading, then content, and any thrown error
 * becomes ErrorState. KeyFiguresDetailUseCase loads one assortment again whenever the job changes
 * or a MapAction bumps its reload counter. KeyFiguresViewModel loads the whole order's figures and
 * its products per job.
 */
package no.callelor.feltlogger.features.job.keyfiguresdetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.NoneState
import no.callelor.common.model.Resource
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.datasources.remote.GoRepository
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.job.keyfiguresdetail.mapping.DetailAction
import no.callelor.feltlogger.features.job.keyfiguresdetail.mapping.KeyFiguresDetails
import app.resources.PageStrings

/** The key-figure page's argument: the assortment (null: the whole order). */
data class KeyFiguresDetailArgument(private val assortmentId: String?) {
    /**
     * Null stands for the whole order.
     */
    fun key() = assortmentId
}

/** The current job's key figures for one assortment, through the native core. */
class KeyFiguresDetailUseCase(private val repository: GoRepository, private val jobs: SkogJobSource) {
    /**
     * Only a trigger, since its value is never read. Each increment, say from 0 to 1, is a new
     * value, so combine emits again.
     */
    private val reloads = MutableStateFlow(0)

    /**
     * A new job or reload cancels the running load through flatMapLatest. The catch sits inside,
     * so a failed load leaves the outer flow ready for the next trigger.
     */
    fun observe(key: String?): Flow<Resource<KeyFiguresDetails>> = combine(jobs.observeCurrentJob(), reloads) { job, _ -> job }.flatMapLatest { job ->
        flow {
            if (job == null) return@flow emit(NoneState(ResourceProvider().getString(PageStrings.noJob)))
            emit(LoadingState)
            val model = repository.loadKeyFiguresDetail(job.orgNum, job.orderId, job.orderNum.toString(), key, cached = false)
            // A null model gives the no-key-figures state, and an empty model title falls back to
            // the job's title.
            emit(model?.let { ContentState(KeyFiguresDetails(it.title, it.subtitle, it.measurement?.title), title = it.title.ifEmpty { job.title }) } ?: NoneState(ResourceProvider().getString(PageStrings.noKeyFigures)))
        }.catch { emit(ErrorState(it.message, it)) }
    }

    suspend fun handle(action: DetailAction) = when (action) {
        // Bumping the counter reruns the load for the same job and key.
        DetailAction.MapAction -> reloads.value++
    }
}

/** The current job's key figures and product lines. */
class KeyFiguresViewModel(private val repository: GoRepository, private val reportBuilder: no.callelor.feltlogger.plan.ReportBuilder, jobs: SkogJobSource) : androidx.lifecycle.ViewModel() {
    val keyFigures = jobs.observeCurrentJob().flatMapLatest { job ->
        flow {
            if (job == null) return@flow emit(NoneState(ResourceProvider().getString(PageStrings.noJob)))
            emit(LoadingState)
            val model = repository.loadKeyFigures(job.orgNum, job.orderId, job.orderNum.toString(), cached = false)
            // A missing model or data table still gives ContentState, holding null rather than a
            // none state.
            emit(ContentState(model?.dataTable?.let(reportBuilder::buildReport), title = job.title))
        }.catch { emit(ErrorState(it.message, it)) }
    }

    val products = jobs.observeCurrentJob().flatMapLatest { job ->
        flow {
            if (job == null) return@flow emit(NoneState(ResourceProvider().getString(PageStrings.noJob)))
            emit(LoadingState)
            // Products load apart from the key figures, so either one can fail on its own.
            emit(ContentState(repository.loadProducts(job.orgNum, job.orderId, cached = false), title = job.title))
        }.catch { emit(ErrorState(it.message, it)) }
    }
}
