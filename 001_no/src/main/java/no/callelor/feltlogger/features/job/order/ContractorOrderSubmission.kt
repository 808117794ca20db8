package no.callelor.feltlogger.features.job.order

import no.callelor.common.model.provider.ResourceProvider
import no.callelor.feature.formengine.engine.FormEngine
import no.callelor.feltlogger.features.job.clientselection.data.ItemLoader
import no.callelor.feltlogger.util.format.ValueFormatter
import no.callelor.library.model.LibraryItem
import app.resources.ResourceEnvironment
import app.resources.Strings

class ContractorOrderSubmission(
    private val dataSource: ResourceProvider,
    private val formEngine: FormEngine,
    private val itemLoader: ItemLoader,
    private val formatter: ValueFormatter,
) {
    companion object

    suspend fun formatMessage(message: String): String {
        // The message is passed as a format argument, so percent signs inside it are not read as
        // specifiers.
        return dataSource.getString(Strings.formatTemplate(ResourceEnvironment)).format(message)
    }

    suspend fun buildSummary(model: PickJobRepositoryModel): PickJobUiState {
        val entryText = formatEntryText(model.client)
        val item = createDisplayItem(model.client)
        // Search always starts in the none state.
        val searchState: SearchState =
            NoneSearchState(dataSource.getString(Strings.searchLabel(ResourceEnvironment)))
        val jobUiModel = loadJobResult(model)
        // This last argument is positional after named ones, which Kotlin allows only while it
        // sits in its own parameter slot, so reordering PickJobUiState's parameters breaks this
        // call.
        return PickJobUiState(
            title = entryText,
            currentClient = item,
            searchState = searchState,
            jobResultUiModel = jobUiModel,
            model.library.isNotReady(),
        )
    }

    // True unless every flag of the item is set.
    fun LibraryItem.isNotReady(): Boolean =
        !(this.isAvailable() && isDownloaded() && isActive() && isEnabled())
}
