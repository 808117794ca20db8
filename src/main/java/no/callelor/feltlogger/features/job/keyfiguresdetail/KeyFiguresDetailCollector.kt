/*
 * Turns each view-model result into a screen state and passes it to a downstream collector. A
 * success becomes content built from the model plus loaded details, an error becomes an error
 * state, and loading becomes a placeholder. Titles and subtitles fall back to loader and record
 * text.
 */
package no.callelor.feltlogger.features.job.keyfiguresdetail

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.errors.ErrorMessages
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.targets.SourceRoleResolver
import no.callelor.feltlogger.features.job.keyfiguresdetail.mapping.KeyFiguresDetails
import no.callelor.feltlogger.viewmodels.PBKeyFiguresDetailViewModel

/**
 * Only whether filterKey is null is used, not its value.
 */
class KeyFiguresDetailCollector<T : ModelResult<PBKeyFiguresDetailViewModel>>(
    private val downstream: FlowCollector<Resource<KeyFiguresDetails>>,
    private val useCase: KeyFiguresDetailUseCase,
    private val resources: JobRecord,
    private val filterKey: String?
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The loader is fetched from the use case again on each emitted value.
        val loader = KeyFiguresDetailUseCase.loaderOf(useCase)
        // If messageFor returns null, the loader's detail text becomes the error message, and the
        // exception is kept as the throwable.
        val state: Resource<KeyFiguresDetails> = when (value) {
            is Success -> {
                val model = value.data
                // Title and subtitle are resolved before the details are loaded.
                ContentState(
                    title = model.title.ifEmpty { loader.fetchKeyFigures() },
                    subtitle = model.subtitle.ifEmpty { resources.fallbackName() },
                    data = loader.loadDetails(
                        model = model,
                        isPrimary = SourceRoleResolver.isPrimary(resources),
                        hasFilter = filterKey != null
                    )
                )
            }

            is ErrorResult -> ErrorState(
                title = loader.fetchKeyFigures(),
                subtitle = resources.fallbackName(),
                error = ErrorMessages.messageFor(value.exception) ?: loader.fetchKeyFigureDetails(),
                throwable = value.exception
            )

            // Loading shows only the fallback title and subtitle, with no detail data.
            LoadingState -> DefaultSignState(
                title = loader.fetchKeyFigures(),
                subtitle = resources.fallbackName()
            )
        }

        // Exactly one state goes downstream for each upstream value.
        downstream.emit(state)
    }
}
